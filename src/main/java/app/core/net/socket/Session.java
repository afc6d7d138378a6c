package app.core.net.socket;

/**
 * 会话接口
 */
public interface Session {

}

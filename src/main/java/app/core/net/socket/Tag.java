package app.core.net.socket;

/**
 * 标签接口
 */
public interface Tag {

}

package app.core.net.socket;

/**
 * 标记接口
 */
public interface EventMarker {

}

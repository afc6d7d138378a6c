package app.core.net.socket;

/**
 * 配置接口
 */
public interface Options {

}

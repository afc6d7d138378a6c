/*
 * Process-wide wrapper around one TcpModule and a native connection handle. The send methods
 * return 0 without calling the module while handle is 0, and the audio and video sends also while
 * closing is set. connect returns a new handle but does not store it, so the caller must assign
 * handle before sends, bindBuffers or disconnect act on that connection. isReady reports the
 * config's connected flag, not the local connected field.
 */
package app.core.net.socket;

import cn.synenia.jkf.socket.TcpModule;
import lib.core.common.device.list.adapter.DeviceInfo.ClientConfig;

import java.nio.ByteBuffer;

public class SocketClient {
    public ClientConfig config;

    //本地连接句柄，为 0 时不发送
    public long handle = 0;
    public boolean connected = false;
    public boolean closing = false;

    /**
     * Volatile so the double-checked getInstance cannot publish a partly constructed client.
     */
    public volatile static SocketClient instance;

    public TcpModule module;

    public SocketClient() {
        module=new TcpModule();
    }

    //双重校验锁
    public static SocketClient getInstance() {
        if (instance == null) {
            synchronized (SocketClient.class) {
                // The second check inside the lock stops two racing threads from each creating a
                // client.
                if (instance == null)
                    instance = new SocketClient();
            }
        }
        return instance;
    }

    public int sendString(int cmd, String info){
        if (handle == 0)
            return 0;
        // A 0 result can mean either no handle or whatever 0 means to the module.
        int ret = module.sendString(handle,cmd,info);
        return ret;
    }


    public int sendData(int cmd, byte[] info, int start, int length){
        if (handle == 0)
            return 0;
        int ret = module.sendData(handle,cmd,info,start,length);
        return ret;
    }

    public void sendClientInfo(String info){
        if (handle == 0)
            return;
        module.sendClientInfo(handle, info);
    }


    public int sendAudio(ByteBuffer result) {
        // Closing is checked first, so media is dropped during shutdown even while handle is still
        // set.
        if(closing)
            return 0;
        if (handle == 0)
            return 0;
        int ret = module.sendAudioData(handle, result);
        return ret;
    }

    public int sendVideo(ByteBuffer result) {
        if(closing)
            return 0;
        if (handle == 0)
            return 0;
        int ret = module.sendVideoData(handle, result);
        return ret;

    }

    public long connect(String ip, int port){
        return module.connect(ip, port);
    }

    public boolean bindBuffers(boolean audio,boolean video){
        // Takes audio first, but the module call receives video first.
        return module.bindJniBuffer(handle, video, audio);
    }

    public boolean disconnect(){
        // Passes handle through even when it is 0.
        return module.disconnect(handle);
    }

    public boolean stopListen(){
        return module.stopListen();
    }


    public boolean isReady(){
        if(config != null){
            return config.connected;
        }
        return false;
    }
}

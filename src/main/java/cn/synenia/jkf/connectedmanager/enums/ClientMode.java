package cn.synenia.jkf.connectedmanager.enums;

public enum ClientMode {

    None(0),//未连接
    Windows(1),//Windows系统
    Mac(2),//Mac系统
    Android_TV(3),//Android TV系统
    TypeC(4),//TypeC
    Android_Phone(5),//Android手机系统
    AirPlay(6),//AirPlay协议
    Dlna(7),//dlna 协议
    IOS(8),//苹果设备
    Line(9),//线路连接
    Miracast(10),//miracast连接
    GoogleCast(11),//谷歌连接方式
    Webcast(12),//websocket连接方式
    Windows_TV(13);//Windwos电视模式


    private int id;
    private ClientMode(int id) {
        this.id = id;
    }

    /**
     * Any id not listed here falls back to None, so this never returns null and never throws.
     */
    public static ClientMode fromValue(int id) {
        for (ClientMode type : ClientMode.values()) {
            if (type.getId() == id){
                return type;
            }
        }
        return None;
    }

    public int getId(){
        return this.id;
    }
}

package cn.synenia.jkf.connectedmanager;

import cn.synenia.jkf.connectedmanager.enums.ClientMode;

/**
 * 功能描述:连接用户
 * One client connected to the receiver, as listed in the floating panel: its id, connection mode,
 * nickname and its share, lock, speaker and reverse-control states.
 */
public class ConnectedUser {
    private long client;
    private int clientMode;
    private String name;
    private boolean share;
    private boolean lock;
    private boolean speaker;
    private boolean reverseMirroring;

    public long getClient() {
        return client;
    }

    /**
     * The mode is kept as its protocol id; an unknown id reads as None.
     */
    public ClientMode getClientMode() {
        return ClientMode.fromValue(clientMode);
    }

    public String getName() {
        return name;
    }

    public boolean isShare() {
        return share;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public boolean isSpeaker() {
        return speaker;
    }

    public void setSpeaker(boolean speaker) {
        this.speaker = speaker;
    }

    public boolean isReverseMirroring() {
        return reverseMirroring;
    }
}

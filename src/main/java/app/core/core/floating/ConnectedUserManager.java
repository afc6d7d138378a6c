package app.core.core.floating;

import android.content.Context;

import cn.synenia.jkf.connectedmanager.ConnectedUser;
import cn.synenia.jkf.connectedmanager.enums.ClientMode;
import cn.synenia.jkf.utils.JsonHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.net.socket.StatusListener;
import app.screen.Placeholder.module.settings.SettingsManager;

/**
 * The users the receiver reports (TcpModule 4102, a JSON array of ConnectedUser) and this phone's
 * speaker role (4101 grants it, 36884 and 13 take it back), when this is the module's speaker
 * control processor.
 */
public class ConnectedUserManager implements StatusListener
{
    public List<ConnectedUser> users = new ArrayList<>();
    public Context context;
    public FloatingBallManager controller ;
    public static volatile ConnectedUserManager instance;

    public ConnectedUserManager(Context context) {
        // The application context is kept so the singleton does not hold on to an Activity.
        this.context = context.getApplicationContext();
        controller = FloatingBallManager.getInstance(context);
    }

    public static ConnectedUserManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ConnectedUserManager.class) {
                if (instance == null) {
                    // Only the first caller's context is used; contexts passed in later calls are
                    // ignored.
                    instance = new ConnectedUserManager(context);
                }
            }
        }
        return instance;
    }

    public void updateLock(long lockedClient) {
        for (ConnectedUser user : users) {
            // Every user whose client differs is unlocked, so earlier locks are cleared.
            user.setLock(lockedClient == user.getClient());
        }
        refresh();
    }

    public void setUsers(List<ConnectedUser> users) {
        // A null or empty list is ignored: the previous users stay and the ball is not
        // rescheduled.
        if (users != null && users.size() > 0) {
            if (this.users == null) {
                this.users = new ArrayList<>();
            } else {
                this.users.clear();
            }
            this.users.addAll(users);

            if (context != null) {
                controller.scheduleShowBall();
            }
        }
    }

    @Override
    public void onInfo(String msg) {
        setUsers(Arrays.asList(JsonHelper.fromJson(msg, ConnectedUser[].class)));
    }

    /** 4101: the receiver gives this phone the speaker role; the TV screen then sends touches and keys. */
    @Override
    public void onOpen() {
        SettingsManager.getInstance(context).setSpeaker(true);
    }

    /** 36884: the receiver takes the speaker role back. */
    @Override
    public void onSpeakerReset() {
        SettingsManager.getInstance(context).setSpeaker(false);
    }

    /** 13: the receiver ends the share, and the speaker role with it. */
    @Override
    public void onClose() {
        onSpeakerReset();
    }

    public void refresh() {

        if (context != null) {
            controller.scheduleShowBall();
        }
    }

    public void updateSpeaker(long speaker) {
        for (ConnectedUser user : users) {
            boolean isSpeaker = speaker == user.getClient();
            if (isSpeaker) {
                // Only phone clients can be marked as the speaker
                ClientMode clientMode = user.getClientMode();
                isSpeaker = clientMode == ClientMode.Android_Phone ||
                        clientMode == ClientMode.IOS;
            }
            // Every user is written, so a previous speaker loses the flag.
            user.setSpeaker(isSpeaker);
        }
        refresh();
    }
}

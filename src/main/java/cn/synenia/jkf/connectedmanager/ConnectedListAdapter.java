/*
 * Feeds a RecyclerView with one row per connected user, read from the list that
 * ConnectedUserManager owns. onCreateViewHolder inflates item_connected_user into a
 * ConnectedListHolder, whose fields ButterKnife fills. A full bind sets the number, name and
 * colours, the cast, speaker, lock and reverse-control icons with their enabled states, and one
 * click listener per control. A bind with a payload redraws only the lock icon, the name colours
 * or the speaker icon, chosen by the first payload's text. The cast state depends on the user's
 * client mode, share and speaker flags, and also on the lock flags of every other user.
 */
package cn.synenia.jkf.connectedmanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.synenia.jkf.R;
import cn.synenia.jkf.connectedmanager.enums.ClientMode;
import cn.synenia.jkf.screenshare.phone.MyApplication;

import java.util.List;

import app.core.net.socket.SocketClient;
import app.core.core.floating.DisconnectClickListener;
import app.core.core.floating.CastClickListener;
import app.core.core.floating.SpeakerClickListener;
import app.core.core.floating.LockClickListener;
import app.core.core.floating.ConnectedUserManager;
import app.common.common.connection.NameClickListener;
import app.core.core.floating.ConditionalUserClickListener;

/**
 * Raw adapter type: the RecyclerView.ViewHolder overloads below cast each holder to
 * ConnectedListHolder to reach the typed bind.
 */
public class ConnectedListAdapter extends RecyclerView.Adapter{
    public Context context;
    public ConnectedUserManager manager;
    /**
     * The same list object the manager held at construction, not a copy, so getItemCount and
     * binding follow changes made to that list.
     */
    public List<ConnectedUser> users;
    public SocketClient socketClient;

    public ConnectedListAdapter(Context context) {
        this.context = context;
        manager = ConnectedUserManager.getInstance(context);
        users = manager.users;
        socketClient = SocketClient.getInstance();
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /** Miracast, AirPlay, DLNA, GoogleCast and Webcast clients cast; the others are app clients. */
    static boolean isCast(ClientMode mode) {
        return mode == ClientMode.Miracast || mode == ClientMode.AirPlay || mode == ClientMode.Dlna
                || mode == ClientMode.GoogleCast || mode == ClientMode.Webcast;
    }


    /**
     * A position at or past the list size is ignored and leaves the row as it was.
     */
    public void onBindViewHolder(@NonNull ConnectedListHolder holder, int position) {
        if (users.size() <= position) {
            return;
        }
        ConnectedUser user = users.get(position);
        // 应用投屏方式（Miracast、AirPlay、DLNA、GoogleCast、Webcast）
        boolean isCast = isCast(user.getClientMode());
        //昵称
        holder.textName.setText(user.getName());
        //序号
        holder.textNumber.setText(String.valueOf(position + 1));
        // For cast clients, the share flag alone decides the cast icon, its enabled state and the
        // text colours.
        if (isCast) {
            if (user.isShare()) {
                //允许共享屏幕
                holder.imageCast.setImageResource(R.drawable.floating_cast_sharing);
                holder.imageCast.setEnabled(true);

                holder.textName.setTextColor(ContextCompat.getColor(context,R.color.floating_text_sharing));
                holder.textNumber.setTextColor(ContextCompat.getColor(context,R.color.floating_text_sharing));

            } else {
                //禁止共享屏幕
                holder.imageCast.setImageResource(R.drawable.floating_cast_disabled);
                holder.imageCast.setEnabled(false);
                holder.textName.setTextColor(ContextCompat.getColor(context,R.color.floating_text_normal));
                holder.textNumber.setTextColor(ContextCompat.getColor(context,R.color.floating_text_normal));

            }
        } else if (user.isShare() || user.getClientMode() == ClientMode.AirPlay) {
            //允许共享屏幕
            holder.textName.setTextColor(ContextCompat.getColor(context,R.color.floating_text_sharing));
            holder.textNumber.setTextColor(ContextCompat.getColor(context,R.color.floating_text_sharing));
            holder.imageCast.setImageResource(R.drawable.floating_cast_sharing);
            holder.imageCast.setEnabled(true);


        } else {
            //允许选择共享屏幕而投屏
            //当用户可以共享的用户与当前用户不一致时则不允许选择共享屏幕
            long client = user.getClient();
            // Only a lock held by a different client counts. Example: user A (client 1) locked and
            // user B (client 2) not a speaker; B's cast button is disabled, while A's own scan
            // finds no foreign lock and stays selectable.
            boolean isLock = false;
            for (ConnectedUser connectedUser : manager.users) {
                if (connectedUser.isLock() && connectedUser.getClient() != client) {
                    isLock = true;
                    break;
                }
            }
            // A speaker keeps a selectable cast button even while another client holds the lock.
            if (isLock && !user.isSpeaker()) {
                holder.imageCast.setImageResource(R.drawable.floating_cast_disabled);
                holder.imageCast.setEnabled(false);
            }
            else {
                holder.imageCast.setImageResource(R.drawable.floating_cast_selectable);
                holder.imageCast.setEnabled(true);
            }
            holder.textName.setTextColor(ContextCompat.getColor(context,R.color.floating_text_normal));
            holder.textNumber.setTextColor(ContextCompat.getColor(context,R.color.floating_text_normal));

        }
        //声道选择
        if (user.getClientMode() == ClientMode.Android_Phone || user.getClientMode() == ClientMode.IOS ||
                MyApplication.commonConfig != null && MyApplication.commonConfig.appVersion > 74) {
            // The icon shows for phone and iOS clients, and for others only when commonConfig
            // exists with appVersion above 74. Because && binds tighter than ||, the null check
            // guards only the version test.
            holder.imageSpeaker.setVisibility(View.VISIBLE);
            if (user.isSpeaker()) {
                holder.imageSpeaker.setImageResource(R.drawable.floating_speaker_on);
            } else {
                holder.imageSpeaker.setImageResource(R.drawable.floating_speaker_off);
            }
            // Cast clients end with the disabled icon, which overrides the on/off choice above; a
            // disabled view receives no clicks.
            if (isCast) {
                holder.imageSpeaker.setImageResource(R.drawable.floating_speaker_disabled);
                holder.imageSpeaker.setEnabled(false);
            } else {
                holder.imageSpeaker.setEnabled(true);
            }
            holder.imageSpeaker.setOnClickListener(new SpeakerClickListener(holder, user, holder));
        } else {
            // GONE also removes the space the icon would take in the row.
            holder.imageSpeaker.setVisibility(View.GONE);
        }
        //共享设置
        if (!user.isShare()) {
            // Without sharing, the lock icon is always shown disabled, whatever the lock flag
            // says.
            holder.imageLock.setImageResource(R.drawable.floating_lock_disabled);
        } else {
            if (user.isLock()){
                holder.imageLock.setImageResource(R.drawable.floating_lock_on);
            }else {
                holder.imageLock.setImageResource(R.drawable.floating_lock_off);
            }
        }
        holder.imageLock.setOnClickListener(new LockClickListener(holder, user, holder));
        //昵称修改
        holder.textName.setOnClickListener(new NameClickListener(holder, user));
        //投屏应用
        holder.imageCast.setOnClickListener(new CastClickListener(holder, isCast, user, holder));
        //反控
        if (isCast) {//反控屏蔽
            // Cast clients always get the disabled reverse icon; the listener below still receives
            // isCast.
            holder.imageReverseCast.setImageResource(R.drawable.floating_reverse_disabled);
        } else if (user.isReverseMirroring()) {
            holder.imageReverseCast.setImageResource(R.drawable.floating_reverse_on);
        } else {
            holder.imageReverseCast.setImageResource(R.drawable.floating_reverse_off);
        }
        holder.imageReverseCast.setOnClickListener(new ConditionalUserClickListener(holder, isCast, user));
        // 断开
        holder.imageDisconnect.setOnClickListener(new DisconnectClickListener(holder,user));

    }

    /**
     * 创建 ViewHolder
     */
    @NonNull
    public ConnectedListHolder createHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_connected_user,parent,false);
        return new ConnectedListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Bridge from the raw signature to the typed bind; a holder of any other type fails the
        // cast.
        onBindViewHolder((ConnectedListHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same layout.
        return createHolder(parent);
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        ConnectedListHolder viewHolder = (ConnectedListHolder) holder;
        // Stale positions are dropped before any payload handling.
        if (users.size() <= position) {
            return;
        }
        // No payload means a full rebind of the row.
        if(payloads.isEmpty()){
            onBindViewHolder(viewHolder,position);
            return;
        }
        // Only the first payload is read. A null payload becomes "null" and falls to default.
        // Example: notifyItemChanged(pos, "lock_change") redraws just the lock icon.
        String refreshTag = String.valueOf(payloads.get(0));
        switch (refreshTag){
            // Same rule as the full bind: sharing decides whether the lock flag is shown at all.
            case "lock_change":
                //共享设置
                if (!users.get(position).isShare()) {
                    viewHolder.imageLock.setImageResource(R.drawable.floating_lock_disabled);
                } else {
                    if (users.get(position).isLock()){
                        viewHolder.imageLock.setImageResource(R.drawable.floating_lock_on);
                    }else {
                        viewHolder.imageLock.setImageResource(R.drawable.floating_lock_off);
                    }
                }
                break;
            // Only the name and number colours change here; the cast icon keeps its earlier state.
            case "share_change":
                if (users.get(position).isShare()) {
                    //允许共享屏幕
                    viewHolder.textName.setTextColor(ContextCompat.getColor(context,R.color.floating_text_sharing));
                    viewHolder.textNumber.setTextColor(ContextCompat.getColor(context,R.color.floating_text_sharing));

                } else {

                    viewHolder.textName.setTextColor(ContextCompat.getColor(context,R.color.floating_text_normal));
                    viewHolder.textNumber.setTextColor(ContextCompat.getColor(context,R.color.floating_text_normal));

                }
                break;
            // As in the full bind, cast clients end with the disabled icon; enabled state and
            // visibility are not touched.
            case "speaker_change":
                if (users.get(position).isSpeaker()) {
                    viewHolder.imageSpeaker.setImageResource(R.drawable.floating_speaker_on);
                } else {
                    viewHolder.imageSpeaker.setImageResource(R.drawable.floating_speaker_off);
                }
                if (isCast(users.get(position).getClientMode())) {
                    viewHolder.imageSpeaker.setImageResource(R.drawable.floating_speaker_disabled);
                }
                break;
            // Unknown tags leave the row untouched.
            default:
                break;
        }
    }

    /**
     * An inner class, so each holder can reach its adapter through the adapter field.
     */
    public class ConnectedListHolder extends RecyclerView.ViewHolder {
        public final ConnectedListAdapter adapter = ConnectedListAdapter.this;

        @BindView(R.id.textNumber)
        public TextView textNumber;

        @BindView(R.id.textName)
        public TextView textName;

        @BindView(R.id.imageLock)
        public ImageView imageLock;

        @BindView(R.id.imageSpeaker)
        public ImageView imageSpeaker;

        @BindView(R.id.imageCast)
        public ImageView imageCast;

        @BindView(R.id.imageReverseCast)
        public ImageView imageReverseCast;

        @BindView(R.id.imageDisconnect)
        public ImageView imageDisconnect;

        public ConnectedListHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through
            // ConnectedListAdapter$ConnectedListHolder_ViewBinding, so all seven views must exist
            // in the row layout.
            ButterKnife.bind(this, itemView);
        }
    }
}

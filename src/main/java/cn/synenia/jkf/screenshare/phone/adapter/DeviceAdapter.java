/*
 * Feeds a RecyclerView with one row per ClientConfig in devices. Each row shows the device name
 * followed by its IP in full-width parentheses. A check icon shows when the device's IP equals the
 * IP of the SocketClient config captured at construction. Binding a matching row also records its
 * index in selectedPosition. A partial rebind with any payload only hides the icon and, when text
 * tint is on, turns the text white, leaving the name and click listener as they were.
 */
package cn.synenia.jkf.screenshare.phone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.synenia.jkf.R;
import cn.synenia.jkf.widget.LimitMarqueeTextView;

import java.util.List;

import lib.core.common.device.list.adapter.DeviceInfo;
import lib.core.common.device.list.adapter.DeviceSelectClickListener;
import app.core.net.socket.SocketClient;
import screen.common.common.util.ResourceIds;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder> {

    public Context context;

    public List<DeviceInfo.ClientConfig> devices;

    public OnDeviceSelectListener callback;

    /**
     * Stays -1 until a bound row matches clientConfig's IP, then holds the index of the last
     * matching row bound; binding a non-matching row never resets it.
     */
    public int selectedPosition = -1;

    /**
     * Read once in the constructor, so if SocketClient later holds a different config object, this
     * adapter does not see it; when null, no row is marked selected.
     */
    public DeviceInfo.ClientConfig clientConfig;

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public DeviceAdapter(Context context, List<DeviceInfo.ClientConfig> devices) {
        this.context = context;
        this.devices = devices;
        this.clientConfig = SocketClient.getInstance().config;
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_device, parent, false);
        return new DeviceViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        // A position past the end of devices leaves the holder showing whatever it showed before.
        if (devices.size() > position) {
            StringBuilder deviceName = new StringBuilder();
            // For a device with name N and ip I, the row text becomes N（I）.
            deviceName.append(devices.get(position).name).append("（").append(devices.get(position).ip).append("）");
            holder.textDeviceName.setText(deviceName.toString());

            holder.rootView.setOnClickListener(new DeviceSelectClickListener(holder, position));

            // Both branches set the icon visibility and, when tinting is on, the text color, so a
            // recycled holder does not keep the previous row's selected look.
            if (clientConfig != null && devices.get(position).ip.equals(clientConfig.ip)) {
                selectedPosition = position;
                holder.imageSelect.setVisibility(View.VISIBLE);
                if (ResourceIds.isTextTintEnabled()) {
                    holder.textDeviceName.setTextColor(context.getResources().getColor(R.color.highLight));
                }
            } else {
                holder.imageSelect.setVisibility(View.GONE);
                if (ResourceIds.isTextTintEnabled()) {
                    holder.textDeviceName.setTextColor(context.getResources().getColor(R.color.white));
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind, so it goes through the two-argument method
        // above.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.imageSelect.setVisibility(View.GONE);
            if (ResourceIds.isTextTintEnabled()) {
                holder.textDeviceName.setTextColor(context.getResources().getColor(R.color.white));
            }
        }
    }

    public class DeviceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_device_name)
        public LimitMarqueeTextView textDeviceName;

        @BindView(R.id.image_select)
        public ImageView imageSelect;

        public View rootView;

        public final DeviceAdapter this$0 = DeviceAdapter.this;

        public DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            // Kept so onBindViewHolder can put the click listener on the whole row, not just one
            // child view.
            rootView = itemView;
            // textDeviceName and imageSelect stay null until this call fills them from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnDeviceSelectListener {

    }
}

/*
 * Feeds a list of SettingItem into a RecyclerView as two row kinds: info rows showing a title and
 * a value, and switch rows showing a title and a toggle. getItemViewType reports each item's
 * viewType. onCreateViewHolder sends 1000 and 1002 to the info layout and every other value to the
 * switch layout. onBindViewHolder then chooses content by holder class and item id, reading
 * current values from the SettingsManager fetched in the constructor, and attaches fresh click and
 * check listeners on each bind.
 */
package cn.synenia.jkf.setting.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import app.core.main.setting.listener.SwitchClickListener;
import app.core.main.setting.listener.SwitchCheckListener;
import app.base.core.data.setting.item.SettingItem;
import app.core.main.setting.listener.InfoClickListener;
import app.screen.Placeholder.module.settings.SettingsManager;
import screen.share.app.features.update.AppUpdater;
import cn.synenia.jkf.R;

/*
 *设置页面的适配器
 * */

public class SettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemCount and binding read this list directly, so any change to it must be followed by a
     * RecyclerView notify call.
     */
    public List<SettingItem> items;//显示的数据
    public Context context;
    public AppUpdater listener;
    public SettingsManager settings;
    public static Dialog activeDialog;
    //类的初始化
    public SettingAdapter(Context context, List<SettingItem> items, AppUpdater listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        //获取设置管理类实例
        this.settings = SettingsManager.getInstance(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    //根据不同的位置设置类型
    @Override
    public int getItemViewType(int position) {
        // These values must line up with the test in onCreateViewHolder: 1000 or 1002 gives an
        // info row, any other value gives a switch row.
        return items.get(position).viewType;
    }

    //将数据显示到控件中,根据ViewHolder的类型分别绑定
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Content is chosen by holder class and item id, not by viewType, and only ids 2000, 2004
        // and 2002 set the info text.
        if(holder instanceof InfoViewHolder){
            InfoViewHolder vh = (InfoViewHolder) holder;
            SettingItem l = items.get(position);
            vh.textSettingName.setText(l.title);
            switch (l.id){
                case 2000:
                    String versionName;
                    try {
                        // Flags 0 request only basic package info; if the package can't be found,
                        // the row shows an empty string.
                        versionName = context.getPackageManager()
                                .getPackageInfo(context.getPackageName(), 0).versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        versionName = "";
                    }
                    vh.textSettingInfo.setText(versionName);
                    break;
                case 2004:
                    // Maps the stored quality code to a label: 4 shows "2K", 3 shows "720P", 2
                    // shows "1080P"; any other code, for example 1, shows the unknown-quality
                    // string resource.
                    int jkfQuality = settings.getQuality();
                    String jkfQualityString;
                    switch (jkfQuality){
                        case 4:
                            jkfQualityString="2K";
                            break;
                        case 3:
                            jkfQualityString="720P";
                            break;
                        case 2:
                            jkfQualityString="1080P";
                            break;
                        default:
                            jkfQualityString = context.getString(R.string.setting_quality_unknown);
                    }
                    vh.textSettingInfo.setText(jkfQualityString);
                    break;
                case 2002:
                    vh.textSettingInfo.setText(settings.getDeviceName());
                    break;
            }
            // A new listener is created on every bind, replacing the one left on a recycled row.
            vh.rootView.setOnClickListener(new InfoClickListener(vh,l,vh));

        }else if(holder instanceof SwitchViewHolder){
                SwitchViewHolder vh = (SwitchViewHolder) holder;
                SettingItem l = items.get(position);
                vh.textTitle.setText(l.title);
                // Only ids 3001, 3002 and 3003 set the switch from saved settings; other ids keep
                // whatever checked state the view already has.
                switch (l.id){
                    case 3001:
                        vh.switchRight.setChecked(settings.isAcceptInvitationManually());
                        break;
                    case 3002:
                        vh.switchRight.setChecked(settings.isTvLogSwitch());
                        break;
                    case 3003:
                        vh.switchRight.setChecked(settings.isTvWirelessAnnotationSwitch());
                        break;
                }
                vh.rootView.setOnClickListener(new SwitchClickListener(vh,vh));
                vh.switchRight.setOnCheckedChangeListener(new SwitchCheckListener(vh, l));

        }

    }

    // 类型根据位置来设置,跟函数getItemViewType()相关
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // Any viewType other than these two, including unexpected ones, falls through to the
        // switch layout.
        if(viewType==1000||viewType==1002){
            itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_setting_info,
                            parent, false);
            InfoViewHolder holder = new InfoViewHolder(itemView);
            return holder;
        }else{
            itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_setting_switch,
                            parent, false);
            SwitchViewHolder holder = new SwitchViewHolder(itemView);
            return holder;
        }

    }

    /*仅含info信息的ViewHolder*/
    public class InfoViewHolder extends RecyclerView.ViewHolder{
        public final static int TYPE_INFO = 0;
        /**
         * Gives code that receives only the holder, such as the listeners built in
         * onBindViewHolder, a path back to the enclosing adapter.
         */
        public final SettingAdapter adapter = SettingAdapter.this;
        public View rootView;
        @BindView(R.id.tv_setting_name)
        public TextView textSettingName;

        @BindView(R.id.tv_setting_info)
        public TextView textSettingInfo;

        public InfoViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields, so it must run before anything reads textSettingName or
            // textSettingInfo.
            ButterKnife.bind(this,itemView);
            this.rootView= itemView;
        }
    }

    /*仅含Switch开关的ViewHolder*/
    public class SwitchViewHolder extends RecyclerView.ViewHolder{
        public final SettingAdapter adapter = SettingAdapter.this;
        public View rootView;
        @BindView(R.id.tv_title)
        public TextView textTitle;

        @BindView(R.id.switch_right)
        public Switch switchRight;

        public SwitchViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills textTitle and switchRight, which onBindViewHolder reads right away.
            ButterKnife.bind(this,itemView);
            this.rootView= itemView;
        }
    }



}

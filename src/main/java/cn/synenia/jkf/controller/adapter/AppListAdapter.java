/*
 * Shows a list of AppInfo entries in a RecyclerView, one item_app row each, with a default icon
 * and the app's name. onCreateViewHolder inflates a row and binds its views through
 * AppListViewHolder. onBindViewHolder fills the row and installs an AppListClickListener that
 * carries the holder and position. The row count follows the list given to the constructor.
 */
package cn.synenia.jkf.controller.adapter;

import cn.synenia.jkf.R;
import AdSdk.log.core.AdLog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.synenia.jkf.controller.apk.AppInfo;

import java.util.ArrayList;
import java.util.List;

import app.core.net.socket.SocketClient;
import app.screen.remote.core.EventBus.AppListClickListener;

public class AppListAdapter extends RecyclerView.Adapter {
  public List<AppInfo> apps;
  public Context context;

  public AppListAdapter(Context context, List<AppInfo> apps) {
    this.context = context;
    // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
    if (apps != null) {
      this.apps = apps;
    } else {
      this.apps = new ArrayList<>();
    }
  }

  @Override
  public int getItemCount() {
    return apps.size();
  }

  @NonNull
  public AppListViewHolder createViewHolder(@NonNull ViewGroup parent) {

    // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
    // layout params.
    final View v = LayoutInflater.from(context)
        .inflate(R.layout.item_app, parent, false);
    return new AppListViewHolder(v);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    AppListViewHolder viewHolder = (AppListViewHolder) holder;
    String urL = "http://" + SocketClient.getInstance().config.ip + apps
        .get(position).getUrl().substring(apps.get(position).getUrl()
            .lastIndexOf(":"));
    AdLog.tag("dev").log("url: " + urL + "/" + position);
    viewHolder.imageAppIcon.setImageResource(R.drawable.ic_app_default);
    viewHolder.textAppName.setText(apps.get(position).getName());
    // position is captured when the row is bound, so the listener holds the row's index as of this
    // bind.
    viewHolder.rootView.setOnClickListener(new AppListClickListener(viewHolder, position));
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return createViewHolder(parent);
  }


  public class AppListViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_app_icon)
    public ImageView imageAppIcon;
    @BindView(R.id.tv_app_name)
    public TextView textAppName;
    public View rootView;

    public AppListViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      rootView = itemView;
    }
  }
}

/*
 * Shows a list of AppInfo records as rows with an icon, version and name, and reports taps back
 * through two optional callbacks. RecyclerView asks for rows through onCreateViewHolder, fills
 * them in onBindViewHolder and sizes the list with getItemCount, and all three read the same list
 * that was given to the constructor. Row taps go to OnClickListener and switch taps go to
 * OnClickSwitchListener, each with the row's position. Either listener may be set at any time or
 * left null.
 */
package com.telrino.encryptsteward.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.telrino.encryptsteward.R;
import com.telrino.encryptsteward.bean.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class AppInfoAdapter extends RecyclerView.Adapter<AppInfoAdapter.ViewHolder> {

    private Context context;
    /**
     * The constructor replaces this empty list with the caller's own list object, so getItemCount
     * and onBindViewHolder read the caller's list directly.
     */
    private List<AppInfo> appInfoList = new ArrayList<>();
    private OnClickListener listener;
    private OnClickSwitchListener switchListener;

    public void setSwitchListener(OnClickSwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public AppInfoAdapter(Context context, List<AppInfo> appInfoList) {
        this.context = context;
        this.appInfoList = appInfoList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the parent's layout params apply while leaving
        // RecyclerView to add the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_application, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        AppInfo appInfo = appInfoList.get(position);
        holder.mIvIcon.setImageDrawable(appInfo.getIcon());
        holder.mTvVersion.setText(appInfo.getVersion());
        holder.mTvName.setText(appInfo.getName());

        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed on is the one captured when the row was bound. With no
                // listener set, a tap does nothing.
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });

        // A tap always shows the toast and sets the open icon, whether or not a switch listener is
        // set. Binding resets the icon, so a reused row does not keep the icon it last showed.
        holder.ivSwitch.setImageResource(R.drawable.ic_switch_close);
        holder.ivSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch listener is notified before the toast and icon change, and only if
                // one has been set.
                if (switchListener != null) switchListener.onSwitchClick(position);
                Toast.makeText(context, "该功能正在完善中，请先测试其他功能！", Toast.LENGTH_SHORT).show();
                holder.ivSwitch.setImageResource(R.drawable.ic_switch_open);
            }
        });
    }

    @Override
    public int getItemCount() {
        return appInfoList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvIcon, ivSwitch;
        private TextView mTvName, mTvVersion;
        private RelativeLayout relativeLayout;

        public ViewHolder(View view) {
            super(view);
            // Views are looked up once per holder, so each later bind only sets content instead of
            // searching the view tree again.
            mIvIcon = view.findViewById(R.id.iv_icon);
            ivSwitch = view.findViewById(R.id.iv_switch);
            mTvName = view.findViewById(R.id.tv_name);
            mTvVersion = view.findViewById(R.id.tv_version);
            relativeLayout = view.findViewById(R.id.rl_app_info);
        }
    }

    public interface OnClickListener {
        void onClick(int position);
    }

    public interface OnClickSwitchListener {
        void onSwitchClick(int position);
    }

}

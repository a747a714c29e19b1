/*
 * Lists Folder entries using the application row layout but binds no folder data, so each row only
 * forwards taps. The item count comes from the list given to the constructor. A tap on a row's
 * rl_app_info container calls the optional OnClickListener with that row's position.
 */
package com.telrino.encryptsteward.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrino.encryptsteward.R;
import com.telrino.encryptsteward.bean.Folder;

import java.util.ArrayList;
import java.util.List;

public class BaseAdapter extends RecyclerView.Adapter<BaseAdapter.ViewHolder> {

    private List<Folder> folderList = new ArrayList<>();
    private Context context;
    private OnClickListener listener;

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public BaseAdapter(Context context, List<Folder> folderList) {
        this.context = context;
        this.folderList = folderList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_application, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the tap happens, so a listener set after binding
                // still receives taps.
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return folderList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout relativeLayout;
        private ImageView mIvIcon;
        private TextView mTvName;
        private LinearLayout llSwitch;

        public ViewHolder(View view) {
            super(view);
            // Only the clickable container is looked up, because it is the one view that binding
            // touches.
            relativeLayout = view.findViewById(R.id.rl_app_info);
        }
    }

    public interface OnClickListener {
        void onClick(int position);
    }
}

/*
 * Shows folders as cards with a cover image, name and file count, plus an optional check mark for
 * picking several folders. Selection is kept both as each Folder's choose flag and in chooseList;
 * the check-mark handler updates the two together, and callers read the list through chooseList().
 * The constructor clears all flags to match the empty chooseList. After each toggle the whole list
 * is redrawn, and a tap on the card goes to the optional OnClickListener with the row's position.
 */
package com.telrino.encryptsteward.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telrino.encryptsteward.R;
import com.telrino.encryptsteward.bean.Folder;

import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.ViewHolder> {

    /**
     * This is the caller's list object itself, so the caller's later edits appear the next time
     * RecyclerView asks for rows.
     */
    private List<Folder> folderList;
    private Context context;
    private boolean isVisibility;
    private OnClickListener listener;
    private List<Folder> chooseList = new ArrayList<>();

    public List<Folder> chooseList() {
        return chooseList;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public FolderAdapter(Context context, List<Folder> folderList, boolean isVisibility) {
        this.context = context;
        this.folderList = folderList;
        this.isVisibility = isVisibility;
        // This resets the caller's Folder objects, so any selection from earlier use of these
        // objects is lost.
        for (Folder folder : folderList) {
            folder.setChoose(false);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_folder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Folder folder = folderList.get(position);
        // The placeholder is used when there is no cover path or the folder holds no files. For
        // example, a folder with a cover path and a file count of 0 still gets the placeholder
        // rather than a Glide load.
        if (folder.getCoverPicturePath() == null || folder.getCoverPicturePath().equals("") || folder.getFileCounts() == 0) {
            holder.cover.setImageResource(R.drawable.ic_cover_picture);
        } else {
            Glide.with(context).load(folder.getCoverPicturePath()).into(holder.cover);
        }
        holder.coverName.setText(folder.getName());
        // Appending an empty string turns the count into text. Passing the int alone would call
        // the setText overload that expects a string resource id.
        holder.count.setText(folder.getFileCounts() + "");

        if (folderList.get(position).isChoose()) {
            holder.ivChoose.setImageResource(R.drawable.ic_choose);
        } else {
            holder.ivChoose.setImageResource(R.drawable.ic_choose_default);
        }
        if (isVisibility) {
            holder.ivChoose.setVisibility(View.VISIBLE);
        } else {
            holder.ivChoose.setVisibility(View.INVISIBLE);
        }
        holder.ivChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (folderList.get(position).isChoose()) {
                    folderList.get(position).setChoose(false);
                    // Matching by equals is needed because chooseList holds items in tap order, so
                    // this item's index there differs from its position here.
                    for (int i = 0; i < chooseList.size(); i++) {
                        Folder chooseFolder = chooseList.get(i);
                        if (chooseFolder.equals(folderList.get(position))) {
                            chooseList.remove(chooseFolder);
                        }
                    }
                    holder.ivChoose.setImageResource(R.drawable.ic_choose_default);
                } else {
                    folderList.get(position).setChoose(true);
                    chooseList.add(folderList.get(position));
                    holder.ivChoose.setImageResource(R.drawable.ic_choose);
                }
                // Unlike the file adapter, this rebinds every row after a toggle, not only the row
                // that was tapped.
                notifyDataSetChanged();
            }
        });

        holder.rlPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        private RelativeLayout rlPicture;
        private ImageView cover;
        private TextView coverName, count;
        private ImageView ivChoose;

        public ViewHolder(View view) {
            super(view);
            rlPicture = view.findViewById(R.id.ll_picture);
            cover = view.findViewById(R.id.iv_cover);
            coverName = view.findViewById(R.id.tv_cover_name);
            count = view.findViewById(R.id.tv_count);
            ivChoose = view.findViewById(R.id.iv_choose);
        }

    }

    public interface OnClickListener {
        void onClick(int position);
    }

}

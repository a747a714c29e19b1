/*
 * Shows files from a Folder list as image thumbnails, loaded through Glide from each entry's file
 * path, with an optional check mark for multi-selection. Selection lives in two places that the
 * click handler keeps in step: the choose flag on each Folder and chooseList, which callers read
 * through chooseList(). The constructor clears every flag so that they match the initially empty
 * chooseList. A tap on the check mark toggles both and rebinds that row, while a tap on the row
 * goes to the optional OnClickListener.
 */
package com.telrino.encryptsteward.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telrino.encryptsteward.R;
import com.telrino.encryptsteward.bean.Folder;

import java.util.ArrayList;
import java.util.List;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.ViewHolder> {

    private List<Folder> fileList = new ArrayList<>();
    private Context context;
    private OnClickListener listener;
    private boolean isVisibility;
    /**
     * chooseList() returns this same list, so callers see later toggles, and any change they make
     * alters the adapter's record.
     */
    private List<Folder> chooseList = new ArrayList<>();

    public List<Folder> chooseList() {
        return chooseList;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public FileAdapter(Context context, List<Folder> fileList, boolean isVisibility) {
        this.context = context;
        this.fileList = fileList;
        this.isVisibility = isVisibility;
        // These are the caller's own Folder objects, so a selection left over from earlier use of
        // the same list is dropped here.
        for (Folder folder : fileList) {
            folder.setChoose(false);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_file, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        Folder folder = fileList.get(position);
        Glide.with(context).load(folder.getFilePath()).into(holder.picture);


        // The icon is set on every bind because holders are reused, and a row must not keep the
        // mark of the item it showed before.
        if (fileList.get(position).isChoose()) {
            holder.ivChoose.setImageResource(R.drawable.ic_choose);
        } else {
            holder.ivChoose.setImageResource(R.drawable.ic_choose_default);
        }
        // INVISIBLE, unlike GONE, keeps the mark's space, so the row layout is the same whether or
        // not selection is shown.
        if (isVisibility) {
            holder.ivChoose.setVisibility(View.VISIBLE);
        } else {
            holder.ivChoose.setVisibility(View.INVISIBLE);
        }

        holder.ivChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fileList.get(position).isChoose()) {
                    fileList.get(position).setChoose(false);
                    // Entries are matched with equals rather than by index, because chooseList is
                    // in tap order and not in list order.
                    for (int i = 0; i < chooseList.size(); i++) {
                        Folder chooseFolder = chooseList.get(i);
                        if (chooseFolder.equals(fileList.get(position))) {
                            chooseList.remove(chooseFolder);
                        }
                    }
                    holder.ivChoose.setImageResource(R.drawable.ic_choose_default);
                } else {
                    fileList.get(position).setChoose(true);
                    chooseList.add(fileList.get(position));
                    holder.ivChoose.setImageResource(R.drawable.ic_choose);
                }
                // Rebinds just this row, which redraws its icon from the updated flag.
                notifyItemChanged(position);
            }
        });

        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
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
        return fileList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout relativeLayout;
        private ImageView picture;
        private ImageView ivChoose;

        public ViewHolder(View view) {
            super(view);
            relativeLayout = view.findViewById(R.id.ll_file);
            picture = view.findViewById(R.id.iv_picture);
            ivChoose = view.findViewById(R.id.iv_choose);
        }
    }

    public interface OnClickListener {
        void onClick(int position);
    }

}

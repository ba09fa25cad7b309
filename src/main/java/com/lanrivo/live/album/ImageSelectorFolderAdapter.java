/*
 * RecyclerView adapter that lists folders from its own copy of the list given at construction.
 * Each bind shows the folder's name, its image count, a selected mark, and a cover loaded with
 * Glide from the file of its last image. A row click passes that Folder to the listener set
 * through setOnFolderSelectListener. The Folder objects are shared with the caller, so changes to
 * a folder's flag or images appear on the next bind. Folders the caller adds or removes later do
 * not appear.
 */
package com.lanrivo.live.album;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanrivo.live.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片文件夹列表：每行显示名称、图片数量、封面（最后一张图片）和选中标记，点击通过
 * OnFolderSelectListener 回调。和 VideoSelectFolderAdapter 一样。
 */
public class ImageSelectorFolderAdapter extends RecyclerView.Adapter<ImageSelectorFolderAdapter.FolderViewHolder> {

    private OnFolderSelectListener mListener;
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<Folder> mFolders = new ArrayList<>();

    /**
     * 复制列表，Folder 对象本身是共享的。
     */
    public ImageSelectorFolderAdapter(Context context, ArrayList<Folder> folders) {
        mContext = context;
        mFolders.addAll(folders);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(mInflater.inflate(R.layout.adapter_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(final FolderViewHolder holder, int position) {
        final Folder folder = mFolders.get(position);
        ArrayList<Image> images = folder.getImages();
        holder.tvFolderName.setText(folder.getName());
        // The mark follows each Folder's own selected flag, so it changes only when the caller
        // updates the flags and rebinds.
        holder.ivSelect.setVisibility(folder.isSelected() ? View.VISIBLE : View.GONE);
        // A null or empty list shows "0" and clears the picture, so a recycled row does not keep
        // the previous folder's cover.
        if (images == null || images.isEmpty()) {
            holder.tvFolderSize.setText("0");
            holder.ivImage.setImageBitmap(null);
        } else {
            holder.tvFolderSize.setText(images.size() + "");
            // The cover is the last entry, index size - 1. A folder of 5 images shows the one at
            // index 4, the latest added.
            Glide.with(mContext).load(new File(images.get(images.size() - 1).getPath())).into(holder.ivImage);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the click happens, so one set after binding still
                // receives clicks; without one, clicks do nothing.
                if (mListener != null) {
                    mListener.OnFolderSelect(folder);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFolders.size();
    }

    public void setOnFolderSelectListener(OnFolderSelectListener listener) {
        this.mListener = listener;
    }

    /**
     * Looks up the four row views once for each inflated row, so binding only fills them in.
     */
    static class FolderViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        ImageView ivSelect;
        TextView tvFolderName;
        TextView tvFolderSize;

        public FolderViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_image);
            ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
            tvFolderName = (TextView) itemView.findViewById(R.id.tv_folder_name);
            tvFolderSize = (TextView) itemView.findViewById(R.id.tv_folder_size);
        }
    }

    public interface OnFolderSelectListener {
        void OnFolderSelect(Folder folder);
    }
}

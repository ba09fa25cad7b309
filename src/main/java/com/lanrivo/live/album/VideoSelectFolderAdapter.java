/*
 * Binds a list of video folders to rows showing the name, the video count, a cover thumbnail and a
 * selection mark. The constructor copies the folder references into the adapter's own list. Each
 * bound row loads its cover with Glide from the folder's last video path. A tap refreshes every
 * row and reports the tapped folder to the listener. An exception while binding is caught and
 * logged, which can leave that row partly filled.
 */
package com.lanrivo.live.album;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.utils.LogUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class VideoSelectFolderAdapter extends RecyclerView.Adapter<VideoSelectFolderAdapter.VideoFolderViewHolder> {

    private OnFolderSelectListener mListener;
    private Context                mContext;
    private LayoutInflater         mInflater;
    private int                    mSelectItem;
    private ArrayList<VideoFolder> mFolders = new ArrayList<>();

    public VideoSelectFolderAdapter(Context context, ArrayList<VideoFolder> folders) {
        mContext = context;
        mFolders.clear();
        // Later changes to the caller's list do not reach this adapter, but the VideoFolder
        // objects are shared, so selection flags set elsewhere do show up.
        mFolders.addAll(folders);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public VideoFolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.adapter_folder, parent, false);
        return new VideoSelectFolderAdapter.VideoFolderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final VideoSelectFolderAdapter.VideoFolderViewHolder holder, int position) {
        try {
            final VideoFolder folder = mFolders.get(position);
            final     ArrayList<Video> folderVideos = folder.getVideos();
            holder.tvFolderName.setText(folder.getName());

            // The mark comes from the folder's own selected flag, so whoever sets that flag
            // controls which row shows it.
            holder.ivSelect.setVisibility(mFolders.get(position).isSelected() ? View.VISIBLE : View.GONE);
            // The image is cleared explicitly so that a recycled row does not keep the cover of a
            // previous folder.
            if (folderVideos == null || folderVideos.isEmpty()) {
                holder.tvFolderSize.setText("0");
                holder.ivImage.setImageBitmap(null);
            } else {
                holder.tvFolderSize.setText(folderVideos.size() + "");
                // Uses the last video as the cover; for example, a folder with 3 videos loads the
                // path at index 2.
                Glide.with(mContext).load(folderVideos.get(folderVideos.size() - 1).getPath()).into(holder.ivImage);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the position at click time, because the position given to
                    // onBindViewHolder can be stale after the data changes.
                    mSelectItem = holder.getAdapterPosition();
                    notifyDataSetChanged();
                    if (mListener != null) {
                        mListener.OnFolderSelect(folder);
                    }
                }
            });


        }catch (Exception e){
            LogUtils.i("cuowuxinxi"+e);
        }

    }

    @Override
    public int getItemCount() {
        // Guards against a null list; the field is initialised, so this normally returns the
        // folder count.
        return mFolders == null ? 0 : mFolders.size();
    }

    public void setOnFolderSelectListener(OnFolderSelectListener listener) {
        this.mListener = listener;
    }

    /**
     * Caches the four row views once per holder, so binding does not repeat the findViewById
     * lookups.
     */
    static class VideoFolderViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        ImageView ivSelect;
        TextView  tvFolderName;
        TextView  tvFolderSize;

        public VideoFolderViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_image);
            ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
            tvFolderName = (TextView) itemView.findViewById(R.id.tv_folder_name);
            tvFolderSize = (TextView) itemView.findViewById(R.id.tv_folder_size);
        }
    }

    public interface OnFolderSelectListener {
        void OnFolderSelect(VideoFolder folder);
    }
}

/*
 * Grid adapter for picking photos: folder index 0 shows its images followed by one trailing camera
 * cell (or only the camera cell when its list is null), and any other folder shows images only.
 * refresh supplies the list and folder index; folders other than 0 need a non-null list, since
 * that path reads mImages with no null check. Tapping a cell's select icon adds or removes the
 * Image in the shared mSelectImages list and flips the Image's own selected flag, reporting each
 * change and the new count to the OnImageSelectListener. Taps elsewhere on a cell go to the
 * OnItemClickListener, and the camera cell calls the subclass's doCaptureImage.
 */
package com.lanrivo.live.album;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanrivo.live.R;
import com.lanrivo.live.utils.ToastUtils;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;

/**
 * Subclasses supply doCaptureImage, the action behind the camera cell.
 */
public abstract class ImageSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Index of the folder shown; 0 enables the trailing camera cell and the null-list case.
     */
    private int folderIndex;
    /**
     * When true, picking an image first clears a lone earlier pick, so at most one stays selected.
     */
    private boolean isSingle;

    private static final int TYPE_IMAGE =1;
    private static final int TYPE_CAMERA =2;
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Selection cap; zero or negative means no limit, since every check also requires mMaxCount >
     * 0.
     */
    private int mMaxCount;

    private OnItemClickListener mItemClickListener;

    private OnImageSelectListener mSelectListener;
    /**
     * Selected images in pick order; refresh does not touch it, so picks are kept when the folder
     * changes.
     */
    private ArrayList<Image> mSelectImages = new ArrayList<>();
    /**
     * Images of the current folder, replaced by refresh.
     */
    private ArrayList<Image> mImages;

    public ImageSelectorAdapter(Context context,int maxSize,boolean isSingle){
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
       mMaxCount = maxSize;
       this.isSingle = isSingle;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getViewHolderByViewType(parent,viewType);
    }
    /**
     * Both layouts are inflated on each call, but only the one matching viewType is wrapped; any
     * other viewType returns null.
     */
    private RecyclerView.ViewHolder getViewHolderByViewType(ViewGroup parent,int viewType){
        RecyclerView.ViewHolder vh = null;
        View view = mInflater.inflate(R.layout.adapter_images_item, parent, false);
        View view2 = mInflater.inflate(R.layout.adapter_camera, parent, false);
        switch (viewType){
            case TYPE_IMAGE:
                vh = new ImageViewHolder(view);
                break;
            case TYPE_CAMERA:
                vh = new CameraViewHolder(view2);
                break;
        }
        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        // The camera cell sits after the last image, so with 5 images position 5 is the camera,
        // and with a null list position 0 is.
        if(folderIndex==0&&(mImages==null||position==mImages.size())){
            return TYPE_CAMERA;
        }else {
            return TYPE_IMAGE;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(folderIndex==0){
            //文件夹“全部照片”
            //如果mImages = null 说明默认全部照片为空，只显示相机图标
            if(mImages==null){
                CameraViewHolder cameraViewHolder = (CameraViewHolder) holder;
                cameraViewHolder.ivCamera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When a limit is set, the camera is refused only when the selection count
                        // equals mMaxCount exactly.
                        if(mMaxCount > 0 && mSelectImages.size() == mMaxCount){
                            ToastUtils.showErrorImage(R.string.image_num_limit);
                        }else {
                            doCaptureImage();
                        }
                    }
                });
            }else {
                //如果mImages不为空，则应该显示图片
                if(position <mImages.size()){
                    final Image image = mImages.get(position);
                    // Thumbnails load straight from the file path with the disk cache off, showing
                    // a placeholder until loaded.
                    DrawableRequestBuilder<File> thumbnailRequest = Glide
                            .with(mContext)
                            .load(new File(image.getPath())).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.drawable.article_empty);
                    ImageViewHolder imageViewHolder = (ImageViewHolder)holder;
                    thumbnailRequest.into(imageViewHolder.ivImage);
                    //判断选中状态
                    setItemSelect(imageViewHolder, image.isSelected());
                    imageViewHolder.ivSelectIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //mSelectImages 记录当前选择的图片
                            //mImages.get(position).isSelected() 记录当前是否处于选中状态
                            if (mImages.get(position).isSelected()) {    //如果原来处于选中状态
                                unSelectImage(image);
                                setItemSelect((ImageViewHolder)holder, false);
                            } else {    //如果处于未选中状态
                                if (isSingle) { //判断是否是单选图片
                                    clearImageSelect();
                                    selectImage(image);
                                    setItemSelect((ImageViewHolder)holder, true);
                                } else {    //判断选择数量问题
                                    // Over the cap nothing changes; the toast appears only when
                                    // the count equals the cap, e.g. cap 9 with 9 picked.
                                    if (mMaxCount > 0 && mSelectImages.size() >= mMaxCount) {
                                        if (mSelectImages.size() == mMaxCount) {
                                            ToastUtils.showErrorImage(R.string.toast_pick_up_image_num_limit);
                                        }
                                    } else {
                                        selectImage(image);
                                        setItemSelect((ImageViewHolder)holder, true);
                                    }
                                }
                            }
                        }
                    });
                    // getAdapterPosition is read at click time, so the reported position follows
                    // later moves rather than the bound position.
                    imageViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(mItemClickListener!=null){
                                mItemClickListener.OnItemClick(image,holder.getAdapterPosition());
                            }
                        }
                    });
                }else {
                    // A position equal to the list size is the trailing camera cell.
                    final CameraViewHolder cameraViewHolder = (CameraViewHolder) holder;
                    cameraViewHolder.ivCamera.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mMaxCount > 0 && mMaxCount == mSelectImages.size()) {
                                ToastUtils.showErrorImage(R.string.image_num_limit);
                            } else {
                                doCaptureImage();
                            }
                        }
                    });
                }
            }
        }else {
            // Other folders have no camera cell, so each position maps directly into mImages.
            final Image image = mImages.get(position);
            DrawableRequestBuilder<File> thumbnailRequest = Glide
                    .with(mContext)
                    .load(new File(image.getPath())).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.article_empty);
            ImageViewHolder imageViewHolder = (ImageViewHolder)holder;
            thumbnailRequest.into(imageViewHolder.ivImage);
            // Here the selected look comes from membership in mSelectImages, which uses
            // Image.equals, while the click handler below reads the image's own flag.
            setItemSelect(imageViewHolder,mSelectImages.contains(image));
            imageViewHolder.ivSelectIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(image.isSelected()){
                        unSelectImage(image);
                        setItemSelect((ImageViewHolder)holder,false);
                    }else {
                        if(isSingle){
                            clearImageSelect();
                            selectImage(image);
                            setItemSelect((ImageViewHolder)holder,true);
                        }else {
                            if(mMaxCount>0&&mSelectImages.size()>=mMaxCount){
                                if(mSelectImages.size()==mMaxCount){
                                    ToastUtils.showErrorImage(R.string.toast_pick_up_image_num_limit);
                                }
                            }else {
                                selectImage(image);
                                setItemSelect((ImageViewHolder)holder,true);
                            }
                        }
                    }

                }
            });

            imageViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mItemClickListener!=null){
                        mItemClickListener.OnItemClick(image,holder.getAdapterPosition());
                    }
                }
            });
        }

    }
    /**
     * Appends the image, sets its flag and reports the new count; it checks neither duplicates nor
     * the cap, so callers do that first.
     */
    private void selectImage(Image image){
        mSelectImages.add(image);
        image.setSelected(true);
        if(mSelectListener!=null){
            mSelectListener.OnImageSelect(image,true,mSelectImages.size());
        }
    }
    /**
     * Removes the first entry equal to the image, clears its flag and reports the remaining count.
     */
    private void unSelectImage(Image image){
        mSelectImages.remove(image);
        image.setSelected(false);
        if(mSelectListener!=null){
            mSelectListener.OnImageSelect(image,false,mSelectImages.size());
        }
    }
    @Override
    public int getItemCount() {
        // Folder 0 adds one item for the camera cell, so 12 images give 13 items and a null list
        // gives just the camera.
        if (folderIndex == 0) {
            return mImages != null ? mImages.size() + 1 : 1;
        } else {
            return mImages.size();
        }
    }
    /**
     * Called from the camera cell when no cap is set or the selection count differs from the cap.
     */
    abstract public void doCaptureImage();
    /**
     * ivMasking is the overlay whose alpha setItemSelect changes to show selection.
     */
    static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        ImageView ivSelectIcon;
        ImageView ivMasking;
        public ImageViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_image);
            ivSelectIcon = (ImageView) itemView.findViewById(R.id.iv_select);
            ivMasking = (ImageView)itemView.findViewById(R.id.iv_masking);
        }
    }
    static class CameraViewHolder extends  RecyclerView.ViewHolder{
        ImageView ivCamera;
        public CameraViewHolder(View itemView) {
            super(itemView);
            // The view is cast to SquareImageView, so the layout's iv_camera must be of that type.
            ivCamera = (SquareImageView)itemView.findViewById(R.id.iv_camera);
        }
    }
    public ArrayList<Image> getData(){
        return mImages;
    }
    /**
     * Replaces the list and folder index together and rebinds every cell.
     */
    public void refresh(ArrayList<Image> mImages, int folderIndex) {
        this.mImages = mImages;
        this.folderIndex = folderIndex;
        notifyDataSetChanged();
    }
    /**
     * Selected cells get the checked icon and a darker mask, alpha 0.5 against 0.2.
     */
    private void setItemSelect(ImageViewHolder holder, boolean isSelect) {
        if (isSelect) {
            holder.ivSelectIcon.setImageResource(R.drawable.icon_image_select);
            holder.ivMasking.setAlpha(0.5f);
        } else {
            holder.ivSelectIcon.setImageResource(R.drawable.icon_image_unselect);
            holder.ivMasking.setAlpha(0.2f);
        }
    }
    /**
     * Acts only when exactly one image is selected; that pick is cleared even when it is not in
     * the current list. Only the old cell is redrawn, when it is in the current list.
     */
    private void clearImageSelect(){
        if(mImages!=null && mSelectImages.size()==1){
            // The index is looked up before the list is cleared; -1 means the old pick is not in
            // the current folder.
            int selectPosition = mImages.indexOf(mSelectImages.get(0));
            mSelectImages.get(0).setSelected(false);
            mSelectImages.clear();
            if (selectPosition != -1) {
                // Clears the flag through the list entry too, which may be a separate object equal
                // to the pick, then redraws that cell.
                mImages.get(selectPosition).setSelected(false);
                notifyItemChanged(selectPosition);
            }
        }
    }
    /**
     * Returns the adapter's own list, so changes made by the caller change the selection.
     */
    public ArrayList<Image> getSelectImages(){
        return mSelectImages;
    }
    public void setOnImageSelectListener(OnImageSelectListener l){
        mSelectListener = l;
    }
    public void setOnItemClickListener(OnItemClickListener l){
        mItemClickListener = l;
    }
    public interface OnImageSelectListener{
        /**
         * count is the selection size after the change.
         */
        void OnImageSelect(Image image,boolean isSelect,int count);
    }
    public interface OnItemClickListener{
        /**
         * position comes from getAdapterPosition at click time.
         */
        void OnItemClick(Image image,int position);
    }
}

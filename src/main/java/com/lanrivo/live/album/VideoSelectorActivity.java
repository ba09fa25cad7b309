/*
 * Lets the user pick a video from external storage. Videos are grouped into folders, and one
 * folder at a time is shown in a 4-column grid. The folder button opens VideoFolderListActivity,
 * and the returned index selects a folder in mFolders. Tapping a video opens
 * VideoSelectorPreviewActivity. If the preview returns a non-empty path, this activity passes it
 * back under VIDEO_SELECTOR_ACTIVITY_VIDEO_PATH with its result code and finishes. The videos list
 * backs the adapter, so setFolder refills it in place rather than replacing it.
 */
package com.lanrivo.live.album;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.base.BaseActivity;
import com.lanrivo.live.utils.StringUtil;
import com.lanrivo.live.utils.VideoModelUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_act_video_selector)
public class VideoSelectorActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener{

    public final static String VIDEO_SELECTOR_ACTIVITY_VIDEO_PATH = "video_selector_activity_video_path";
    public final static int VIDEO_SELECTOR_ACTIVITY_VIDEO_PATH_RESULT_CODE = 0x37;

    @ViewById(R.id.video_selector_activity_folder_name_tv)
    TextView folderNameTv;

    @ViewById(R.id.video_selector_activity_rv)
    RecyclerView recyclerView;

    @ViewById(R.id.video_selector_activity_btn_cancel)
    FrameLayout cancelBtn;

    @ViewById(R.id.video_selector_activity_select_folder_btn)
    FrameLayout selectFolderBtn;

    /**所有video content*/
    List<Video> videos = new ArrayList<>();
    /**
     * The folder currently shown, which lets setFolder skip a folder that is already displayed.
     */
    private VideoFolder mFolder;
    /**
     * Filled by the loader callback. It is the same list passed to VideoFolderListActivity, so
     * positions returned from there index it directly.
     */
    private ArrayList<VideoFolder> mFolders = new ArrayList<>();

    public static void lauch(Activity activity,int requestCode){
        // Starts the underscore subclass, which binds the annotated views before init runs.
        Intent intent = new Intent(activity,VideoSelectorActivity_.class);
        activity.startActivityForResult(intent,requestCode);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @AfterViews
    void init(){

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // initView must come first: setFolder does nothing while videoSelectorAdapter is null.
        initView();

        initData();
    }

    private VideoSelectorAdapter videoSelectorAdapter;

    private void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(this,4));
        // The adapter is given the videos list object itself, so that list may only be cleared and
        // refilled, never reassigned.
        videoSelectorAdapter = new VideoSelectorAdapter(videos);
        videoSelectorAdapter.setOnItemClickListener(this);
        videoSelectorAdapter.bindToRecyclerView(recyclerView);
        recyclerView.setAdapter(videoSelectorAdapter);
    }

    private void initData() {
        loadVideo();
        // Shows the first folder only if folders are already loaded by this point; otherwise the
        // loader callback does it.
        if (mFolders!= null && !mFolders.isEmpty()){
            setFolder(mFolders.get(0));
        }
    }

    /**
     * 加载视频
     */
    private void loadVideo() {
        // Without mounted external storage nothing is loaded, and the grid stays empty.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        loadVideoForSDCard();
    }

    /**
     * 设置选择的文件
     * @param folder
     */
    private void setFolder(VideoFolder folder) {
        // Skips a null folder, a missing adapter and the folder already shown, which avoids a
        // needless refill and scroll.
        if (folder != null && videoSelectorAdapter != null && !folder.equals(mFolder)) {
            mFolder = folder;
            folderNameTv.setText(folder.getName());
            videos.clear();
            videos.addAll(folder.getVideos());
            videoSelectorAdapter.notifyDataSetChanged();
            // Scrolls to the last item; for example, a folder of 12 videos scrolls to position 11.
            recyclerView.getLayoutManager().scrollToPosition(mFolder.getVideos().size() - 1);
        }
    }

    /**
     * 加载sd卡视频
     */
    private void loadVideoForSDCard() {
        VideoModelUtil.loadVideoForSDCard(this, new VideoModelUtil.DataCallback() {
            @Override
            public void onSuccess(ArrayList<VideoFolder> videoFolders) {
                // mFolders is refilled on whatever thread delivers the callback, while the view
                // update is posted to the UI thread.
                mFolders.clear();
                mFolders.addAll(videoFolders);
                VideoSelectorActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mFolders!= null && !mFolders.isEmpty()){
                            // Marks the first folder as selected so the folder list shows its
                            // mark, then displays that folder.
                            mFolders.get(0).setSelected(true);
                            setFolder(mFolders.get(0));
                        }
                    }
                });
            }
        });
    }

    @Click({R.id.video_selector_activity_select_folder_btn
        ,R.id.video_selector_activity_btn_cancel})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.video_selector_activity_select_folder_btn:
                // Passes the shared folder list; VideoFolderListActivity keeps the same objects in
                // its static list.
                VideoFolderListActivity.launch(this,mFolders);
                break;
            case R.id.video_selector_activity_btn_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes videos, which holds exactly what the adapter displays. The folder
        // name is passed along with the path.
        VideoSelectorPreviewActivity.launch(this,videos.get(position).getPath(),folderNameTv.getText().toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == VideoFolderListActivity.VIDEO_FOLDER_SELECT_REQUEST_CODE){
            if (resultCode == VideoFolderListActivity.VIDEO_FOLDER_SELECT_RESULT_CODE){
                // Falls back to index 0, the first folder, if the extra is missing.
                int folderPosition = data.getIntExtra("folderPosition",0);
                setFolder(mFolders.get(folderPosition));
            }
        }else if (requestCode == VideoSelectorPreviewActivity.REQUEST_CODE && resultCode == VideoSelectorPreviewActivity.RESULT_CODE){
            // Reads the path the preview returns; a null or empty path keeps this activity open
            // with no result.
            String selectedVideoPath = data.getStringExtra("video_select_preview_selected_video_path");
            if (StringUtil.isNotEmpty(selectedVideoPath)){
                Intent intent = new Intent();
                intent.putExtra(VIDEO_SELECTOR_ACTIVITY_VIDEO_PATH,selectedVideoPath);
                setResult(VIDEO_SELECTOR_ACTIVITY_VIDEO_PATH_RESULT_CODE,intent);
                finish();
            }
        }
    }


}

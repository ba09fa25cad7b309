/*
 * Shows the video folders given to launch and returns the index of the one the user taps. The list
 * travels through the static mFolders rather than the intent: launch fills it, then onCreate reads
 * it to build a VideoSelectFolderAdapter. A tap marks only that folder as selected, returns its
 * position under "folderPosition" with VIDEO_FOLDER_SELECT_RESULT_CODE, and finishes. Cancel
 * finishes without setting a result.
 */
package com.lanrivo.live.album;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.base.BaseActivity;
import com.lanrivo.live.utils.LogUtils;

import java.util.ArrayList;

public class VideoFolderListActivity extends BaseActivity {

    private RecyclerView         mRvFolder;
    private TextView             mTvCancel;
    /**
     * Static so launch can hand data to the instance it starts. It holds the caller's own
     * VideoFolder objects, so selection changes made here are visible to the caller.
     */
    private static ArrayList<VideoFolder> mFolders = new ArrayList<>();
    private TextView folderTypeTv;
    /**
     * This request code and the result code below are the pair that
     * VideoSelectorActivity.onActivityResult matches.
     */
    public static final int VIDEO_FOLDER_SELECT_REQUEST_CODE = 0x72;
    public static final int VIDEO_FOLDER_SELECT_RESULT_CODE = 0x75;

    public static void launch(Activity activity, ArrayList<VideoFolder> folders) {
        mFolders.clear();
        mFolders.addAll(folders);
        Intent intent = new Intent(activity,VideoFolderListActivity.class);
        activity.startActivityForResult(intent,VIDEO_FOLDER_SELECT_REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_act_list_folder);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        LogUtils.d("VideoFolderActivity走了oncreate方法");
        mRvFolder = (RecyclerView) findViewById(R.id.rv_activity_folder);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        folderTypeTv = (TextView)findViewById(R.id.folder_type_tv);
        folderTypeTv.setText("视频");
/**
 * 初始化文件列表
 */
        if (mFolders != null && !mFolders.isEmpty()) {
            // An empty list leaves the RecyclerView without an adapter, so the screen shows no
            // rows.
            initFolderList();
        }

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     *  初始化文件夹列表
     */
    private void initFolderList() {
        if (mFolders != null && !mFolders.isEmpty()) {
            mRvFolder.setLayoutManager(new LinearLayoutManager(this));
            final VideoSelectFolderAdapter mFolderAdapter = new VideoSelectFolderAdapter(this,mFolders);
            mFolderAdapter.setOnFolderSelectListener(new VideoSelectFolderAdapter.OnFolderSelectListener() {
                @Override
                public void OnFolderSelect(VideoFolder folder) {
                    // Clears every flag first, so that exactly one folder ends up selected.
                    for (VideoFolder mFolder : mFolders) {
                        mFolder.setSelected(false);
                    }
                    folder.setSelected(true);
                    // indexOf uses equals and returns the first match. The position refers to the
                    // order the caller passed in, so the caller can map it back with
                    // get(position).
                    int position = mFolders.indexOf(folder);
                    Intent intent = new Intent();
                    intent.putExtra("folderPosition", position);
                    // Uses the custom result code rather than RESULT_OK; the caller checks for
                    // this exact value.
                    setResult(VIDEO_FOLDER_SELECT_RESULT_CODE, intent);
                    finish();
                }
            });
            mRvFolder.setAdapter(mFolderAdapter);
        }
    }
}

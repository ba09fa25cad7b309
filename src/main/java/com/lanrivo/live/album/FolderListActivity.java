/*
 * Lists image folders on a portrait screen and returns the one the user taps. Callers go through
 * launch, which copies the folders into a static list shared by every instance and starts this
 * activity for a result with request code 0. Tapping a folder marks only it as selected and
 * finishes with result code 2 and its index under folderPosition. Cancel finishes without setting
 * a result.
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

import java.util.ArrayList;

public class FolderListActivity extends BaseActivity {
    private RecyclerView mRvFolder;
    private TextView mTvCancel;
    /**
     * Static, so the list reaches onCreate without going through the Intent; each launch clears
     * and refills it.
     */
    private static ArrayList<Folder> mFolders = new ArrayList<>();

    public static void launch(Activity mcontext, ArrayList<Folder> models) {
        mFolders.clear();
        mFolders.addAll(models);
        mcontext.startActivityForResult(new Intent(mcontext, FolderListActivity.class), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_act_list_folder);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mRvFolder = findViewById(R.id.rv_activity_folder);
        mTvCancel = findViewById(R.id.tv_cancel);
        // With no folders the list gets no adapter and stays blank, leaving only Cancel.
        if (mFolders != null && !mFolders.isEmpty()) {
            initFolderList();
        }
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FolderListActivity.this.finish();
            }
        });
    }

    private void initFolderList() {
        if (mFolders == null || mFolders.isEmpty()) {
            return;
        }
        mRvFolder.setLayoutManager(new LinearLayoutManager(this));
        ImageSelectorFolderAdapter imageSelectorFolderAdapter = new ImageSelectorFolderAdapter(this, mFolders);
        imageSelectorFolderAdapter.setOnFolderSelectListener(new ImageSelectorFolderAdapter.OnFolderSelectListener() {
            @Override
            public void OnFolderSelect(Folder folder) {
                // Clearing every flag first leaves exactly the tapped folder selected in the
                // shared list.
                for (Folder mFolder : mFolders) {
                    mFolder.setSelected(false);
                }
                folder.setSelected(true);
                // indexOf returns the first element equal to the tapped folder, so tapping the
                // third folder sends position 2.
                int position = mFolders.indexOf(folder);
                Intent intent = new Intent();
                intent.putExtra("folderPosition", position);
                FolderListActivity.this.setResult(2, intent);
                FolderListActivity.this.finish();
            }
        });
        mRvFolder.setAdapter(imageSelectorFolderAdapter);
    }


}

/*
 * Shows the device's images in a grid, one folder at a time, and lets the user pick either one
 * image or up to a maximum count. It then returns the chosen file paths to the calling activity.
 * openActivity passes the max count and single flag, and onCreate reads them before building the
 * views, the folder load and the adapter. Folder choice, preview and camera capture each run as a
 * child activity whose result comes back through onActivityResult. The caller receives RESULT_OK
 * with a "select_result" path list, RESULT_CODE_CAPTURE_IMAGE with a "capture_result" path, or
 * RESULT_CODE_JUST_CANCEL.
 */
package com.lanrivo.live.album;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.application.LiveApplication;
import com.lanrivo.live.common.base.BaseActivity;
import com.lanrivo.live.common.constant.IConstant;
import com.lanrivo.live.utils.BitmapUtil;
import com.lanrivo.live.utils.FileUtil;
import com.lanrivo.live.utils.ImageModelUtil;
import com.lanrivo.live.utils.PermissUtil;
import com.lanrivo.live.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;

public class ImageSelectorActivity extends BaseActivity {

    private static final int PERMISSION_REQUEST_CODE = 17;

    /**
     * Extra key of the cancel result; both the cancel button and the back key put the value 1
     * under it.
     */
    public static final String RESULT_CANCEL = "result_cancel";

    /**
     * Result code used when the user leaves without confirming, so callers can tell this apart
     * from RESULT_OK.
     */
    public static final int RESULT_CODE_JUST_CANCEL = 147;
    
    /**
     * Result code used in single mode when a freshly taken photo is returned at once instead of a
     * grid selection.
     */
    public static final int RESULT_CODE_CAPTURE_IMAGE = 153;

    /**
     * Request code for the app-details settings screen; the reload after it happens in onStart via
     * isToSettings, not in onActivityResult.
     */
    private int REQUEST_PERMISSION_SETTING = 1;

    /**
     * Upper limit on selections passed to the adapter and preview; 0 is read when the extra is
     * absent, and setSelectImageCount then shows no limit.
     */
    private int mMaxCount;

    private GridLayoutManager mLayoutManager;
    private RecyclerView rvImage;
    private TextView tvConfirm;
    private TextView tvPreview;
    private FrameLayout btnConfirm;
    private FrameLayout btnPreview;
    private TextView tvFolderName;
    private FrameLayout btnCancel;

    private ImageSelectorAdapter mAdapter;

    private boolean isSingle;

    /**
     * Folder currently shown in the grid; setFolder compares new folders against it to skip
     * redundant refreshes.
     */
    private Folder mFolder;

    /**
     * Filled in place (cleared and refilled) by the loader so the same list handed to
     * FolderListActivity stays valid; folder positions returned from that screen index into it.
     */
    private ArrayList<Folder> mFolders = new ArrayList<>();

    /**
     * Set when the user is sent to the settings screen after a permanent denial, so onStart knows
     * to load images again on return.
     */
    private boolean isToSettings = false;


    /**
     * Starts the selector for a result; reqCode is the code the caller sees in its own
     * onActivityResult.
     */
    public static void openActivity(Activity mActivity, int reqCode, boolean isSigle, int mMaxCount) {
        Intent intent = new Intent(mActivity, ImageSelectorActivity.class);
        intent.putExtra(IConstant.MAX_SELECT_COUNT, mMaxCount);
        intent.putExtra(IConstant.IS_SINGLE, isSigle);
        mActivity.startActivityForResult(intent, reqCode);
    }

    Handler mHideHandler;
    {mHideHandler = new Handler();}

    @Override
    public void denied(int code) {
        ToastUtils.showCorrectImage(getResources().getString(R.string.tab_main_photo_permissions));
        super.denied(code);
    }

    private Uri mOriginUri;
    private String picPath;

    @Override
    public void grant(int requestCode) {
        switch (requestCode) {
            case 1:
                picPath = FileUtil.getPrivateDirPath("take_photo") + File.separator + System.currentTimeMillis() + ".jpg";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (LiveApplication.appContext != null)
                        mOriginUri = FileProvider.getUriForFile(LiveApplication.appContext, LiveApplication.appContext.getPackageName() + IConstant.fileprovider, new File(picPath));
                    else
                        ToastUtils.showErrorImage("系统异常,请稍后再试!");
                } else {
                    mOriginUri = Uri.fromFile(new File(picPath));
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mOriginUri);
                startActivityForResult(intent, IConstant.REQUEST_CODE_TAKE_PHONE);

                break;
        }
        super.grant(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Preview may have changed the shared selection, so the grid and counters are redrawn
        // unless preview asked to confirm directly.
        if (requestCode == IConstant.RESULT_CODE) {
            if (data != null && data.getBooleanExtra(IConstant.IS_CONFIRM, false)) {
                confirm();
            } else {
                mAdapter.notifyDataSetChanged();
                setSelectImageCount(mAdapter.getSelectImages().size());
            }
        } else if (requestCode == 0) {
            if (resultCode == 2) {
                int folderPosition = data.getIntExtra("folderPosition", 0);
                setFolder(mFolders.get(folderPosition), folderPosition);
            }
        } else if (requestCode == IConstant.REQUEST_CODE_TAKE_PHONE && data == null) {
            String mNoteImgPath = FileUtil.getNoteGalleryPath();
            String mBitmapFilePath = "";
            if (!TextUtils.isEmpty(mNoteImgPath)) {
                mBitmapFilePath = BitmapUtil.makeBitmapToCorrectDegree(picPath, mNoteImgPath);
            }
            if (!TextUtils.isEmpty(mBitmapFilePath)) {
                if (isSingle) {//单选
                    // The corrected file is inserted into MediaStore and a scan is broadcast so
                    // gallery queries, including the reload below, can see it.
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, mBitmapFilePath);
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    ImageSelectorActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    Intent scanningIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scanningIntent.setData(Uri.fromFile(new File(mBitmapFilePath)));
                    this.sendBroadcast(scanningIntent);
                    Intent mIntent = new Intent();
                    mIntent.putExtra("capture_result", mBitmapFilePath);
                    setResult(RESULT_CODE_CAPTURE_IMAGE, mIntent);
                    finish();
                } else {//多选
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, mBitmapFilePath);
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    ImageSelectorActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    Intent scanningIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scanningIntent.setData(Uri.fromFile(new File(mBitmapFilePath)));
                    this.sendBroadcast(scanningIntent);
                    // The whole library is reloaded and the last image of the first returned
                    // folder is treated as the new photo and marked selected. When mFolder is
                    // already set, setFolder returns early because the folder equals mFolder, so
                    // notifyDataSetChanged is what refreshes the grid.
                    ImageModelUtil.loadImageForSDCard(ImageSelectorActivity.this, new ImageModelUtil.DataCallback() {
                        @Override
                        public void onSuccess(final ArrayList<Folder> data) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ArrayList<Image> mImages = data.get(0).getImages();
                                    Image mImage = mImages.get(mImages.size() - 1);
                                    mImage.setSelected(true);
                                    if (mFolder != null) {
                                        mFolder.addImage(mImage);
                                    }
                                    mAdapter.getSelectImages().add(mImage);
                                    setSelectImageCount(mAdapter.getSelectImages().size());
                                    ImageSelectorActivity.this.setFolder(mFolder != null ? mFolder : data.get(0), 0);
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    });
                }
            }
        }

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_act_image_select);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Intent intent = getIntent();
        mMaxCount = intent.getIntExtra(IConstant.MAX_SELECT_COUNT, 0);
        isSingle = intent.getBooleanExtra(IConstant.IS_SINGLE, false);
        initView();
        initListener();
        loadImages();
        initImageList();
        setSelectImageCount(0);
    }

    private void initView() {
        rvImage = (RecyclerView) findViewById(R.id.rv_image);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvPreview = (TextView) findViewById(R.id.tv_preview);
        btnConfirm = (FrameLayout) findViewById(R.id.btn_confirm);
        btnPreview = (FrameLayout) findViewById(R.id.btn_preview);
        tvFolderName = (TextView) findViewById(R.id.tv_folder_name);
        btnCancel = (FrameLayout) findViewById(R.id.btn_cancel);
    }

    private void initListener() {

        // The back-labelled button opens the folder picker with the current folder list; its
        // choice returns through request code 0.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FolderListActivity.launch(ImageSelectorActivity.this, mFolders);
            }
        });

        btnPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Previews a copy of the current selection starting at its first item, so the list
                // given to preview is separate from the adapter's own selection list.
                ArrayList<Image> arrayList = new ArrayList<>();
                arrayList.addAll(mAdapter.getSelectImages());
                toPreviewActivity(arrayList, 0);
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel returns RESULT_CODE_JUST_CANCEL instead of RESULT_OK, leaving the
                // caller's data untouched.
                Intent data = new Intent();
                data.putExtra(RESULT_CANCEL, 1);
                setResult(RESULT_CODE_JUST_CANCEL, data);
                finish();
            }
        });

        rvImage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    /**
     * Loading is skipped entirely when external storage is not mounted, leaving the grid empty;
     * onStart may call this again after a settings visit.
     */
    private void loadImages() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }

        loadImageForSDCard();
    }

    private void initImageList() {
        // Column count follows the current orientation: 4 in portrait, 6 otherwise.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            mLayoutManager = new GridLayoutManager(this, 4);
        } else {
            mLayoutManager = new GridLayoutManager(this, 6);
        }

        rvImage.setLayoutManager(mLayoutManager);
        // Tapping the adapter's capture item goes through a camera permission request with code 1,
        // which leads to grant and the camera Intent.
        mAdapter = new ImageSelectorAdapter(this, mMaxCount, isSingle) {
            @Override
            public void doCaptureImage() {
                PermissUtil.needPermission(ImageSelectorActivity.this, 1, new String[]{Manifest.permission.CAMERA});
            }
        };
        rvImage.setAdapter(mAdapter);
        ((SimpleItemAnimator) rvImage.getItemAnimator()).setSupportsChangeAnimations(false);

        if (mFolders != null && !mFolders.isEmpty()) {
            setFolder(mFolders.get(0), 0);
        }

        mAdapter.setOnImageSelectListener(new ImageSelectorAdapter.OnImageSelectListener() {
            @Override
            public void OnImageSelect(Image image, boolean isSelect, int selectCount) {
                image.setSelected(isSelect);
                setSelectImageCount(selectCount);
            }
        });

        mAdapter.setOnItemClickListener(new ImageSelectorAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(Image image, int position) {
                // Tapping an image previews the whole current folder starting at that image, not
                // just the selection.
                toPreviewActivity(mAdapter.getData(), position);
            }
        });
    }

    /**
     * Does nothing for a null or empty list, so preview never opens with no images.
     */
    private void toPreviewActivity(ArrayList<Image> arrayList, int position) {
        if (arrayList != null && !arrayList.isEmpty()) {
            PreviewActivity.openActivity(ImageSelectorActivity.this, arrayList, mAdapter.getSelectImages(), isSingle, mMaxCount, position);
        }
    }

    /**
     * The loader callback may come from another thread, so folder state and views are updated on
     * the UI thread; the first folder is marked selected and shown.
     */
    private void loadImageForSDCard() {
        ImageModelUtil.loadImageForSDCard(this, new ImageModelUtil.DataCallback() {
            @Override
            public void onSuccess(final ArrayList<Folder> folders) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mFolders.clear();
                        mFolders.addAll(folders);
                        if (mFolders != null && !mFolders.isEmpty()) {
                            mFolders.get(0).setSelected(true);
                            setFolder(mFolders.get(0), 0);
                        }
                    }
                });
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Paths are gathered on a worker thread from the adapter's selection list, then the result is
     * set and the activity finished on the UI thread. Order follows the selection list; an empty
     * selection would yield an empty list, but the confirm button is disabled at count 0.
     */
    private void confirm() {
        if (mAdapter == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Image> arrayList = mAdapter.getSelectImages();
                final ArrayList<String> images = new ArrayList<>();
                for (Image image : arrayList) {
                    images.add(image.getPath());
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent data = new Intent();
                        data.putStringArrayListExtra("select_result", images);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                });
            }
        }).start();
    }

    /**
     * Returns early until initView has found the views. A count of 0 disables confirm and preview
     * and shows plain labels. Otherwise the preview label shows the count, and in multi mode the
     * confirm label shows count/max, e.g. 2 of 9 gives "完成(2/9)", or just "完成(2)" when mMaxCount
     * is 0.
     */
    private void setSelectImageCount(int count) {
        if (btnConfirm == null) {
            return;
        }
        if (count == 0) {
            btnConfirm.setEnabled(false);
            btnPreview.setEnabled(false);
            tvConfirm.setText("完成");
            tvPreview.setText("预览");
        } else {
            btnConfirm.setEnabled(true);
            btnPreview.setEnabled(true);
            tvPreview.setText("预览(" + count + ")");
            if (isSingle) {
                tvConfirm.setText("完成");
            } else {
                if (mMaxCount > 0) {
                    tvConfirm.setText("完成(" + count + "/" + mMaxCount + ")");
                } else {
                    tvConfirm.setText("完成(" + count + ")");
                }
            }
        }
    }

    /**
     * No-op for a null folder, before the adapter exists, or when the folder equals mFolder.
     * Otherwise the name and images are refreshed, and the grid scrolls to the image count when
     * select is 0 and to one less otherwise, e.g. 20 images give position 20 or 19.
     */
    private void setFolder(Folder folder, int select) {
        if (folder != null && mAdapter != null && !folder.equals(mFolder)) {
            mFolder = folder;
            tvFolderName.setText(folder.getName());
            mAdapter.refresh(folder.getImages(), select);
            if (select == 0) {
                rvImage.getLayoutManager().scrollToPosition(mFolder.getImages().size());
            } else {
                rvImage.getLayoutManager().scrollToPosition(mFolder.getImages().size() - 1);
            }
        }
    }

    private void setStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#373c3d"));
        }
    }

    //获取第一个可见的item
    private int getFirstVisibleItem() {
        return mLayoutManager.findFirstVisibleItemPosition();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);


        if (mLayoutManager == null || mAdapter == null) {
            return;
        }

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mLayoutManager.setSpanCount(3);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mLayoutManager.setSpanCount(5);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (isToSettings) {
            isToSettings = false;
            loadImages();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissUtil.doPerResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                if (!showRequestPermission) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                    isToSettings = true;
                    startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
                    return;
                } else {
                    return;
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reports the same cancel result as the cancel button before the default key handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent data = new Intent();
            data.putExtra(RESULT_CANCEL, 1);
            setResult(RESULT_CODE_JUST_CANCEL, data);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}

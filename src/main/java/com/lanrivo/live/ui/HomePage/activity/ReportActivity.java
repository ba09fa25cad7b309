/*
 * Collects a complaint about the id passed as "reportId": a description, a phone number and up to
 * three images, one per slot. Tapping a slot requests camera and storage permissions and records
 * which slot was tapped. When grant reports request code 1, an image picker opens, and the chosen
 * or captured path is stored in paths under that slot and shown in its ImageView. Submitting
 * validates the inputs, builds a multipart form with the text fields and every stored image,
 * uploads it, and closes the screen once the server confirms.
 */
package com.lanrivo.live.ui.HomePage.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.album.ImageSelectorActivity;
import com.lanrivo.live.common.base.BaseActivity;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.net.UrlTools;
import com.lanrivo.live.net.upload.ApiUtil;
import com.lanrivo.live.ui.HomePage.entity.UploadFileEntity;
import com.lanrivo.live.ui.view.dialog.ShowDialog;
import com.lanrivo.live.utils.GlideUtils;
import com.lanrivo.live.utils.LiveUtils;
import com.lanrivo.live.utils.PermissUtil;
import com.lanrivo.live.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Response;

@EActivity(R.layout.layout_act_report)
public class ReportActivity extends BaseActivity {

    // 进入设置 跳转 requestCode
    public static final int REQUEST_PERMISSION_SETTING = 0x1;

    // 选择图片 requestCode
    public static final int REQUEST_CODE_SELECT_SINGLE_FOR_COVER = 0x88;

    private int reportId;
    private int cardType;//代表 点击了 投诉图片 的第几张 图片
    /**
     * Maps slot index (0 to 2) to the picked file path, kept in key order. Picking again for a
     * slot replaces its path, so there are at most three entries.
     */
    private Map<Integer, String> paths = new TreeMap<>();
    @ViewById
    ImageView pic1;
    @ViewById
    ImageView pic2;
    @ViewById
    ImageView pic3;
    @ViewById
    EditText et_content;
    @ViewById
    EditText tv_phone;
    @ViewById
    TextView commit;
    @ViewById
    TextView tv_top_bar_middle;

    /**
     * Starts the ReportActivity_ subclass, which binds the views before init runs. init reads the
     * id back with 0 as the default.
     */
    public static void launch(Context context,int reportId) {
        Intent intent = new Intent(context, ReportActivity_.class);
        intent.putExtra("reportId",reportId);
        context.startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissUtil.doPerResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first denied permission is acted on, then the loop stops. After "don't ask
        // again", the user is sent to the app settings page; otherwise nothing more is asked until
        // the next tap.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {//选择禁止之后不再询问的时候走这里
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                    intent.setData(uri);
                    // REQUEST_PERMISSION_SETTING links this launch to the check in
                    // onActivityResult that runs when the user comes back from settings.
                    startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
                } else {//选择禁止但没有点击不再询问的时候走这里
                }
                break;
            }
        }
    }

    /**
     * The request code 1 used here is the one grant matches to open the picker.
     */
    private void premisstion() {
        PermissUtil.needPermission(ReportActivity.this,
                1,
                new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}
        );
    }

    /**
     * A refusal shows the camera-permission toast before the base class handles it.
     */
    @Override
    public void denied(int requestCode) {
        ToastUtils.showErrorImage(R.string.tab_mine_camera_session);
        super.denied(requestCode);
    }

    @Override
    public void grant(int requestCode) {
        if (requestCode == 1) {
            openPhoto();
        }
        super.grant(requestCode);
    }

    /**
     * The picker's result comes back to onActivityResult under
     * REQUEST_CODE_SELECT_SINGLE_FOR_COVER.
     */
    public void openPhoto() {
        ImageSelectorActivity.openActivity(ReportActivity.this,
                REQUEST_CODE_SELECT_SINGLE_FOR_COVER, true, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from settings asks again only when everything was enabled there.
        if (requestCode == REQUEST_PERMISSION_SETTING) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                premisstion();
            }
        } else if (requestCode == REQUEST_CODE_SELECT_SINGLE_FOR_COVER) {
            //选择图片
            if (resultCode == Activity.RESULT_OK) {// 选择图片库
                // With no result data there is no path, so nothing is stored or shown.
                if (data == null) {
                    return;
                }
                ArrayList<String> images = data
                        .getStringArrayListExtra("select_result");
                doPickupImages(images);
            } else if (resultCode == ImageSelectorActivity.RESULT_CODE_CAPTURE_IMAGE) {// 拍照
                if (data == null) {
                    return;
                }
                // A capture returns a single path. It is wrapped in a list so both branches share
                // doPickupImages.
                ArrayList<String> list_capture = new ArrayList<>();
                String capturePath = data.getStringExtra("capture_result");
                list_capture.add(capturePath);
                doPickupImages(list_capture);
            }
        }
    }
    /**
     * Uses only the first path in the list. The slot is whatever cardType the last tap set; for
     * example, tapping pic3 sets cardType 2, and the path is stored under key 2 and loaded into
     * pic3.
     */
    @Override
    protected void doPickupImages(ArrayList<String> list_capture) {
        String path = list_capture.get(0);//图片路径
        paths.put(cardType,path);
        switch (cardType) {
            case 0:
                GlideUtils.loadImageView(this,path,pic1);
                break;
            case 1:
                GlideUtils.loadImageView(this,path,pic2);
                break;
            case 2:
                GlideUtils.loadImageView(this,path,pic3);
                break;
        }
    }

    @Click({R.id.rlBack,R.id.commit,R.id.pic1,R.id.pic2,R.id.pic3})
    void onClick(View view){
        switch (view.getId()){
            case R.id.rlBack:
                finish();
                break;
            case R.id.commit:
                commitReport();
                break;
            // cardType is assigned right after the permission request. The picker result is read
            // later, when it returns, and uses this value.
            case R.id.pic1:
                premisstion();
                cardType = 0;//代表 点击了１号投诉图片
                break;
            case R.id.pic2:
                premisstion();
                cardType = 1;
                break;
            case R.id.pic3:
                premisstion();
                cardType = 2;
                break;
        }
    }
    /**
     * Checks run in order: content, then phone, then at least one image. The first one that fails
     * shows a toast and nothing is sent.
     */
    private void commitReport() {
        String content = et_content.getText().toString().trim();
        String phone = tv_phone.getText().toString().trim();
        int size = paths.size();
        if(TextUtils.isEmpty(content)){
            ToastUtils.showErrorImage("请输入投诉内容");
            return;
        }
        if(TextUtils.isEmpty(phone)){
            ToastUtils.showErrorImage("请填写电话号码");
            return;
        }
        if(size==0){
            ToastUtils.showErrorImage("请添加图片");
            return;
        }
        // The text fields become form parts first. The user id from ConfigManager is sent as a
        // string, and reportId is 0 if the extra was missing.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("desc", content)
                .addFormDataPart("reportId",String.valueOf(reportId))
                .addFormDataPart("uid", ConfigManager.getUserId()+"")
                .addFormDataPart("phone",phone);
        // Entries come out in ascending slot order. With slots 2 and 0 filled, the first "file"
        // part is slot 0's image and the second is slot 2's. The loop runs size times, once per
        // entry.
        final Map<Integer,String> sortedPathsUtil = LiveUtils.sortMapByKey(paths);//根据key排序
        Iterator iterator = sortedPathsUtil.entrySet().iterator();
        for (int i = 0; i < size; i++) {
            Map.Entry entry = (Map.Entry)iterator.next();
            String value = (String)entry.getValue();   //图片路径
            File file = new File(value);
            // Every image is added under the same field name "file", each with its own file name.
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"),file);
            builder.addFormDataPart("file",file.getName(),body);
        }
        MultipartBody requestBody = builder.build();
        List<MultipartBody.Part> parts = requestBody.parts();
        mShowDialog();
        // The loading dialog is dismissed first in both callbacks. Retrofit's body() is null for
        // an unsuccessful HTTP status, and that case gets the generic failure toast.
        ApiUtil.uploadReport(parts).enqueue(new retrofit2.Callback<UploadFileEntity>() {
            @Override
            public void onResponse(Call<UploadFileEntity> call, Response<UploadFileEntity> response) {
                mDismissDialog();
                UploadFileEntity body = response.body();
                if(body == null){
                    ToastUtils.showErrorImage("失败");
                    return;
                }
                // Only a code equal to NET_SUCCESS shows the result dialog, and its callback
                // finishes the activity. Any other code shows the server's message.
                if(body.getCode()==UrlTools.NET_SUCCESS){
                    ShowDialog.showReportResult(ReportActivity.this, new ShowDialog.IFirstFlagLister() {
                        @Override
                        public void check(boolean isBd) {
                            finish();
                        }
                    });
                }else{
                    ToastUtils.showErrorImage(body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<UploadFileEntity> call, Throwable t) {
                ToastUtils.showErrorImage("失败");
                mDismissDialog();
            }
        });
    }

    @AfterViews
    void init(){
        // A missing extra leaves reportId at 0.
        reportId = getIntent().getIntExtra("reportId",0);
        tv_top_bar_middle.setText("投诉");
    }
}

/*
 * Collects a live-streaming certification request and uploads it, or shows an existing request
 * read-only. The user picks a type from a bottom-sheet dialog, types a name, phone and ID number,
 * and taps one of three photo slots. Each tap requests camera and storage permissions and records
 * the slot in cardType. A grant opens the image picker, and onActivityResult hands the chosen path
 * to doPickupImages, which stores it in paths under that slot and shows a preview. commit checks
 * the fields and that all three slots are filled, then sends everything as one multipart upload.
 * When the screen is launched with certification 1 or 3, init disables the form and fills it from
 * the server.
 */
package com.lanrivo.live.ui.Mine.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.album.ImageSelectorActivity;
import com.lanrivo.live.common.base.BaseActivity;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.net.ApiException;
import com.lanrivo.live.net.HttpSubscriber;
import com.lanrivo.live.net.ReponseData;
import com.lanrivo.live.net.UrlTools;
import com.lanrivo.live.net.repo.MineRepo;
import com.lanrivo.live.net.upload.ApiUtil;
import com.lanrivo.live.ui.HomePage.entity.UploadFileEntity;
import com.lanrivo.live.ui.Mine.entity.CertificationEntity;
import com.lanrivo.live.ui.Mine.entity.MineEntity;
import com.lanrivo.live.utils.GlideUtils;
import com.lanrivo.live.utils.LiveUtils;
import com.lanrivo.live.utils.PermissUtil;
import com.lanrivo.live.utils.ToastUtils;
import com.lanrivo.live.widget.ClearableEditText;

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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>
 * 描述：会员认证activity
 */
@EActivity(R.layout.layout_act_certification)
public class CertificationActivity extends BaseActivity {

    /**
     * The extra key "certificaiton" matches the one init reads. A missing extra counts as 0, which
     * gives an editable form.
     */
    public static void launch(Context context, int certification) {
        Intent intent = new Intent(context, CertificationActivity_.class);
        intent.putExtra("certificaiton", certification);
        context.startActivity(intent);
    }

    @ViewById
    TextView commit, certificationType, nickName, sex;
    @ViewById
    ClearableEditText trueName, phone, idCard;
    @ViewById
    LinearLayout rootView, llIDcard;
    @ViewById
    RelativeLayout certificaitonType;
    @ViewById
    ImageView cardHand, cardPositive, cardReverse;
    @ViewById
    TextView tv_top_bar_middle;
    private Dialog dialog;
    /**
     * Holds photo paths keyed by slot: 0 for cardPositive, 1 for cardReverse, 2 for cardHand.
     * Picking a slot again replaces its path, so the map holds at most three entries.
     */
    private Map<Integer, String> paths = new TreeMap<>();
    /**
     * The slot that the next picked image goes to. It is set on each photo tap and read when the
     * picker result arrives.
     */
    private int cardType;
    private int certificaiton;
    private MineEntity userData;


    @Click({R.id.rlBack, R.id.certificaitonType, R.id.trueName, R.id.phone, R.id.idCard, R.id.cardPositive, R.id.cardReverse, R.id.cardHand, R.id.commit})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.certificaitonType:
                showDialog();
                break;
            // Taps on trueName and phone are received but do nothing. idCard is also in the @Click
            // list but matches no case.
            case R.id.trueName:
            case R.id.phone:
                break;
            case R.id.cardPositive:
                //去选择相片
                premisstion();
                // cardType is set just after the permission request. It is read only later, when a
                // picked image comes back to doPickupImages.
                cardType = 0;
                break;
            case R.id.cardReverse:
                premisstion();
                cardType = 1;
                break;
            case R.id.cardHand:
                premisstion();
                cardType = 2;
                break;
            case R.id.commit:
                commit();

                break;
        }
    }

    private void premisstion() {
        PermissUtil.needPermission(this, REQUEST_PERMISSION_SETTING, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }


    /**
     * 显示资料dialog
     */
    public void showDialog() {
        // A new Dialog is created on each call and stored in dialog; the option listeners in
        // initDialog dismiss whichever dialog is stored there.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View bottomsheetdialog = LayoutInflater.from(this).inflate(R.layout.layout_certification_select_type, null);
        initDialog(bottomsheetdialog);
        dialog.setContentView(bottomsheetdialog);
        Window dialogWindow = dialog.getWindow();
        // The dialog is pinned to the bottom, with no decor padding and full screen width, so it
        // appears as an action sheet.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);
        dialog.show();
    }


    private void commit() {
        // Fields are checked in this order: type, phone, name, ID number, then photos. The first
        // empty one shows its toast and stops the submit.
        String type = certificationType.getText().toString().trim();
        String name = trueName.getText().toString().trim();
        String ph = phone.getText().toString().trim();
        String id = idCard.getText().toString().trim();
        if (TextUtils.isEmpty(type)) {
            ToastUtils.showErrorImage("请认证类型！");
            return;
        }
        if (TextUtils.isEmpty(ph)) {
            ToastUtils.showErrorImage("请输入联系方式！");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showErrorImage("请输入真实姓名！");
            return;
        }
        if (TextUtils.isEmpty(id)) {
            ToastUtils.showErrorImage("请输入身份证号！");
            return;
        }
        // An empty paths stops here. A partly filled map passes this check and is rejected further
        // down by the size < 3 test.
        if (paths.size() == 0) {
            ToastUtils.showErrorImage("请上传身份证！");
            return;
        }
        //上传
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("username", nickName.getText().toString())
                .addFormDataPart("type", type)
                .addFormDataPart("realname", name)
                .addFormDataPart("phone", ph)
                .addFormDataPart("idcard", id);
        Iterator<Map.Entry<Integer, String>> it = LiveUtils.sortMapByKey(paths).entrySet().iterator();
        int size = paths.size();
        // The only keys are 0, 1 and 2, so a size of 3 means every slot is filled. For example,
        // with cardPositive and cardHand picked the size is 2, and the upload stops with a toast.
        if (size < 3) {
            ToastUtils.showErrorImage("图片请上传完整！");
            return;
        }
        for (int i = 0; i < size; i++) {
            String name1 = "file";
            Map.Entry<Integer, String> itNext = it.next();
            String value = itNext.getValue();
            int key = itNext.getKey();
            File file = new File(value);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Every image goes into a part named "file" under the file's own name, so only the
            // order of the parts tells the slots apart.
            builder.addFormDataPart(name1, file.getName(), requestBody);
        }
        MultipartBody requestBody = builder.build();
        // Only the list of parts is passed to ApiUtil.uploadCertificaiton, with the text fields
        // and the images as separate parts.
        List<MultipartBody.Part> parts = requestBody.parts();
        // The progress dialog is shown before the call and dismissed in both onResponse and
        // onFailure.
        mShowDialog();
        ApiUtil.uploadCertificaiton(parts).enqueue(new Callback<UploadFileEntity>() {
            @Override
            public void onResponse(Call<UploadFileEntity> call, Response<UploadFileEntity> response) {
                mDismissDialog();
                UploadFileEntity body = response.body();
                // Retrofit returns a null body for a non-2xx response, and that case is reported
                // as a plain failure.
                if (body == null) {
                    ToastUtils.showErrorImage("失败");
                } else if (body.getCode() == UrlTools.NET_SUCCESS) {
                    ToastUtils.showCorrectImage("成功");
                    // Only a code equal to UrlTools.NET_SUCCESS closes the screen. Any other code
                    // shows the server's message and keeps the form open.
                    finish();
                } else {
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

    private void initDialog(View bottomsheetdialog) {
        bottomsheetdialog.findViewById(R.id.man).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen option's text becomes certificationType, which commit sends as the
                // "type" field.
                certificationType.setText("帅哥");
                dialog.dismiss();
            }
        });
        bottomsheetdialog.findViewById(R.id.woman).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                certificationType.setText("美女");
                dialog.dismiss();
            }
        });
        bottomsheetdialog.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling leaves certificationType unchanged.
                dialog.dismiss();
            }
        });
    }

    /**
     * Serves both as the permission request code and as the request code for the settings screen,
     * so grant and onActivityResult act on it in both roles.
     */
    public static final int REQUEST_PERMISSION_SETTING = 1;
    public static final int REQUEST_CODE_SELECT_SINGLE_FOR_COVER = 136;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissUtil.doPerResult sees the result first. The loop below only reacts to a denial.
        PermissUtil.doPerResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //只要有一个权限被拒绝，就会执行"缺少权限的操作"
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                //缺少权限时, 用户选择了禁止, 则提示用户, 缺少相应权限的提示信息
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                    // Coming back from settings continues in onActivityResult under
                    // REQUEST_PERMISSION_SETTING if the permissions were granted there.
                    startActivityForResult(intent, REQUEST_PERMISSION_SETTING);

                } else {
                    //被拒绝后, 不再弹窗
                }
                // Returns at the first denied permission, so at most one settings screen opens per
                // result.
                return;
            }
        }

    }

    public void openPhoto() {
        // The picker reports back under REQUEST_CODE_SELECT_SINGLE_FOR_COVER.
        ImageSelectorActivity.openActivity(this, REQUEST_CODE_SELECT_SINGLE_FOR_COVER, true, 1);

    }

    @Override
    public void denied(int requestCode) {
        ToastUtils.showErrorImage(R.string.tab_mine_camera_session);
        super.denied(requestCode);
    }

    @Override
    public void grant(int requestCode) {
        // Only this code opens the picker. premisstion always requests with it, so every granted
        // photo-slot request leads here.
        if (requestCode == REQUEST_PERMISSION_SETTING) {
            openPhoto();
        }
        super.grant(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        switch (requestCode) {
            case REQUEST_PERMISSION_SETTING:
                // All three permissions must now be granted, in which case premisstion runs again
                // to go through the normal grant path. Coming back from settings without them does
                // nothing.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    premisstion();
                }
                break;
            case REQUEST_CODE_SELECT_SINGLE_FOR_COVER:
                // RESULT_OK carries a list of picked paths. RESULT_CODE_CAPTURE_IMAGE carries one
                // camera path, which is wrapped in a list so both cases go through doPickupImages.
                // A null data intent is ignored in both cases.
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) return;
                    ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("select_result");
                    doPickupImages(stringArrayListExtra);
                } else if (resultCode == ImageSelectorActivity.RESULT_CODE_CAPTURE_IMAGE) {
                    if (data == null) return;
                    String captureImagePath = data.getStringExtra("capture_result");
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add(captureImagePath);
                    doPickupImages(arrayList);
                }
                break;
            default:
        }
    }

    @Override
    protected void doPickupImages(ArrayList<String> result) {
        // Only the first path is used, and an empty list throws IndexOutOfBoundsException here.
        String path = result.get(0);
        // The path is stored under the slot recorded at tap time, replacing any earlier photo for
        // that slot.
        paths.put(cardType, path);
        switch (cardType) {
            case 0:
                GlideUtils.loadImageView(this, path, cardPositive);
                break;
            case 1:
                GlideUtils.loadImageView(this, path, cardReverse);
                break;
            case 2:
                GlideUtils.loadImageView(this, path, cardHand);
                break;
        }
    }

    @AfterViews
    void init() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The values 1 and 3 make the screen read-only. Any other value, including the default 0,
        // leaves the form editable.
        certificaiton = getIntent().getIntExtra("certificaiton", 0);
        userData = ConfigManager.getUserData();
        if (userData != null) {
            nickName.setText(userData.getData().getNickname());
            // A sex value of "0" shows 男; any other value shows 女.
            sex.setText(userData.getData().getSex().equals("0") ? "男" : "女");
        }
        tv_top_bar_middle.setText("直播认证");
        if (certificaiton == 1 || certificaiton == 3) {
            certificaitonType.setEnabled(false);
            trueName.setEnabled(false);
            phone.setEnabled(false);
            idCard.setEnabled(false);
            cardPositive.setEnabled(false);
            cardReverse.setEnabled(false);
            cardHand.setEnabled(false);
            // INVISIBLE hides the button but keeps its space in the layout, so the read-only view
            // cannot be resubmitted.
            commit.setVisibility(View.INVISIBLE);
            // Server data is loaded only in read-only mode.
            initData();
        }
    }

    private void initData() {
        mShowDialog();
        MineRepo.getInstance().getCertification()
                .subscribe(new HttpSubscriber<ReponseData<CertificationEntity>>() {
                    @Override
                    protected void onSuccess(ReponseData<CertificationEntity> reponseData) {
                        mDismissDialog();
                        // A null response only closes the progress dialog.
                        if (reponseData == null) return;
                        CertificationEntity result = reponseData.getResult();
                        // Type 0 shows 男 and any other value shows 女, unlike the labels offered by
                        // the dialog in initDialog.
                        certificationType.setText(result.getType() == 0 ? "男" : "女");
                        trueName.setText(result.getRealname());
                        phone.setText(result.getPhone());
                        idCard.setText(result.getIdcard());
                        GlideUtils.loadImageView(CertificationActivity.this, result.getIdcardZhengmian(), cardPositive);
                        GlideUtils.loadImageView(CertificationActivity.this, result.getIdcardFanmian(), cardReverse);
                        GlideUtils.loadImageView(CertificationActivity.this, result.getIdcardShouchi(), cardHand);

                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        // On failure the dialog closes, and the read-only fields stay as they
                        // were.
                        mDismissDialog();
                    }
                });
    }
}

/*
 * Profile editor that takes the user's profile from the launch intent or the cached user data and
 * fills the screen. Each field can be changed in place through a choice dialog, a date picker, a
 * province/city/district wheel, or UserNickActivity, whose results come back as UserNickEvent over
 * EventBus. Saving sends the displayed values plus the sex and qgzk fields to MineRepo.updateData
 * and caches the returned user data. The avatar goes through its own upload in doPickupImages,
 * separate from save.
 */
package com.lanrivo.live.ui.Mine.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.album.ImageSelectorActivity;
import com.lanrivo.live.common.base.BaseActivity;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.event.UserNickEvent;
import com.lanrivo.live.net.ApiException;
import com.lanrivo.live.net.HttpSubscriber;
import com.lanrivo.live.net.ReponseData;
import com.lanrivo.live.net.UrlTools;
import com.lanrivo.live.net.repo.MineRepo;
import com.lanrivo.live.net.upload.ApiUtil;
import com.lanrivo.live.ui.HomePage.entity.UploadFileEntity;
import com.lanrivo.live.ui.Mine.entity.MineEntity;
import com.lanrivo.live.ui.view.OnWheelChangedListener;
import com.lanrivo.live.ui.view.WheelView;
import com.lanrivo.live.utils.GlideUtils;
import com.lanrivo.live.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 编辑资料：头像、昵称、性别、签名、生日、家乡、情感状况、职业，保存时提交user/update
 */
@EActivity(R.layout.layout_act_userdata)
public class UserDataActivity extends BaseActivity {
    @ViewById
    TextView tv_top_bar_middle, tv_top_bar_right;
    @ViewById
    TextView userNick, userSex, userSign, userBirthday, tvCity, tvEmotional, account, tvProfessional;
    @ViewById
    RelativeLayout changePhoto;
    @ViewById
    ImageView userPhoto;
    @ViewById
    LinearLayout wheel_selector;//省市区选择
    @ViewById(R.id.id_province)
    WheelView mViewProvince;
    @ViewById(R.id.id_city)
    WheelView mViewCity;
    @ViewById(R.id.id_district)
    WheelView mViewDistrict;

    /** 情感状况，下标即qgzk */
    private static final String[] QGZK = {"保密", "单身", "恋爱中", "已婚"};
    /**
     * The index matches the sex field: 0 is 男 and 1 is 女.
     */
    private static final String[] SEX = {"男", "女"};
    /** 省 -> (市 -> 区) */
    private final Map<String, Map<String, String[]>> cityData = new LinkedHashMap<>();
    /**
     * Profile being edited; it is set in init() and stays null only when init() finishes the
     * activity.
     */
    private MineEntity.DataBean data;
    private int sex;//0男 1女
    /**
     * Digit string that indexes QGZK. It keeps the loaded value, which may be null or out of
     * range, until the user picks from the dialog, and it is sent as is on save.
     */
    private String qgzk;

    public static void launch(Context context, MineEntity.DataBean data) {
        Intent intent = new Intent(context, UserDataActivity_.class);
        // Read back with getSerializableExtra under the same key in init().
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Click({R.id.changePhoto, R.id.rlNick, R.id.rlSex, R.id.rlsign, R.id.rlBirthday, R.id.rlCity, R.id.confirm, R.id.cancle,
            R.id.rlEmotional, R.id.rlProfessional, R.id.rlBack, R.id.tv_top_bar_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.changePhoto:
                ImageSelectorActivity.openActivity(this, REQUEST_CODE_ACTION_PICK_IMAGE, true, 1);
                break;
            case R.id.rlNick:
                // The type string sent to UserNickActivity is matched again in onEvent to decide
                // which field receives the edited text.
                UserNickActivity.launch(this, "nick");
                break;
            case R.id.rlsign:
                UserNickActivity.launch(this, "sign");
                break;
            case R.id.rlProfessional:
                UserNickActivity.launch(this, "job");
                break;
            case R.id.rlSex:
                new AlertDialog.Builder(this).setItems(SEX, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the item index in SEX, so sex stays 0 or 1.
                        sex = which;
                        userSex.setText(SEX[which]);
                    }
                }).show();
                break;
            case R.id.rlEmotional:
                new AlertDialog.Builder(this).setItems(QGZK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stored as the index digit, so picking 已婚 gives "3".
                        qgzk = String.valueOf(which);
                        tvEmotional.setText(QGZK[which]);
                    }
                }).show();
                break;
            case R.id.rlBirthday:
                showBirthday();
                break;
            case R.id.rlCity:
                wheel_selector.setVisibility(View.VISIBLE);
                break;
            case R.id.confirm:
                // The hometown becomes the three current wheel items joined by single spaces, and
                // save() sends that text.
                tvCity.setText(selected(mViewProvince) + " " + selected(mViewCity) + " " + selected(mViewDistrict));
                wheel_selector.setVisibility(View.GONE);
                break;
            case R.id.cancle:
                wheel_selector.setVisibility(View.GONE);
                break;
            case R.id.tv_top_bar_right:
                save();
                break;
        }
    }

    @AfterViews
    void init() {
        tv_top_bar_middle.setText("编辑资料");
        tv_top_bar_right.setText("保存");
        tv_top_bar_right.setVisibility(View.VISIBLE);
        // EventBus.register throws when the subscriber is already registered, so registration is
        // skipped in that case.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        data = (MineEntity.DataBean) getIntent().getSerializableExtra("data");
        // 我的页面数据还没加载时用缓存的资料
        if (data == null && ConfigManager.getUserData() != null) {
            data = ConfigManager.getUserData().getData();
        }
        // Without profile data there is nothing to show or save, so the screen closes before any
        // field is touched.
        if (data == null) {
            finish();
            return;
        }
        GlideUtils.loadCircleImageView(this, data.getImgurl(), userPhoto);
        account.setText(String.valueOf(data.getUsId()));
        userNick.setText(data.getNickname());
        // Only "0" maps to 男; any other value, null included, shows 女.
        sex = "0".equals(data.getSex()) ? 0 : 1;
        userSex.setText(SEX[sex]);
        userSign.setText(data.getGxqm());
        userBirthday.setText(data.getBirthday());
        tvCity.setText(data.getHometown());
        qgzk = data.getQgzk();
        // Only a single digit from 0 to 3 is used as an index. For example, "2" shows 恋爱中, while
        // null or "7" shows 保密 and leaves qgzk unchanged.
        int q = qgzk == null || !qgzk.matches("[0-3]") ? 0 : Integer.parseInt(qgzk);
        tvEmotional.setText(QGZK[q]);
        tvProfessional.setText(data.getJob());
        initWheel();
    }

    /**
     * 省市区滚轮：数据来自mine_city_data，每项为“省|市:区,区;市:区,区”
     */
    private void initWheel() {
        // An example entry "P|C1:D1,D2;C2:D3" gives province P with C1 -> [D1, D2] and C2 -> [D3].
        // An entry lacking '|', or a city lacking ':', throws ArrayIndexOutOfBoundsException.
        for (String line : getResources().getStringArray(R.array.mine_city_data)) {
            String[] provinceAndCities = line.split("\\|");
            Map<String, String[]> cities = new LinkedHashMap<>();
            for (String city : provinceAndCities[1].split(";")) {
                String[] cityAndDistricts = city.split(":");
                cities.put(cityAndDistricts[0], cityAndDistricts[1].split(","));
            }
            cityData.put(provinceAndCities[0], cities);
        }
        // Province items are set before updateCities, which reads the selected province to fill
        // the other two wheels.
        mViewProvince.setItems(cityData.keySet().toArray(new String[0]));
        updateCities();
        mViewProvince.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateCities();
            }
        });
        // A province change refreshes the cities and then the districts; a city change refreshes
        // only the districts.
        mViewCity.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDistricts();
            }
        });
    }

    private void updateCities() {
        // Looks up the city map of the current province, so the province wheel must hold cityData
        // keys.
        mViewCity.setItems(cityData.get(selected(mViewProvince)).keySet().toArray(new String[0]));
        updateDistricts();
    }

    private void updateDistricts() {
        // Districts come from the current province and city together, so the city wheel must
        // already list that province's cities.
        mViewDistrict.setItems(cityData.get(selected(mViewProvince)).get(selected(mViewCity)));
    }

    private static String selected(WheelView wheel) {
        // Returns the current item by index from the wheel's own item array.
        return wheel.getItems()[wheel.getCurrentItem()];
    }

    private void showBirthday() {
        Calendar calendar = Calendar.getInstance();
        // The default is 1 January 2000, since Calendar months start at 0.
        calendar.set(2000, 0, 1);
        String birthday = userBirthday.getText().toString();
        // Only text shaped like 1995-7-3 is parsed, and it sets the calendar to (1995, 6, 3)
        // because the month is zero-based.
        if (birthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            String[] ymd = birthday.split("-");
            calendar.set(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Adds back the month offset and pads month and day, so year 1995, month 6, day 3
                // becomes "1995-07-03".
                userBirthday.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * 保存资料
     */
    private void save() {
        mShowDialog();
        // Every field is sent from what the screen shows now, so unchanged fields are resent with
        // their loaded values.
        MineRepo.getInstance().updateData(userNick.getText().toString(), sex, userSign.getText().toString(),
                userBirthday.getText().toString(), qgzk, tvCity.getText().toString(), tvProfessional.getText().toString())
                .subscribe(new HttpSubscriber<ReponseData<MineEntity>>() {
                    @Override
                    protected void onSuccess(ReponseData<MineEntity> result) {
                        mDismissDialog();
                        // A null result ends here, with the dialog already dismissed.
                        if (result == null) return;
                        // State code 0 is success: the returned user data is cached and the screen
                        // closes. Any other code keeps the screen open and shows the message.
                        if (result.getResult().getStateCode() == 0) {
                            ConfigManager.saveUserData(result.getResult());
                            ToastUtils.showCorrectImage(result.getResult().getMsg());
                            finish();
                        } else {
                            ToastUtils.showErrorImage(result.getResult().getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        mDismissDialog();
                        ToastUtils.showErrorImage(e.getMessage());
                    }
                });
    }

    /**
     * 选好头像后上传，成功时服务器在msg中返回新头像地址
     */
    @Override
    protected void doPickupImages(ArrayList<String> imagePaths) {
        // Only the first picked path is uploaded; a null or empty list does nothing and shows no
        // dialog.
        if (imagePaths == null || imagePaths.isEmpty()) return;
        File file = new File(imagePaths.get(0));
        // Sent as one multipart part named "file" that carries the file's own name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(part);
        mShowDialog();
        ApiUtil.uploadMemberIcon(parts).enqueue(new Callback<UploadFileEntity>() {
            @Override
            public void onResponse(Call<UploadFileEntity> call, Response<UploadFileEntity> response) {
                mDismissDialog();
                UploadFileEntity body = response.body();
                // Retrofit gives a null body when nothing was parsed, as with an HTTP error
                // status, and that case shows the generic failure text.
                if (body != null && body.getCode() == UrlTools.NET_SUCCESS) {
                    // Both the cached head and the on-screen image take the URL from msg; save()
                    // does not carry the avatar.
                    ConfigManager.setUserHead(body.getMsg());
                    GlideUtils.loadCircleImageView(UserDataActivity.this, body.getMsg(), userPhoto);
                    ToastUtils.showCorrectImage("头像修改成功");
                } else {
                    ToastUtils.showErrorImage(body == null ? "上传失败" : body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<UploadFileEntity> call, Throwable t) {
                mDismissDialog();
                ToastUtils.showErrorImage("上传失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so that no UserNickEvent reaches a destroyed screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 昵称、签名、职业在UserNickActivity中修改后回到这里
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserNickEvent event) {
        // ThreadMode.MAIN delivers the event on the main thread, so the TextViews can be set here.
        // Any type other than nick or sign, such as job, lands in tvProfessional.
        if ("nick".equals(event.type)) {
            userNick.setText(event.nick);
        } else if ("sign".equals(event.type)) {
            userSign.setText(event.nick);
        } else {
            tvProfessional.setText(event.nick);
        }
    }
}

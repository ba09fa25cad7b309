/*
 * Shows a user's profile header: bindData fills the avatar, name, sex icon, level, verification
 * label and signature from a MineEntity.DataBean, then shows a noble badge and photo background if
 * the user's id is in a noble list stored as JSON in ConfigManager. Taps on back, home page, live
 * and video post a UserInfoEvent with codes 3, 0, 1 and 2 on the default EventBus. The three tab
 * taps also recolour the tab labels. The view fields are only assigned once the layout is inflated
 * and bound, so bindData must run after that.
 */
package com.lanrivo.live.ui.HomePage.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.common.constant.IConstant;
import com.lanrivo.live.event.UserInfoEvent;
import com.lanrivo.live.ui.HomePage.entity.NobleListEntity;
import com.lanrivo.live.ui.Mine.entity.MineEntity;
import com.lanrivo.live.utils.GlideUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EViewGroup(R.layout.layout_frag_userheader)
public class UserInfoHeaderView extends LinearLayout {

    /**
     * Each field is assigned by looking up the view whose id matches the field name, so renaming a
     * field requires a matching id in the layout.
     */
    @ViewById
    TextView homePage, live, video, userName, level, userSign, certification;
    @ViewById
    ImageView userPhoto, userSex, blurBg, nobleType, ivNobleBg;

    /**
     * Kept for the image loader in bindData.
     */
    private Context mContext;

    public UserInfoHeaderView(Context context) {
        super(context);
        mContext = context;
    }

    public UserInfoHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public UserInfoHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @AfterViews
    void init() {

    }

    /**
     * The selected tab is recorded only in the label colours: the tapped label gets #eb2f7d and
     * the other two get #686868. Back only posts its event.
     */
    @Click({R.id.back, R.id.live, R.id.homePage, R.id.video})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                EventBus.getDefault().post(new UserInfoEvent(3));
                break;
            case R.id.live:
                live.setTextColor(Color.parseColor("#eb2f7d"));
                homePage.setTextColor(Color.parseColor("#686868"));
                video.setTextColor(Color.parseColor("#686868"));
                EventBus.getDefault().post(new UserInfoEvent(1));
                break;
            case R.id.homePage:
                homePage.setTextColor(Color.parseColor("#eb2f7d"));
                live.setTextColor(Color.parseColor("#686868"));
                video.setTextColor(Color.parseColor("#686868"));
                EventBus.getDefault().post(new UserInfoEvent(0));
                break;
            case R.id.video:
                video.setTextColor(Color.parseColor("#eb2f7d"));
                homePage.setTextColor(Color.parseColor("#686868"));
                live.setTextColor(Color.parseColor("#686868"));
                EventBus.getDefault().post(new UserInfoEvent(2));
                break;
        }
    }

    public void bindData(MineEntity.DataBean data) {
        GlideUtils.loadCircleImageView(mContext, data.getImgurl(), userPhoto);
        userName.setText(data.getNickname());
        // Only the exact string "0" selects the man icon; every other value selects the women
        // icon.
        if (data.getSex().equals("0")) {
            userSex.setImageResource(R.drawable.man);
        } else {
            userSex.setImageResource(R.drawable.women);
        }
        // Prepending "" turns the level into a String, so it is shown as text.
        level.setText("" + data.getDengji());
        // Three cases: 0 and 1 each get their own label, and any other value (for example 2 or -1)
        // gets the third label.
        int authFlag = data.getRenzheng();
        if (authFlag == 0) {
            certification.setText("\u672a\u8ba4\u8bc1");
        } else if (authFlag == 1) {
            certification.setText("\u5ba1\u6838\u4e2d");
        } else {
            certification.setText("\u5df2\u8ba4\u8bc1");
        }
        userSign.setText(data.getGxqm());
        // The stored list is parsed again on every bindData call; if it is null or empty, all
        // noble handling is skipped.
        String nobleString = ConfigManager.getNobleListString();
        if (!TextUtils.isEmpty(nobleString)) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // JwListBean objects rather than generic maps.
            Type listType = new TypeToken<List<NobleListEntity.JwListBean>>() {
            }.getType();
            List<NobleListEntity.JwListBean> tempNobleList = new Gson().fromJson(nobleString, listType);
            // The id is turned into a String here and parsed back to an int inside
            // getNobleMembers.
            int nobleMemberType = getNobleMembers(tempNobleList, data.getUsId() + "");
            // The returned type is used directly as an index into both IConstant arrays, so it
            // must be within their bounds.
            if (nobleMemberType != -1) {
                nobleType.setVisibility(View.VISIBLE);
                nobleType.setImageResource(IConstant.nobleTypeList[nobleMemberType]);

                ivNobleBg.setVisibility(View.VISIBLE);
                ivNobleBg.setImageResource(IConstant.nobleTypePhotoBg[nobleMemberType]);
            }
        }
    }

    /**
     * Returns the noble type of the given user, or -1 if the user is not in the list.
     */
    private int getNobleMembers(List<NobleListEntity.JwListBean> nobleMemberList, String userID) {
        // A linear scan where the first match wins if ids repeat. For example, userID "42" is
        // parsed to 42 and compared with each getId().
        for (NobleListEntity.JwListBean nobleMember : nobleMemberList) {
            if (nobleMember.getId() == Integer.parseInt(userID))
                return nobleMember.getType();
        }
        // Also returned for an empty list.
        return -1;
    }
}

/*
 * Full-screen pager over the lists handed in by openActivity through static fields. onCreate takes
 * those lists over and clears the fields. Selecting the current picture changes both its Image
 * flag and the shared selection list: single mode replaces the selection, and multi mode stops at
 * mMaxCount. After each change the select icon and the confirm label are redrawn. Tapping a
 * picture shows or hides both bars, and finish reports whether confirm was pressed.
 */
package com.lanrivo.live.album;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.base.BaseActivity;
import com.lanrivo.live.common.constant.IConstant;
import com.lanrivo.live.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 大图预览：左右滑动查看图片，可选中/取消选中，点确定直接完成选择。
 * 结束时总是以 IConstant.RESULT_CODE 返回，IS_CONFIRM 表示是否点了确定。
 */
public class PreviewActivity extends BaseActivity {

    private static final String POSITION = "position";

    /**
     * 图片列表通过静态变量传递，不放进 Intent：两个页面操作的是同一份列表和同一批 Image 对象，
     * 这里的选中变化在返回后 ImageSelectorActivity 直接可见，图片多时也不会超出 Intent 大小。
     */
    private static ArrayList<Image> tempImages;
    private static ArrayList<Image> tempSelectImages;

    /**
     * These hold the caller's own list objects when openActivity supplied them, so edits here
     * change the caller's data directly.
     */
    private ArrayList<Image> mImages;
    private ArrayList<Image> mSelectImages;
    private boolean isSingle;
    private int mMaxCount;
    private boolean isConfirm = false;
    private boolean isShowBar = true;

    private ViewPager vpImage;
    private TextView tvIndicator;
    private TextView tvConfirm;
    private FrameLayout btnConfirm;
    private TextView tvSelect;
    private View rlTopBar;
    private View rlBottomBar;

    public static void openActivity(Activity activity, ArrayList<Image> images, ArrayList<Image> selectImages,
                                    boolean isSingle, int maxSelectCount, int position) {
        tempImages = images;
        tempSelectImages = selectImages;
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putExtra(IConstant.MAX_SELECT_COUNT, maxSelectCount);
        intent.putExtra(IConstant.IS_SINGLE, isSingle);
        intent.putExtra(POSITION, position);
        // The same constant serves as the request code here and as the result code in finish.
        activity.startActivityForResult(intent, IConstant.RESULT_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_act_preview);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // When the static fields are null, empty lists are used instead. Clearing the fields right
        // away lets a later opening start only from what its own openActivity call stored.
        mImages = tempImages != null ? tempImages : new ArrayList<Image>();
        mSelectImages = tempSelectImages != null ? tempSelectImages : new ArrayList<Image>();
        tempImages = null;
        tempSelectImages = null;
        Intent intent = getIntent();
        // A missing count reads as 0, which clickSelect and the confirm label both treat as no
        // limit.
        mMaxCount = intent.getIntExtra(IConstant.MAX_SELECT_COUNT, 0);
        isSingle = intent.getBooleanExtra(IConstant.IS_SINGLE, false);

        vpImage = (ViewPager) findViewById(R.id.vp_image);
        tvIndicator = (TextView) findViewById(R.id.tv_indicator);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        btnConfirm = (FrameLayout) findViewById(R.id.btn_confirm);
        tvSelect = (TextView) findViewById(R.id.tv_select);
        rlTopBar = findViewById(R.id.rl_top_bar);
        rlBottomBar = findViewById(R.id.rl_bottom_bar);

        initListener();
        initViewPager(intent.getIntExtra(POSITION, 0));
        setSelectImageCount(mSelectImages.size());
    }

    private void initListener() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isConfirm becomes true only here, so leaving by the back button reports false.
                isConfirm = true;
                finish();
            }
        });
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSelect();
            }
        });
    }

    private void initViewPager(int position) {
        ImageSelectorPagerAdapter adapter = new ImageSelectorPagerAdapter(this, mImages);
        vpImage.setAdapter(adapter);
        adapter.setOnItemClickListener(new ImageSelectorPagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Image image) {
                // 点击大图显示/隐藏上下栏
                isShowBar = !isShowBar;
                rlTopBar.setVisibility(isShowBar ? View.VISIBLE : View.GONE);
                rlBottomBar.setVisibility(isShowBar ? View.VISIBLE : View.GONE);
            }
        });
        vpImage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // An out-of-range start falls back to the first page. Position 7 with 5 images opens index
        // 0.
        if (position < 0 || position >= mImages.size()) {
            position = 0;
        }
        vpImage.setCurrentItem(position, false);
        // Called directly because setCurrentItem does not report onPageSelected when the page does
        // not change, such as position 0.
        showPage(position);
    }

    private void showPage(int position) {
        // The indicator counts from 1 and shows "0/0" for an empty list. Index 2 of 5 shows "3/5".
        tvIndicator.setText((mImages.isEmpty() ? 0 : position + 1) + "/" + mImages.size());
        // The bound check covers an empty list, where position 0 has no image.
        if (position < mImages.size()) {
            changeSelect(mImages.get(position));
        }
    }

    /**
     * 选中/取消当前图片。单选时先清掉之前的选择；多选时超过最大数量不再添加。
     * Image 的选中标记和选中列表一起改，返回后相册列表按标记刷新。
     */
    private void clickSelect() {
        int position = vpImage.getCurrentItem();
        // With no images the current item is 0, so this check returns before any list access.
        if (position >= mImages.size()) {
            return;
        }
        Image image = mImages.get(position);
        // contains and remove use Image.equals, so they match any selected entry with the same
        // path, not only the same object.
        if (mSelectImages.contains(image)) {
            mSelectImages.remove(image);
            image.setSelected(false);
        } else if (isSingle) {
            // The old selections are unflagged before the list is cleared, so no Image keeps a
            // stale mark.
            for (Image selected : mSelectImages) {
                selected.setSelected(false);
            }
            mSelectImages.clear();
            mSelectImages.add(image);
            image.setSelected(true);
        } else if (mMaxCount <= 0 || mSelectImages.size() < mMaxCount) {
            mSelectImages.add(image);
            image.setSelected(true);
        } else {
            ToastUtils.showErrorImage(R.string.toast_pick_up_image_num_limit);
        }
        // The icon and the count are redrawn even when the limit blocked the add, and they then
        // show unchanged state.
        changeSelect(image);
        setSelectImageCount(mSelectImages.size());
    }

    private void changeSelect(Image image) {
        // The icon follows membership in the selection list, not the Image's own flag.
        tvSelect.setCompoundDrawablesWithIntrinsicBounds(mSelectImages.contains(image)
                ? R.drawable.icon_image_select : R.drawable.icon_image_unselect, 0, 0, 0);
    }

    private void setSelectImageCount(int count) {
        // Confirm is disabled while nothing is selected, so a confirmed result always carries at
        // least one image.
        btnConfirm.setEnabled(count > 0);
        // Single mode or nothing selected shows "完成". Multi mode with mMaxCount 9 and 3 selected
        // shows "完成(3/9)". Without a cap it shows "完成(3)".
        if (count == 0 || isSingle) {
            tvConfirm.setText("完成");
        } else if (mMaxCount > 0) {
            tvConfirm.setText("完成(" + count + "/" + mMaxCount + ")");
        } else {
            tvConfirm.setText("完成(" + count + ")");
        }
    }

    /**
     * 不论怎样结束都把是否确定带回给 ImageSelectorActivity。
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        // isConfirm is false unless the confirm button ended the screen.
        intent.putExtra(IConstant.IS_CONFIRM, isConfirm);
        setResult(IConstant.RESULT_CODE, intent);
        super.finish();
    }
}

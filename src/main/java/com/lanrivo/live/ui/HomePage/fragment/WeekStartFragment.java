/*
 * Shows a four-page week-star screen: a ViewPager of four child pages, a row of four tab layouts,
 * and four gift icons with names drawn from shared lists in IConstant. After the views are bound,
 * init draws the current week's gifts, builds the pages and wires the pager. Tab clicks move the
 * pager, and page changes mark the matching tab as selected. A label opens a bottom dialog that
 * switches between the current and the previous week; that switch refetches the gift list, writes
 * it into IConstant, sets IConstant.selectWeekStarType and refreshes the first page. IConstant
 * holds the gift lists, the chosen week type and a visibility flag, and this class shares that
 * state.
 */
package com.lanrivo.live.ui.HomePage.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.activity.FragPagerAdapter;
import com.lanrivo.live.common.base.BaseFragment;
import com.lanrivo.live.common.constant.IConstant;
import com.lanrivo.live.net.ApiException;
import com.lanrivo.live.net.HttpSubscriber;
import com.lanrivo.live.net.ReponseData;
import com.lanrivo.live.net.repo.MineRepo;
import com.lanrivo.live.ui.HomePage.entity.WeekStarEntity;
import com.lanrivo.live.utils.LiveUtils;
import com.lanrivo.live.utils.ToastUtils;
import com.netease.nim.chatroom.demo.entertainment.constant.GiftConstant;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.layout_frag_week_start)
public class WeekStartFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @ViewById
    ViewPager mViewPager;
    @ViewById
    LinearLayout llWeekStart1;
    @ViewById
    LinearLayout llWeekStart2;
    @ViewById
    LinearLayout llWeekStart3;
    @ViewById
    LinearLayout llWeekStart4;
    @ViewById
    TextView ivGiftName1;
    @ViewById
    TextView ivGiftName2;
    @ViewById
    TextView ivGiftName3;
    @ViewById
    TextView ivGiftName4;
    @ViewById
    TextView weekStarSelect;
    @ViewById
    ImageView wsImage1;
    @ViewById
    ImageView wsImage2;
    @ViewById
    ImageView wsImage3;
    @ViewById
    ImageView wsImage4;

    /**
     * Built in initView on the child fragment manager over fragmentList.
     */
    private FragPagerAdapter mAdapter;
    /**
     * Page order 0 to 3 matches tabs llWeekStart1 to llWeekStart4. Index 0 is refreshed when the
     * week changes, and index 1 is refreshed when it is selected.
     */
    List<BaseFragment> fragmentList;

    @AfterViews
    void init() {
        setWeekStarPic(0);
        initFragments();
        initView();
    }

    /**
     * Type 0 reads the current-week list, type 1 reads the previous-week list, and any other value
     * does nothing. Each gift id picks a drawable through LiveUtils and a title by direct index
     * into GiftConstant.titles, so an id outside that array's range throws.
     */
    private void setWeekStarPic(int type) {
        switch (type) {
            case 0:
                // A list with fewer than four entries leaves the icons and names as they are,
                // because indexes 0 to 3 are read.
                if (IConstant.weekStarIds.size() >= 4) {
                    wsImage1.setBackgroundResource(LiveUtils.getWeekStarDrawable(IConstant.weekStarIds.get(0).getGiftId()));
                    wsImage2.setBackgroundResource(LiveUtils.getWeekStarDrawable(IConstant.weekStarIds.get(1).getGiftId()));
                    wsImage3.setBackgroundResource(LiveUtils.getWeekStarDrawable(IConstant.weekStarIds.get(2).getGiftId()));
                    wsImage4.setBackgroundResource(LiveUtils.getWeekStarDrawable(IConstant.weekStarIds.get(3).getGiftId()));
                    ivGiftName1.setText(GiftConstant.titles[IConstant.weekStarIds.get(0).getGiftId()]);
                    ivGiftName2.setText(GiftConstant.titles[IConstant.weekStarIds.get(1).getGiftId()]);
                    ivGiftName3.setText(GiftConstant.titles[IConstant.weekStarIds.get(2).getGiftId()]);
                    ivGiftName4.setText(GiftConstant.titles[IConstant.weekStarIds.get(3).getGiftId()]);
                }
                break;
            case 1:
                // Same four-entry guard as case 0, applied to the previous-week list.
                if (IConstant.lastWeekStarIds.size() >= 4) {
                    wsImage1.setBackgroundResource(LiveUtils.getWeekStarDrawable(IConstant.lastWeekStarIds.get(0).getGiftId()));
                    wsImage2.setBackgroundResource(LiveUtils.getWeekStarDrawable(IConstant.lastWeekStarIds.get(1).getGiftId()));
                    wsImage3.setBackgroundResource(LiveUtils.getWeekStarDrawable(IConstant.lastWeekStarIds.get(2).getGiftId()));
                    wsImage4.setBackgroundResource(LiveUtils.getWeekStarDrawable(IConstant.lastWeekStarIds.get(3).getGiftId()));
                    ivGiftName1.setText(GiftConstant.titles[IConstant.lastWeekStarIds.get(0).getGiftId()]);
                    ivGiftName2.setText(GiftConstant.titles[IConstant.lastWeekStarIds.get(1).getGiftId()]);
                    ivGiftName3.setText(GiftConstant.titles[IConstant.lastWeekStarIds.get(2).getGiftId()]);
                    ivGiftName4.setText(GiftConstant.titles[IConstant.lastWeekStarIds.get(3).getGiftId()]);
                }
                break;
        }
    }

    private void initFragments() {
        fragmentList = new ArrayList<>();
        fragmentList.add(WeekStartOneFragment_.builder().build());
        fragmentList.add(WeekStartTwoFragment_.builder().build());
        fragmentList.add(WeekStartThreeFragment_.builder().build());
        fragmentList.add(WeekStartFourFragment_.builder().build());
    }

    private void initView() {
        FragmentManager fragmentManager = getChildFragmentManager();
        mAdapter = new FragPagerAdapter(fragmentManager, fragmentList);
        mViewPager.setAdapter(mAdapter);
        // The page listener is attached only after this call, so the first tab's selected state is
        // set by calling onTabChanged directly.
        mViewPager.setCurrentItem(0);
        onTabChanged(0);
        mViewPager.setOnPageChangeListener(this);
        // With four pages, a limit of 3 keeps every page attached, so switching tabs does not
        // rebuild them.
        mViewPager.setOffscreenPageLimit(3);
    }

    private void onTabChanged(int position) {
        // Positions outside 0 to 3 leave the tab states unchanged.
        switch (position) {
            case 0:
                modifyButtonStatu(llWeekStart1);
                break;
            case 1:
                modifyButtonStatu(llWeekStart2);
                break;
            case 2:
                modifyButtonStatu(llWeekStart3);
                break;
            case 3:
                modifyButtonStatu(llWeekStart4);
                break;
        }
    }

    private void modifyButtonStatu(View statuView) {
        // Compares by identity. When statuView is one of the four layouts, exactly that one ends
        // up selected; for any other view none does.
        llWeekStart1.setSelected(statuView == llWeekStart1);
        llWeekStart2.setSelected(statuView == llWeekStart2);
        llWeekStart3.setSelected(statuView == llWeekStart3);
        llWeekStart4.setSelected(statuView == llWeekStart4);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Stores visibility in the shared IConstant.isShowWeek before passing it on, so the flag
        // follows whether this page is shown to the user.
        IConstant.isShowWeek = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Click({R.id.llWeekStart1, R.id.llWeekStart2, R.id.llWeekStart3, R.id.llWeekStart4, R.id.weekStarSelect})
    void onClick(View view) {
        // Tab clicks only move the pager; the selected tab is then updated through onPageSelected.
        switch (view.getId()) {
            case R.id.llWeekStart1: {
                mViewPager.setCurrentItem(0);
            }
            break;
            case R.id.llWeekStart2: {
                mViewPager.setCurrentItem(1);
            }
            break;
            case R.id.llWeekStart3: {
                mViewPager.setCurrentItem(2);
            }
            break;
            case R.id.llWeekStart4: {
                mViewPager.setCurrentItem(3);
            }
            break;
            case R.id.weekStarSelect:
                showDialog();
                break;
        }
    }

    private void showDialog() {

        // A new Dialog is built on each click and replaces the field, which the row listeners use
        // to dismiss it.
        dialog = new Dialog(getActivity(), R.style.ActionSheetDateDialogStyle);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_week_star_select_type, null);

        initDialog(view);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Zero decor padding together with a MATCH_PARENT width lets the sheet span the full
        // screen width at the bottom.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();

    }

    private void initDialog(View view) {
        CharSequence text = weekStarSelect.getText();
        // When the label holds either of the two listed strings, the thisWeek row gets #686868 and
        // the lastWeek row gets #999999. Any other text swaps the two colors.
        if (text.equals("历史周星") || text.equals("本周")) {
            ((TextView) view.findViewById(R.id.thisWeek)).setTextColor(Color.parseColor("#686868"));
            ((TextView) view.findViewById(R.id.lastWeek)).setTextColor(Color.parseColor("#999999"));
        } else {
            ((TextView) view.findViewById(R.id.thisWeek)).setTextColor(Color.parseColor("#999999"));
            ((TextView) view.findViewById(R.id.lastWeek)).setTextColor(Color.parseColor("#686868"));
        }
        // The fetch is asynchronous, so page 0 is refreshed here before the new list arrives. The
        // fetch's success path redraws only the icons.
        view.findViewById(R.id.thisWeek).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                weekStarSelect.setText("本周");
                selectThisIdData();
                IConstant.selectWeekStarType = 0;
                mViewPager.setCurrentItem(0);
                onTabChanged(0);
                fragmentList.get(0).setRefresh();
            }
        });
        view.findViewById(R.id.lastWeek).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                weekStarSelect.setText("上周");
                // The type is set to 1 before the fetch. Page 0 is refreshed now and again when
                // the fetch succeeds, and a failure resets the type and the label back to the
                // current week.
                IConstant.selectWeekStarType = 1;
                selectLastIdData();
                mViewPager.setCurrentItem(0);
                onTabChanged(0);
                fragmentList.get(0).setRefresh();
            }
        });

    }

    /**
     * Replaces IConstant.weekStarIds with the server list, rebuilds weekStarIdList as its gift ids
     * in the same order, then redraws with type 0.
     */
    private void selectThisIdData() {
        // On failure the global lists keep their previous contents and the icons are redrawn
        // from them.
        MineRepo.getInstance().getIDList()
                .subscribe(new HttpSubscriber<ReponseData<WeekStarEntity>>() {

                    @Override
                    protected void onSuccess(ReponseData<WeekStarEntity> model) {
                        // A null response leaves the lists and the icons unchanged.
                        if (model == null) {
                            return;
                        }

                        // The list reference is replaced, while weekStarIdList is cleared and
                        // refilled in place, so holders of that list see the new ids.
                        IConstant.weekStarIds = model.getResult().getWeekStarList();
                        IConstant.weekStarIdList.clear();
                        for (int i = 0; i < IConstant.weekStarIds.size(); i++) {
                            IConstant.weekStarIdList.add(IConstant.weekStarIds.get(i).getGiftId());
                        }

                        setWeekStarPic(0);
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        setWeekStarPic(0);
                        ToastUtils.showErrorImage(e.getMessage());
                    }
                });
    }

    /**
     * Same flow for the previous week: writes lastWeekStarIds and lastWeekStarIdList, then redraws
     * with type 1.
     */
    private void selectLastIdData() {
        MineRepo.getInstance().getLastIdList()
                .subscribe(new HttpSubscriber<ReponseData<WeekStarEntity>>() {

                    @Override
                    protected void onSuccess(ReponseData<WeekStarEntity> model) {
                        if (model == null) {
                            return;
                        }

                        IConstant.lastWeekStarIds = model.getResult().getWeekStarList();
                        IConstant.lastWeekStarIdList.clear();
                        for (int i = 0; i < IConstant.lastWeekStarIds.size(); i++) {
                            IConstant.lastWeekStarIdList.add(IConstant.lastWeekStarIds.get(i).getGiftId());
                        }

                        setWeekStarPic(1);
                        // This second refresh runs once the previous-week data has been stored.
                        fragmentList.get(0).setRefresh();
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        // On failure the screen falls back to the current week: the label, the
                        // shared type and the icons are reset and page 0 is refreshed. The
                        // previous-week lists keep their old contents.
                        weekStarSelect.setText("本周");
                        IConstant.selectWeekStarType = 0;
                        setWeekStarPic(0);
                        fragmentList.get(0).setRefresh();
                        ToastUtils.showErrorImage(e.getMessage());
                    }
                });
    }

    /**
     * Set by showDialog; it stays null until the label is first clicked.
     */
    private Dialog dialog;

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int position) {
        mViewPager.setCurrentItem(position);
        // Of the four pages, only index 1 is refreshed on selection here.
        if (position == 1) {
            fragmentList.get(position).setRefresh();
        }
        onTabChanged(position);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}

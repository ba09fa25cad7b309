/*
 * Runs each job reachable from the main screen's Mine tab in its own test. Every test signs in,
 * either as a fixed account with its token or as a fresh user, opens the tab through MineHost,
 * taps an entry and takes the screen it started with next(). Backend work is asynchronous, so
 * outcomes are awaited with TestBackend.waitFor or waitForToast rather than read at once. Screens
 * started for a result are answered by hand with receiveResult. Tests that change data go back to
 * the tab with host.back() and wait for it to reload and show the change.
 */
package com.lanrivo.live.ui.Mine.fragment;

import static com.lanrivo.live.ui.HomePage.HomeScreens.text;
import static com.lanrivo.live.ui.Mine.MineHost.balance;
import static com.lanrivo.live.ui.Mine.MineHost.next;
import static com.lanrivo.live.ui.Mine.MineHost.text;
import static com.lanrivo.live.ui.Mine.MineHost.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lanrivo.live.R;
import com.lanrivo.live.TestBackend;
import com.lanrivo.live.activity.LoginActivity;
import com.lanrivo.live.activity.MainActivity;
import com.lanrivo.live.album.ImageSelectorActivity;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.net.repo.MineRepo;
import com.lanrivo.live.ui.Mine.MineHost;
import com.lanrivo.live.ui.Mine.activity.AboutUsActivity_;
import com.lanrivo.live.ui.Mine.activity.AccountActivity_;
import com.lanrivo.live.ui.Mine.activity.CertificationActivity_;
import com.lanrivo.live.ui.Mine.activity.EarningActivity_;
import com.lanrivo.live.ui.Mine.activity.FaceBackActivity_;
import com.lanrivo.live.ui.Mine.activity.FansActivity_;
import com.lanrivo.live.ui.Mine.activity.LevelActivity_;
import com.lanrivo.live.ui.Mine.activity.LevelExplainAct_;
import com.lanrivo.live.ui.Mine.activity.LiveFocusOnActivity_;
import com.lanrivo.live.ui.Mine.activity.MyVideoActivity_;
import com.lanrivo.live.ui.Mine.activity.NobleCenterActivity_;
import com.lanrivo.live.ui.Mine.activity.PhoneBindActivity_;
import com.lanrivo.live.ui.Mine.activity.RecordBanlanceActivity_;
import com.lanrivo.live.ui.Mine.activity.SettingActivity_;
import com.lanrivo.live.ui.Mine.activity.UserDataActivity_;
import com.lanrivo.live.ui.Mine.activity.UserNickActivity_;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** One job per test, as a user runs it: the main screen's Mine tab, then the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Test
    public void mineTabShowsTheSignedInUser() {
        MineHost.signIn(1005, "tok1005");
        // The balance is read from the backend before the tab opens, so the tab's figure can be
        // checked against it rather than against a fixed number.
        int balance = balance();
        MineHost host = MineHost.openMineTab();
        assertEquals("小雨", host.mineText(R.id.userName));
        assertEquals("ID: 1005", host.mineText(R.id.userId));
        assertEquals("3", host.mineText(R.id.level));
        assertEquals("3级", host.mineText(R.id.myLevel));
        assertEquals("未认证", host.mineText(R.id.certification));
        assertEquals(balance + "秀豆", host.mineText(R.id.myAccount));
        // Opening the tab for account 1005 also leaves its level, 3, in ConfigManager.
        assertEquals(3, ConfigManager.getUserLevel());
    }

    @Test
    public void profileEditChangesPhotoNickAndSign() throws IOException {
        MineHost.signInNewUser();
        MineHost host = MineHost.openMineTab();
        host.tap(R.id.userData);
        UserDataActivity_ data = next(UserDataActivity_.class);
        assertEquals(host.mineText(R.id.userName), text(data, R.id.userNick));

        // The photo picker is answered with a one-path list under "select_result". The toast
        // confirms that the chosen file was uploaded as the new head photo.
        data.findViewById(R.id.changePhoto).performClick();
        Intent pick = shadowOf(data).getNextStartedActivityForResult().intent;
        assertEquals(ImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(data).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", photo("head")));
        waitForToast("头像修改成功");

        data.findViewById(R.id.rlNick).performClick();
        UserNickActivity_ nick = next(UserNickActivity_.class);
        ((EditText) nick.findViewById(R.id.nick)).setText("新昵称");
        nick.findViewById(R.id.tv_top_bar_right).performClick();
        // Saving the nick closes the edit screen at once; the same UserNickActivity_ is reused for
        // the sign, entered through rlsign.
        assertTrue(nick.isFinishing());
        data.findViewById(R.id.rlsign).performClick();
        UserNickActivity_ sign = next(UserNickActivity_.class);
        ((EditText) sign.findViewById(R.id.nick)).setText("今天好开心");
        sign.findViewById(R.id.tv_top_bar_right).performClick();
        assertEquals("新昵称", text(data, R.id.userNick));
        assertEquals("今天好开心", text(data, R.id.userSign));

        // The data screen's own top-bar button sends the edits to the backend and finishes the
        // screen when it succeeds.
        data.findViewById(R.id.tv_top_bar_right).performClick();
        TestBackend.waitFor(data::isFinishing);
        host.back();
        // The tab shows the new nick only after it reloads the profile on return, so the test
        // waits instead of reading at once.
        TestBackend.waitFor(() -> "新昵称".equals(host.mineText(R.id.userName)));
        assertEquals("今天好开心", host.mineText(R.id.userSign));
    }

    @Test
    public void fansListShowsTheAnchorsFans() {
        MineHost.signIn(1001, "tok1001");
        MineHost host = MineHost.openMineTab();
        host.tap(R.id.liveFans);
        FansActivity_ fans = next(FansActivity_.class);
        ListView list = fans.findViewById(R.id.mListView);
        // The adapter can be null until the first page arrives; account 1001 is expected to have
        // at least three fans.
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 3);
        View row = list.getAdapter().getView(0, null, list);
        assertFalse(text(row, R.id.userName).isEmpty());
    }

    @Test
    public void followsListUnfollows() {
        MineHost.signInNewUser();
        // Called with 1001 and "guanzhu", the repo call leaves the fresh user following one
        // account, as the tab's count then asserts.
        MineHost.call(MineRepo.getInstance().cancleAttention(1001, "guanzhu"));
        MineHost host = MineHost.openMineTab();
        assertEquals("关注 1", host.mineText(R.id.liveFocusOn));
        host.tap(R.id.liveFocusOn);
        LiveFocusOnActivity_ follows = next(LiveFocusOnActivity_.class);
        ListView list = follows.findViewById(R.id.mListView);
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("小蓝", text(row, R.id.userName));
        // rlSelcet in the row is the follow toggle. After the toast, returning to the tab must
        // show the count dropping to 0.
        row.findViewById(R.id.rlSelcet).performClick();
        waitForToast("已取消关注");
        follows.finish();
        host.back();
        TestBackend.waitFor(() -> "关注 0".equals(host.mineText(R.id.liveFocusOn)));
    }

    @Test
    public void followsListLoadsAFailedPageOnTheNextTry() {
        // The followed set is 11 accounts: six fixed ids plus the five fresh users returned by
        // signInNewUser.
        List<Integer> ids = new ArrayList<>(Arrays.asList(1001, 1002, 1003, 1004, 1005, 1006));
        for (int i = 0; i < 5; i++) ids.add(MineHost.signInNewUser());
        // This last sign-in is the user who follows all 11 and views the list; that user is not
        // added to ids.
        MineHost.signInNewUser();
        for (int id : ids) MineHost.call(MineRepo.getInstance().cancleAttention(id, "guanzhu"));
        MineHost host = MineHost.openMineTab();
        host.tap(R.id.liveFocusOn);
        LiveFocusOnActivity_ follows = next(LiveFocusOnActivity_.class);
        ListView list = follows.findViewById(R.id.mListView);
        // The first page holds 10 rows, so the 11th follow can only arrive with the next page.
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        String token = ConfigManager.getUserToken();
        // A bad token makes the next page request fail; settle(500) gives that failure time to
        // land before the token is restored.
        ConfigManager.setUserToken("expired");
        follows.onLoadMore(null);
        TestBackend.settle(500);
        ConfigManager.setUserToken(token);
        // The retry must fetch the page that failed. The test expects the failed try not to
        // advance past it, so the list reaches exactly 11.
        follows.onLoadMore(null);
        TestBackend.waitFor(() -> list.getAdapter().getCount() == 11);
    }

    @Test
    public void aRechargeByAlipayEndsUnpaidWithTheBalanceUnchanged() {
        MineHost.signIn(1005, "tok1005");
        int before = balance();
        MineHost host = MineHost.openMineTab();
        host.tap(R.id.rlAccount);
        AccountActivity_ account = next(AccountActivity_.class);
        ListView list = account.findViewById(R.id.mListView);
        // Account 1005 sees six recharge options; the first costs ￥6.
        TestBackend.waitFor(() -> list.getAdapter().getCount() == 6);
        assertEquals(before + "秀豆", text(account, R.id.account));
        assertEquals("￥6", text(list.getAdapter().getView(0, null, list), R.id.rmb));
        // Choosing any option reveals the payment-type panel.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals(View.VISIBLE, account.findViewById(R.id.llSelectType).getVisibility());
        // PayTask.payV2 in this document always answers resultStatus "6001", never "9000", so the
        // Alipay payment fails. The balance must stay the same both on screen and in the backend.
        account.findViewById(R.id.alipay).performClick();
        waitForToast("支付失败");
        assertEquals(before + "秀豆", text(account, R.id.account));
        assertEquals(before, balance());
    }

    @Test
    public void recordsShowSpendingAndIncome() {
        MineHost.signIn(1004, "tok1004");
        MineHost host = MineHost.openMineTab();
        host.tap(R.id.recodeBalance);
        RecordBanlanceActivity_ records = next(RecordBanlanceActivity_.class);
        ViewPager pager = records.findViewById(R.id.vp_record);
        ListView pay = pageList(pager, 0);
        TestBackend.waitFor(() -> pay.getAdapter() != null && pay.getAdapter().getCount() >= 3);
        assertTrue(text(pay.getAdapter().getView(0, null, pay), R.id.xiuDou).startsWith("-"));
        // tvCharge switches the pager to the income page. Spending rows start with "-" and income
        // rows with "+".
        records.findViewById(R.id.tvCharge).performClick();
        TestBackend.waitFor(() -> pager.getCurrentItem() == 1);
        ListView income = pageList(pager, 1);
        TestBackend.waitFor(() -> income.getAdapter() != null && income.getAdapter().getCount() >= 1);
        assertTrue(text(income.getAdapter().getView(0, null, income), R.id.xiuDou).startsWith("+"));
    }

    /**
     * Waits for the page's fragment to have a view and returns that view's list. It relies on
     * getItem returning the same fragment the pager shows.
     */
    private static ListView pageList(ViewPager pager, int page) {
        android.support.v4.app.FragmentPagerAdapter adapter = (android.support.v4.app.FragmentPagerAdapter) pager.getAdapter();
        TestBackend.waitFor(() -> adapter.getItem(page).getView() != null);
        return adapter.getItem(page).getView().findViewById(R.id.mListView);
    }

    @Test
    public void nobleCenterOpensANobleAndDebitsTheBalance() {
        MineHost.signIn(1004, "tok1004");
        int before = balance();
        MineHost host = MineHost.openMineTab();
        host.tap(R.id.nobleCenter);
        NobleCenterActivity_ noble = next(NobleCenterActivity_.class);
        // The label matching the earlier balance shows that the screen has loaded; the default
        // title checked next is "男爵".
        TestBackend.waitFor(() -> text(noble, R.id.charge).equals("充值：" + before));
        assertEquals("男爵", text(noble, R.id.jueWeiTitle));
        noble.findViewById(R.id.instantOpen).performClick();
        // Opening a noble debits the balance. The label, the backend and ConfigManager must then
        // agree on the lower figure, and a dialog must be showing.
        TestBackend.waitFor(() -> !text(noble, R.id.charge).equals("充值：" + before));
        int after = balance();
        assertTrue(after < before);
        assertEquals("充值：" + after, text(noble, R.id.charge));
        assertEquals(after, ConfigManager.getUserAccount());
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void levelPagesShowTheLevelAndItsTable() {
        MineHost.signIn(1005, "tok1005");
        MineHost host = MineHost.openMineTab();
        host.tap(R.id.rlLevel);
        LevelActivity_ level = next(LevelActivity_.class);
        // Account 1005 is level 3. The explanation table has 51 rows, and the row at index 3 reads
        // V3.
        assertEquals("3", text(level, R.id.headerLevel));
        level.findViewById(R.id.levelExplain).performClick();
        LevelExplainAct_ explain = next(LevelExplainAct_.class);
        ListView table = explain.findViewById(R.id.mListView);
        ListAdapter rows = table.getAdapter();
        assertEquals(51, rows.getCount());
        assertEquals("V3", text(rows.getView(3, null, table), R.id.userLevel));
        // inPurt leads to the recharge screen; next() fails if AccountActivity_ was not started.
        explain.findViewById(R.id.inPurt).performClick();
        next(AccountActivity_.class);
    }

    @Test
    public void certificationUploadsThreePhotosAndShowsUnderReview() throws IOException {
        MineHost.signInNewUser();
        MineHost host = MineHost.openMineTab();
        host.tap(R.id.rlCertification);
        CertificationActivity_ cert = next(CertificationActivity_.class);
        cert.findViewById(R.id.certificaitonType).performClick();
        // The type dialog's woman choice is what the review screen later shows as "女".
        ShadowDialog.getLatestDialog().findViewById(R.id.woman).performClick();
        ((EditText) cert.findViewById(R.id.trueName)).setText("张三");
        ((EditText) cert.findViewById(R.id.phone)).setText("13912345678");
        ((EditText) cert.findViewById(R.id.idCard)).setText("110101199001011234");
        int[] cards = {R.id.cardPositive, R.id.cardReverse, R.id.cardHand};
        for (int i = 0; i < cards.length; i++) {
            // Permissions are granted before each card tap, so the tap goes straight to the image
            // picker and a start-for-result request is there to capture.
            shadowOf(cert).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            cert.findViewById(cards[i]).performClick();
            Intent pick = shadowOf(cert).getNextStartedActivityForResult().intent;
            assertEquals(ImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
            // Each card gets its own file, card0 to card2, so the three uploads differ.
            Intent picked = new Intent().putStringArrayListExtra("select_result", photo("card" + i));
            shadowOf(cert).receiveResult(pick, Activity.RESULT_OK, picked);
        }
        cert.findViewById(R.id.commit).performClick();
        TestBackend.waitFor(cert::isFinishing);
        host.back();
        // After the commit closes the screen, the reloaded tab must show the under-review status.
        // Reopening the screen must load the submitted name and type back from the backend.
        TestBackend.waitFor(() -> "审核中".equals(host.mineText(R.id.tvCertification)));
        host.tap(R.id.rlCertification);
        CertificationActivity_ review = next(CertificationActivity_.class);
        TestBackend.waitFor(() -> "张三".equals(text(review, R.id.trueName)));
        assertEquals("女", text(review, R.id.certificationType));
    }

    /**
     * Writes a fixed 8-byte header to a file in the cache directory and returns a one-element list
     * with its absolute path, the shape the picker's "select_result" extra carries.
     */
    private static ArrayList<String> photo(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getAbsolutePath());
        return paths;
    }

    @Test
    public void phoneBindSendsTheCodeAndBinds() {
        MineHost.signIn(1005, "tok1005");
        MineHost host = MineHost.openMineTab();
        host.tap(R.id.setting);
        SettingActivity_ setting = next(SettingActivity_.class);
        setting.findViewById(R.id.rlSafe).performClick();
        PhoneBindActivity_ bind = next(PhoneBindActivity_.class);
        ((EditText) bind.findViewById(R.id.phoneEdit)).setText("13800001005");
        // Tapping codeText asks for a code; its label turning to "请等待…" shows that the countdown
        // began. The test expects code 1234 to enable the button and bind the number.
        bind.findViewById(R.id.codeText).performClick();
        TestBackend.waitFor(() -> text(bind, R.id.codeText).startsWith("请等待"));
        ((EditText) bind.findViewById(R.id.codeEdit)).setText("1234");
        assertTrue(bind.findViewById(R.id.register_logon).isEnabled());
        bind.findViewById(R.id.register_logon).performClick();
        waitForToast("绑定成功");
        assertTrue(bind.isFinishing());
    }

    @Test
    public void feedbackIsSent() {
        MineHost.signIn(1005, "tok1005");
        MineHost host = MineHost.openMineTab();
        host.tap(R.id.report);
        FaceBackActivity_ feedback = next(FaceBackActivity_.class);
        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        // Sending the text must show the thank-you toast and close the screen.
        feedback.findViewById(R.id.tv_confirm).performClick();
        waitForToast("感谢您的反馈");
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutShowsTheVersion() {
        MineHost.signIn(1005, "tok1005");
        MineHost host = MineHost.openMineTab();
        host.tap(R.id.setting);
        SettingActivity_ setting = next(SettingActivity_.class);
        // The settings screen and About screen must show the same version text.
        assertEquals("V1.0", text(setting, R.id.version));
        setting.findViewById(R.id.aboutUs).performClick();
        AboutUsActivity_ about = next(AboutUsActivity_.class);
        assertEquals("V1.0", text(about, R.id.tv_version));
    }

    @Test
    public void logOutReturnsToTheSignIn() {
        MineHost.signInNewUser();
        MineHost host = MineHost.openMineTab();
        host.tap(R.id.setting);
        SettingActivity_ setting = next(SettingActivity_.class);
        // Logging out clears the login, finishes settings and starts MainActivity from the
        // application context.
        setting.findViewById(R.id.loginOut).performClick();
        TestBackend.waitFor(setting::isFinishing);
        assertFalse(ConfigManager.isLogin());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Only the two flags are masked and compared, so other flags on the intent do not fail the
        // test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                intent.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // MainActivity built from that intent while signed out must go on to LoginActivity.
        org.robolectric.Robolectric.buildActivity(MainActivity.class, intent).setup();
        next(LoginActivity.class);
    }
    @Test
    public void myVideosListTheUsersOwnVideos() {
        MineHost.signIn(1001, "tok1001");
        MineHost host = MineHost.openMineTab();
        host.tap(R.id.rlMyVideo);
        MyVideoActivity_ videos = next(MyVideoActivity_.class);
        android.widget.GridView grid = videos.findViewById(R.id.mGrideView);
        TestBackend.waitFor(() -> grid.getAdapter().getCount() >= 1);
        // Account 1001's first listed video shows 860 in its view-count field.
        assertEquals("860", text(grid.getAdapter().getView(0, null, grid), R.id.videoLookNum));
    }

    @Test
    public void earningsShowTheAnchorsIncome() {
        MineHost.signIn(1001, "tok1001");
        MineHost host = MineHost.openMineTab();
        // The earnings text is read from the tab before tapping, and the earnings screen must show
        // the same text.
        String earned = host.mineText(R.id.myEarn);
        host.tap(R.id.rlearning);
        EarningActivity_ earning = next(EarningActivity_.class);
        assertEquals(earned, text(earning, R.id.earning));
    }
}

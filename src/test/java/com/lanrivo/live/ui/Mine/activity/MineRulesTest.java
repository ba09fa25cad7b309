/*
 * Robolectric tests of refusals and locked forms on the Mine screens. Each test signs in, either
 * as a fixed user with its token or as a newly registered one. It then drives the app through
 * MineHost: open the Mine tab, tap an entry, start the requested screen with next, and wait for a
 * toast or view state. The balance is read straight from the account API, so it can be compared
 * before and after a refused purchase. The certification test expects user 1001 to be certified
 * and user 1006 to be under review.
 */
package com.lanrivo.live.ui.Mine.activity;

import static com.lanrivo.live.ui.Mine.MineHost.balance;
import static com.lanrivo.live.ui.Mine.MineHost.next;
import static com.lanrivo.live.ui.Mine.MineHost.text;
import static com.lanrivo.live.ui.Mine.MineHost.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lanrivo.live.R;
import com.lanrivo.live.TestBackend;
import com.lanrivo.live.ui.Mine.MineHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Rules of the Mine screens: refusals and locked forms. */
@RunWith(RobolectricTestRunner.class)
public class MineRulesTest {

    /**
     * Opens the account screen from the Mine tab and waits until its list holds six rows, so the
     * recharge test starts with the full list.
     */
    private static AccountActivity_ openAccount() {
        MineHost host = MineHost.openMineTab();
        host.tap(R.id.rlAccount);
        AccountActivity_ account = next(AccountActivity_.class);
        ListView list = account.findViewById(R.id.mListView);
        TestBackend.waitFor(() -> list.getAdapter().getCount() == 6);
        return account;
    }

    @Test
    public void rechargeNeedsTheAgreement() {
        MineHost.signIn(1005, "tok1005");
        AccountActivity_ account = openAccount();
        // After this tap the agreement counts as not accepted, as the expected toast shows.
        account.findViewById(R.id.llAgree).performClick();
        ListView list = account.findViewById(R.id.mListView);
        // performItemClick needs a row view. getView with a null convertView builds one for
        // position 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        waitForToast("请同意充值服务协议");
        // The payment-type panel stays hidden after the refusal.
        assertEquals(View.GONE, account.findViewById(R.id.llSelectType).getVisibility());
    }

    @Test
    public void nobleBeyondTheBalanceIsRefused() {
        MineHost.signIn(1005, "tok1005");
        // The balance is read before the screen opens, so the test can check that the refusal
        // leaves it unchanged.
        int before = balance();
        MineHost host = MineHost.openMineTab();
        host.tap(R.id.nobleCenter);
        NobleCenterActivity_ noble = next(NobleCenterActivity_.class);
        // The noble screen shows the balance after 充值：. Waiting for that text makes sure the
        // account answer is in before the tap.
        TestBackend.waitFor(() -> text(noble, R.id.charge).equals("充值：" + before));
        noble.findViewById(R.id.instantOpen).performClick();
        waitForToast("秀豆余额不足，请充值");
        assertEquals("充值：" + before, text(noble, R.id.charge));
        assertEquals(before, balance());
        // No dialog may be open: either none was shown, or the latest one has closed.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void certifiedUserCannotOpenCertificationAndAReviewIsReadOnly() {
        MineHost.signIn(1001, "tok1001");
        MineHost.openMineTab().tap(R.id.rlCertification);
        // User 1001 is certified, so the certification tap must start no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        MineHost.signIn(1006, "tok1006");
        MineHost host = MineHost.openMineTab();
        assertEquals("审核中", host.mineText(R.id.tvCertification));
        host.tap(R.id.rlCertification);
        CertificationActivity_ cert = next(CertificationActivity_.class);
        // While the review is pending, the form is read-only: commit is hidden and the name field
        // is disabled.
        assertEquals(View.INVISIBLE, cert.findViewById(R.id.commit).getVisibility());
        assertFalse(cert.findViewById(R.id.trueName).isEnabled());
    }

    @Test
    public void certificationNeedsAllThreePhotos() {
        // A newly registered user has no certification yet, so the form opens editable.
        MineHost.signInNewUser();
        MineHost host = MineHost.openMineTab();
        host.tap(R.id.rlCertification);
        CertificationActivity_ cert = next(CertificationActivity_.class);
        cert.findViewById(R.id.commit).performClick();
        // Commit checks the form in steps. The type is checked first, and once the type and fields
        // are filled, the ID photos are checked.
        waitForToast("请认证类型！");
        cert.findViewById(R.id.certificaitonType).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.woman).performClick();
        assertEquals("美女", text(cert, R.id.certificationType));
        ((EditText) cert.findViewById(R.id.trueName)).setText("李四");
        ((EditText) cert.findViewById(R.id.phone)).setText("13912345678");
        ((EditText) cert.findViewById(R.id.idCard)).setText("110101199001011234");
        cert.findViewById(R.id.commit).performClick();
        waitForToast("请上传身份证！");
        // The form stays open after the refusal.
        assertFalse(cert.isFinishing());
    }

    @Test
    public void phoneCodeNeedsAValidNumberAndWaitsTwoMinutes() {
        MineHost.signIn(1005, "tok1005");
        MineHost.openMineTab().tap(R.id.setting);
        next(SettingActivity_.class).findViewById(R.id.rlSafe).performClick();
        PhoneBindActivity_ bind = next(PhoneBindActivity_.class);
        ((EditText) bind.findViewById(R.id.phoneEdit)).setText("12345");
        // Five digits is not a valid number, so the tap is refused and the bind button stays
        // disabled.
        bind.findViewById(R.id.codeText).performClick();
        waitForToast("请填写正确手机号！");
        assertFalse(bind.findViewById(R.id.register_logon).isEnabled());
        ((EditText) bind.findViewById(R.id.phoneEdit)).setText("13800001005");
        bind.findViewById(R.id.codeText).performClick();
        // After a valid number, the code text turns into a countdown beginning with 请等待.
        TestBackend.waitFor(() -> text(bind, R.id.codeText).startsWith("请等待"));
        // A second tap during the countdown is refused.
        bind.findViewById(R.id.codeText).performClick();
        waitForToast("两分钟之内不能重复获取验证码");
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        MineHost.signIn(1005, "tok1005");
        MineHost.openMineTab().tap(R.id.report);
        FaceBackActivity_ feedback = next(FaceBackActivity_.class);
        // Confirming with no text entered must be refused and must leave the screen open.
        feedback.findViewById(R.id.tv_confirm).performClick();
        waitForToast("请输入内容！");
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void recordsOfANewUserShowNoData() {
        MineHost.signInNewUser();
        MineHost.openMineTab().tap(R.id.recodeBalance);
        RecordBanlanceActivity_ records = next(RecordBanlanceActivity_.class);
        // findViewById can return null while the screen is still loading, so the null check comes
        // before the visibility is read.
        TestBackend.waitFor(() -> records.findViewById(R.id.noData) != null
                && records.findViewById(R.id.noData).getVisibility() == View.VISIBLE);
    }
}

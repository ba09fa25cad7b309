package com.lanrivo.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.lanrivo.live.R;
import com.lanrivo.live.TestBackend;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.netease.nim.chatroom.demo.DemoCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sign-in from the launcher: the launcher sends a signed-out user to LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    private LoginActivity openFromLauncher() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    private static void submit(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.loginPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.loginPsw)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
    }

    @Test
    public void signingInStoresTheUserAndOpensTheMainScreen() {
        LoginActivity login = openFromLauncher();
        submit(login, "13800001004", "123456");
        TestBackend.waitFor(login::isFinishing);
        assertEquals(1004, ConfigManager.getUserId());
        assertEquals("tok1004", ConfigManager.getUserToken());
        assertEquals("1004", DemoCache.getAccount());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPhoneOrPasswordIsRefusedAndNothingStored() {
        LoginActivity login = openFromLauncher();
        submit(login, "12345", "123456");
        assertEquals("请填写正确手机号！", ShadowToast.getTextOfLatestToast());
        submit(login, "13800001001", "654321");
        TestBackend.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ConfigManager.isLogin());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

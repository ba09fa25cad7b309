/*
 * Starts the backend first so the app's host setting points at it. It then launches MainActivity
 * and follows each activity that gets started. When a phone is given and a login form is showing,
 * it fills the form and waits until the main screen is reached. It can tap a tab by its tag. After
 * letting network answers arrive, it draws the window into a fixed-size bitmap, saves it as a PNG,
 * and prints the visible texts. `current` is the one piece of state that follow() and run() share.
 */
package com.lanrivo.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrivo.live.activity.MainActivity;
import com.lanrivo.live.ui.HomePage.HomeScreens;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does (LiveApplication, then the launcher), follows the screens it opens,
 * signs in when -Dapp.phone/-Dapp.password are given, opens the main screen's tab -Dapp.tab (its title),
 * and writes a picture and the texts shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    /**
     * The activity most recently built, which is the screen the rest of run() reads and draws.
     */
    private Activity current;

    /** Moves to the activity the current one started, if any. */
    private void follow() {
        // Drains the application's queue of started intents. An activity built here may start
        // another, so the loop continues until the queue is empty and `current` is the last one.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null) {
            current = Robolectric.buildActivity(activityClass(next), next).setup().get();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Needs an explicit component in the intent. An intent without one has no class name
            // to load here.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void run() throws Exception {
        // Must run before the first activity is built, because it sets the host property the app
        // reads.
        TestBackend.start();
        current = Robolectric.buildActivity(MainActivity.class).setup().get();
        follow();
        String phone = System.getProperty("app.phone");
        // Only fills the login form when the current screen has the phone field, meaning the
        // launcher sent a signed-out user to login.
        if (phone != null && current.findViewById(R.id.loginPhone) != null) {
            ((EditText) current.findViewById(R.id.loginPhone)).setText(phone);
            ((EditText) current.findViewById(R.id.loginPsw)).setText(System.getProperty("app.password", ""));
            current.findViewById(R.id.loginBtn).performClick();
            // Each poll follows any newly started activity, so a login that opens the main screen
            // ends the wait. Without a main screen within ten seconds, the test fails.
            TestBackend.waitFor(() -> {
                follow();
                return current instanceof MainActivity;
            });
        }
        String tab = System.getProperty("app.tab");
        if (tab != null && current.findViewById(R.id.mainTabs) != null) {
            // The tab is found by a tag equal to its title, for example the value passed as
            // -Dapp.tab.
            current.findViewById(R.id.mainTabs).findViewWithTag(tab).performClick();
        }
        // let the screen's requests answer and show
        TestBackend.settle(3000);
        HomeScreens.layout(current);
        View decor = current.getWindow().getDecorView();
        // The picture is always 480x800 ARGB, whatever the window size.
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        String file = System.getProperty("app.screenshot", "target/app.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collect(decor, texts);
        System.out.println("Started " + current.getClass().getName() + " in "
                + RuntimeEnvironment.getApplication().getClass().getName() + "; screenshot: " + file);
        System.out.println("Texts shown:" + texts);
    }

    /**
     * Depth-first walk that stops at any view that is not VISIBLE, so whole hidden or gone
     * subtrees add nothing. Each non-empty text is added on its own line, indented two spaces.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

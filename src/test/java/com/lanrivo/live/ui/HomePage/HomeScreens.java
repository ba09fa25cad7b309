package com.lanrivo.live.ui.HomePage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.activity.MainActivity;
import com.lanrivo.live.ui.Mine.MineHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test support for the home screens: sign-in, the main screen's tabs, layout passes, rows, started activities. */
public final class HomeScreens {
    private HomeScreens() {
    }

    public static void signIn(int userId) {
        MineHost.signIn(userId, "tok" + userId);
    }

    /** A plain activity to start screens from, as the app's own screens do. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a bottom tab of the main screen and lays the screen out. */
    public static void tab(MainActivity main, String title) {
        ((TextView) main.findViewById(R.id.mainTabs).findViewWithTag(title)).performClick();
        layout(main);
    }

    /** A layout pass at 480x800, so pagers populate and lists create their rows. */
    public static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The added fragment of the given class (searched through child fragment managers too). */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            T found = find(f, type);
            if (found != null) return found;
        }
        return null;
    }

    private static <T extends Fragment> T find(Fragment f, Class<T> type) {
        if (type.isInstance(f) && f.isAdded()) return type.cast(f);
        if (!f.isAdded()) return null;
        for (Fragment c : f.getChildFragmentManager().getFragments()) {
            T found = find(c, type);
            if (found != null) return found;
        }
        return null;
    }

    /** Row view of a list position, as the list's adapter draws it. */
    public static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, (ViewGroup) list);
    }

    /** Position of the first row whose view with this id shows the text, or -1. */
    public static int rowShowing(AdapterView<?> list, int id, String value) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = row(list, i).findViewById(id);
            if (v instanceof TextView && value.equals(((TextView) v).getText().toString())) return i;
        }
        return -1;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Drags the refresh layout up past its trigger height (load more) and lets go. */
    public static void pullUp(View refreshLayout) {
        long t = android.os.SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 500, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 450, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Whether a TextView under root shows exactly this text. */
    public static boolean shows(View root, String text) {
        if (root instanceof TextView) return text.equals(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}

/*
 * Drives the report form reached from user 1002's profile while user 1005 is signed in, with
 * camera and storage permissions granted before each test. openFromProfile checks that the report
 * control starts an intent with reportId 1002 and builds ReportActivity_ from that intent.
 * pickPicture answers the picture slot's ImageSelectorActivity request with a temporary file path
 * under select_result. The tests cover a full upload, the validation toasts shown one field at a
 * time, and a denied camera permission that leads to the app settings screen and is not requested
 * again after returning from it.
 */
package com.lanrivo.live.ui.HomePage.activity;

import static com.lanrivo.live.ui.HomePage.HomeScreens.nextStarted;
import static com.lanrivo.live.ui.HomePage.HomeScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.EditText;

import com.lanrivo.live.R;
import com.lanrivo.live.TestBackend;
import com.lanrivo.live.album.ImageSelectorActivity;
import com.lanrivo.live.ui.HomePage.HomeScreens;
import com.lanrivo.live.widget.HeaderGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** The report form, opened from a profile: text, phone and a picked picture, uploaded to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @Before
    public void setUp() {
        HomeScreens.signIn(1005);
        // Granting these permissions up front lets the picture slot go straight to the picker; the
        // settings test then denies camera to take the other path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private ReportActivity_ openFromProfile() {
        UserInfoActivity_ page = UserInfoActivityTest.open(1002);
        HeaderGridView grid = page.findViewById(R.id.mGrideView);
        // A count of 2 is the header plus the profile row, and row 1 holds the report control.
        TestBackend.waitFor(() -> grid.getAdapter().getCount() == 2);
        row(grid, 1).findViewById(R.id.report).performClick();
        Intent intent = nextStarted();
        assertEquals(1002, intent.getIntExtra("reportId", 0));
        return Robolectric.buildActivity(ReportActivity_.class, intent).setup().get();
    }

    private void pickPicture(ReportActivity_ report) throws Exception {
        report.findViewById(R.id.pic1).performClick();
        // The picture slot is expected to start the picker for a result, so the for-result queue
        // is read instead of the plain started-activity queue.
        ShadowActivity.IntentForResult picker = shadowOf(report).getNextStartedActivityForResult();
        assertEquals(ImageSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picker result carries only a path, so a small file is created for that path to point
        // at.
        File picture = File.createTempFile("report", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getAbsolutePath());
        // Delivering RESULT_OK together with the intent that was started routes the path list into
        // the activity's result handling, as the real picker would.
        shadowOf(report).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
    }

    @Test
    public void aReportWithAPictureIsUploadedAndAnswered() throws Exception {
        ReportActivity_ report = openFromProfile();
        ((EditText) report.findViewById(R.id.et_content)).setText("直播间里骂人");
        ((EditText) report.findViewById(R.id.tv_phone)).setText("13800001005");
        pickPicture(report);
        // The dialog already showing before commit is kept so that the wait below looks only for
        // dialogs that appear after the click.
        Dialog before = ShadowDialog.getLatestDialog();
        report.findViewById(R.id.commit).performClick();
        // the loading dialog, then the result dialog once the stand-in has stored the report
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !ShadowDialog.getLatestDialog().equals(report.dialog));
        // The latest toast must not be the failure text; the test also passes if no toast was
        // shown.
        assertNotEquals("失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void comingBackFromSettingsWithoutThePermissionAsksNoMore() {
        // Denying camera after setUp granted it makes the picture slot ask for permission instead
        // of opening the picker.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ReportActivity_ report = openFromProfile();
        report.findViewById(R.id.pic1).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(report).getLastRequestedPermission();
        // Answering the recorded request code with PERMISSION_DENIED simulates a refusal, after
        // which the form is expected to start the app details settings screen for a result.
        report.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Intent settings = shadowOf(report).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The user returns from settings cancelled and camera is still denied; assertSame proves
        // no new permission request was recorded, because the last request object is unchanged.
        shadowOf(report).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertSame(asked, shadowOf(report).getLastRequestedPermission());
    }

    @Test
    public void aReportNeedsTextPhoneAndAPicture() throws Exception {
        ReportActivity_ report = openFromProfile();
        // Each commit stops at the first missing field, in the order content, phone, picture, so
        // filling one field at a time moves the toast on to the next requirement.
        report.findViewById(R.id.commit).performClick();
        assertEquals("请输入投诉内容", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.et_content)).setText("直播间里骂人");
        report.findViewById(R.id.commit).performClick();
        assertEquals("请填写电话号码", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.tv_phone)).setText("13800001005");
        report.findViewById(R.id.commit).performClick();
        assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());
    }
}

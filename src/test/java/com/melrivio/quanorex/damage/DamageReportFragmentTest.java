package com.melrivio.quanorex.damage;

import static com.melrivio.quanorex.MainLooper.await;
import static com.melrivio.quanorex.MainLooper.idle;
import static com.melrivio.quanorex.MainLooper.startSignedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melrivio.quanorex.Outcome;
import com.melrivio.quanorex.R;
import com.melrivio.quanorex.activities.FeatureActivity;
import com.melrivio.quanorex.config.BuildConfigurationUtils;
import com.melrivio.quanorex.dialog.FullScreenDialog;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.model.vlg.VlgJourney;
import com.melrivio.quanorex.sdk.model.vlg.VlgJourneyVehicle;
import com.melrivio.quanorex.sdk.reporting.model.vlg.VlgCombinedReportItems;
import com.melrivio.quanorex.sdk.reporting.model.vlg.VlgReportItem;
import com.melrivio.quanorex.services.FileUploadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import backend.Backend;
import app.reporting.ReportService;

/**
 * Through the screens: the customer whose booking (b-1001, car v-101) is on now opens the
 * damage report as the journey tab's entry does, adds a damage with its picture, removes it and
 * sends the report. The camera is a device: its result is given here as the camera app would give it.
 */
@RunWith(RobolectricTestRunner.class)
public class DamageReportFragmentTest {

    private Application app;
    private Backend backend;

    @Before
    public void startBackend() {
        app = RuntimeEnvironment.getApplication();
        backend = Backend.start(8089);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aDamageAddedOnTheScreensReachesTheServerWithItsPicture() throws Exception {
        Intent open = openReportForTheCurrentJourney();
        // with the picture mandatory, Done shows only once a picture is taken
        BuildConfigurationUtils.getConfiguration().getFeatures().getDamageReport().setPictureMandatory(true);
        FeatureActivity activity = Robolectric.buildActivity(FeatureActivity.class, open).setup().get();
        DamageReportFragment report = (DamageReportFragment) activity.contentFragment;
        for (int i = 0; i < 100 && (report.areaImageViews.isEmpty() || report.selectedArea == null); i++) {
            idle();
        }
        // the template's four areas, the first one picked, nothing reported on it yet
        assertEquals(4, report.areaImageViews.size());
        assertEquals("front", report.selectedArea);
        assertEquals(View.VISIBLE, report.emptyReportedListView.getVisibility());

        // add: severity, then the picture page
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        click(report.addDamageBtn);
        assertEquals(View.VISIBLE, report.damageReportView.getVisibility());
        click(((SeverityFragment) report.pagerAdapter.getFragment(0)).getView().findViewById(R.id.high_severity_title));
        // no frames are drawn here: the pager's scroll to the picture page ends as drawing ends it
        for (int i = 0; i < 20; i++) {
            idle();
            report.damageReportPager.computeScroll();
        }
        assertEquals(1, report.damageReportPager.getCurrentItem());
        PictureFragment picture = (PictureFragment) report.pagerAdapter.getFragment(1);
        assertEquals(View.GONE, picture.doneBtn.getVisibility());
        click(picture.takePictureBtn);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        // the camera permission, granted when asked, opens the camera too
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            idle();
        }
        picture.onRequestPermissionsResult(1111, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_GRANTED});

        // the camera app writes its picture where it is asked to (the provider's report_pictures
        // folder), then answers
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://com.melrivio.quanorex.fileprovider/report_pictures/" + output.getLastPathSegment(), output.toString());
        Bitmap photo = Bitmap.createBitmap(1280, 960, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (OutputStream out = new FileOutputStream(new File(app.getExternalFilesDir("report_pictures"), output.getLastPathSegment()))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        idle();
        assertTrue(picture.report.picUri.endsWith(".jpg"));
        assertEquals(View.VISIBLE, picture.doneBtn.getVisibility());
        picture.comment.setText("Scratch on the bumper");
        click(picture.doneBtn);
        for (int i = 0; i < 50 && report.damageCount == 0; i++) {
            idle();
        }

        // the item is on the server, in its area, and its picture goes to the address it gave
        assertEquals(1, report.damageCount);
        assertEquals(View.INVISIBLE, report.damageReportView.getVisibility());
        VlgReportItem added = report.combinedReportItems.getReportItems().get("front").get(0);
        assertEquals(VlgReportItem.SeverityEnum.HIGH, added.getSeverity());
        assertEquals("Front", added.getArea().name);
        Intent upload = shadowOf(app).getNextStartedService();
        assertEquals(FileUploadService.class.getName(), upload.getComponent().getClassName());
        FileUploadService service = Robolectric.buildService(FileUploadService.class, upload).create().startCommand(0, 1).get();
        for (int i = 0; i < 100 && !shadowOf(service).isStoppedBySelf(); i++) {
            idle();
        }
        String reportId = report.reportIdentifiers.report.getId();
        VlgReportItem onServer = serverItems(reportId).getReportItems().get("front").get(0);
        assertEquals(added.getId(), onServer.getId());
        assertEquals(VlgReportItem.SeverityEnum.HIGH, onServer.getSeverity());
        assertEquals("Scratch on the bumper", onServer.getVlgItemComments().get(0).getDescription());
        assertTrue(onServer.getFileUrl(), onServer.getFileUrl().endsWith("/files/" + added.getId()));

        // the list shows it under "Reported by you"; its remove button takes it off the server
        RecyclerView list = report.damageListView;
        assertEquals(2, list.getAdapter().getItemCount());
        DamageReportItemsListAdapter.DamageReportItemViewHolder row = (DamageReportItemsListAdapter.DamageReportItemViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals(app.getString(R.string.Report_main_severity_high), row.rowCustomSeverity.getText().toString());
        click(row.rowCustomPhoto);
        FullScreenDialog photoView = (FullScreenDialog) activity.getSupportFragmentManager().findFragmentByTag(FullScreenDialog.TAG);
        assertTrue(photoView.getDialog().isShowing());
        assertEquals(app.getString(R.string.Report_severity_high_title), photoView.img.getContentDescription());
        click(photoView.close);
        click(row.removeBtn);
        for (int i = 0; i < 50 && report.damageCount == 1; i++) {
            idle();
        }
        assertEquals(0, report.damageCount);
        assertNull(serverItems(reportId).getReportItems().get("front"));
        assertEquals(View.VISIBLE, report.emptyReportedListView.getVisibility());

        // done: confirmed, the report ends with its toast
        click(report.toolbarSendBtn);
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("confirm_dlg");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(app.getString(R.string.Report_main_endToast_message), ShadowToast.getTextOfLatestToast());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("damage_report_completed", false));
    }

    /**
     * After the start, signed in as the customer with her journey loaded: the intent the journey
     * tab's report entry sends (JourneyFragActive.openDamageReport, before the trip).
     */
    private Intent openReportForTheCurrentJourney() throws Exception {
        BuildConfigurationUtils.init(app);
        startSignedIn(app);
        Outcome<VlgJourney> journey = new Outcome<>();
        MelrivioSdkManager.Api_Mgr.getCurrentJourney(null, null, journey);
        await(journey);
        Outcome<VlgJourneyVehicle> vehicle = new Outcome<>();
        MelrivioSdkManager.Api_Mgr.getJourneyVehicleDetails(null, null, vehicle);
        await(vehicle);

        Intent intent = new Intent(app, FeatureActivity.class);
        intent.putExtra("feature_type", 3216);
        intent.putExtra("feature_is_in_trip", false);
        intent.putExtra("vehicle_id", MelrivioSdkManager.Journey_Mgr.getJourneyVehicle().getId());
        intent.putExtra("booking_id", MelrivioSdkManager.Journey_Mgr.getJourney().getId());
        intent.putExtra("user_id", MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials().getLogin());
        assertEquals("v-101", intent.getStringExtra("vehicle_id"));
        assertEquals("b-1001", intent.getStringExtra("booking_id"));
        return intent;
    }

    /** The report's items and the car's other ones, as the server has them now. */
    private static VlgCombinedReportItems serverItems(String reportId) throws Exception {
        Outcome<VlgCombinedReportItems> items = new Outcome<>();
        ReportService.getInstance().getCombinedReportItems("v-101", reportId, true, VlgReportItem.ReportTypeEnum.DAMAGE, items);
        return await(items).result;
    }

    private static void click(View view) throws Exception {
        idle();
        assertTrue(view.performClick());
        idle();
    }
}

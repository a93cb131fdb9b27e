package com.melrivio.quanorex.damage;

import static com.melrivio.quanorex.MainLooper.await;
import static com.melrivio.quanorex.MainLooper.idle;
import static com.melrivio.quanorex.MainLooper.signInAsSeededCustomer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.melrivio.quanorex.Outcome;
import com.melrivio.quanorex.R;
import com.melrivio.quanorex.activities.FeatureActivity;
import com.melrivio.quanorex.config.Api;
import com.melrivio.quanorex.config.BuildConfigurationUtils;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.config.ApiConfiguration;
import com.melrivio.quanorex.sdk.model.vlg.VlgVehicleModel;
import com.melrivio.quanorex.sdk.reporting.model.vlg.VlgCombinedReportItems;
import com.melrivio.quanorex.sdk.reporting.model.vlg.VlgReport;
import com.melrivio.quanorex.sdk.reporting.model.vlg.VlgReportItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import api.AuthApiBase;
import app.damage.report.ReportSectionAdapter;
import app.util.AppContext;
import backend.Backend;
import app.reporting.ReportService;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The damage report's rules, signed in as the customer against the backend stand-in: one report
 * per trip and timeline, the list's sections by severity, and a car model without a template.
 */
@RunWith(RobolectricTestRunner.class)
public class DamageReportRulesTest {

    private Application app;
    private Backend backend;

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = Backend.start(8089);
        BuildConfigurationUtils.init(app);
        Api config = BuildConfigurationUtils.getConfiguration().getApi();
        String apiBaseUrl = config.getApiBaseUrl().substring(0, config.getApiBaseUrl().length() - 1);
        AuthApiBase.appConfiguration = new ApiConfiguration.Builder()
                .oauth2ProviderBaseUrl(config.getIdentityBaseUrl().concat("openid-connect/token"))
                .guestApiBaseUrl(apiBaseUrl)
                .guestClientId(config.getAnonymousClientId())
                .guestClientSecret(config.getAnonymousClientSecret())
                .guestApiKey(config.getAnonymousApiKey())
                .customerApiBaseUrl(apiBaseUrl)
                .customerClientId(config.getSecureClientId())
                .customerClientSecret(config.getSecureClientSecret())
                .customerApiKey(config.getSecureApiKey())
                .build();
        AuthApiBase.customerBaseUrl = apiBaseUrl + "/";
        AuthApiBase.defaultBaseUrl = AuthApiBase.appConfiguration.getOauth2ProviderBaseUrl() + "/";
        AppContext.preferences = app.getSharedPreferences("melrivio_sdk_prefs", Context.MODE_PRIVATE);
        Realm.init(app);
        RealmConfiguration realmConfiguration = MelrivioSdkManager.getInstance().buildRealmConfiguration();
        Realm.deleteRealm(realmConfiguration);
        Realm.setDefaultConfiguration(realmConfiguration);
        signInAsSeededCustomer();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aTripHasOneReportPerTimeline() throws Exception {
        VlgReport before = getOrCreate(VlgReport.TimeLineEnum.BEFORE_TRIP);
        assertEquals(VlgReport.TimeLineEnum.BEFORE_TRIP, before.timeLine);
        assertEquals(before.getId(), getOrCreate(VlgReport.TimeLineEnum.BEFORE_TRIP).getId());

        VlgReport during = getOrCreate(VlgReport.TimeLineEnum.DURING_TRIP);
        assertEquals(VlgReport.TimeLineEnum.DURING_TRIP, during.timeLine);
        assertNotEquals(before.getId(), during.getId());
        assertEquals(during.getId(), getOrCreate(VlgReport.TimeLineEnum.DURING_TRIP).getId());
        assertEquals(before.getId(), getOrCreate(VlgReport.TimeLineEnum.BEFORE_TRIP).getId());
    }

    @Test
    public void ownItemsComeFirstEachSectionByDescendingSeverity() throws Exception {
        DamageReportFragment report = open(1);
        VlgCombinedReportItems items = new VlgCombinedReportItems();
        items.setReportItems(new HashMap<>());
        items.setVehicleHistoryItems(new HashMap<>());
        items.getReportItems().put("left", new ArrayList<>(Arrays.asList(
                item("light", VlgReportItem.SeverityEnum.LIGHT), item("high", VlgReportItem.SeverityEnum.HIGH), item("medium", VlgReportItem.SeverityEnum.MEDIUM))));
        items.getVehicleHistoryItems().put("left", new ArrayList<>(Arrays.asList(
                item("old-medium", VlgReportItem.SeverityEnum.MEDIUM), item("old-high", VlgReportItem.SeverityEnum.HIGH))));
        report.combinedReportItems = items;
        report.selectedArea = "left";

        report.refreshDamageList();

        ReportSectionAdapter sections = (ReportSectionAdapter) report.damageListView.getAdapter();
        DamageReportItemsListAdapter rows = (DamageReportItemsListAdapter) sections.wrappedAdapter;
        assertEquals(7, sections.getItemCount());
        assertEquals(app.getString(R.string.Report_main_mySection_sectionTitle), sections.headers.get(0).title);
        assertEquals(app.getString(R.string.Report_main_otherSection_sectionTitle), sections.headers.get(4).title);
        List<String> order = new ArrayList<>();
        for (VlgReportItem row : rows.items) {
            order.add(row.getId());
        }
        assertEquals(Arrays.asList("high", "medium", "light", "old-high", "old-medium"), order);
        // only the own rows can be swiped open for removal
        assertEquals(3, rows.lockFromPosition);

        // an area with nothing reported shows the empty view
        report.selectedArea = "rear";
        report.refreshDamageList();
        assertEquals(0, report.damageListView.getAdapter().getItemCount());
        assertTrue(report.addDamageBtn.isActivated());
    }

    @Test
    public void aModelWithoutTemplateShowsTheErrorAndItsOkCloses() throws Exception {
        DamageReportFragment report = open(3);
        DialogFragment error = (DialogFragment) report.getActivity().getSupportFragmentManager().findFragmentByTag("fail_template_dlg");
        AlertDialog dialog = (AlertDialog) error.getDialog();
        assertTrue(dialog.isShowing());
        assertTrue(report.areaImageViews.isEmpty());
        assertNull(report.reportTemplate);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(report.getActivity().isFinishing());
    }

    /**
     * The report screen for booking b-1001 with a journey car of that model.
     */
    private DamageReportFragment open(int modelId) throws Exception {
        MelrivioSdkManager.Journey_Mgr.getJourneyVehicle().model = new VlgVehicleModel(modelId, "Model " + modelId, null, null, null, null, null, null);
        Intent intent = new Intent(app, FeatureActivity.class);
        intent.putExtra("feature_type", 3216);
        intent.putExtra("feature_is_in_trip", false);
        intent.putExtra("vehicle_id", "v-101");
        intent.putExtra("booking_id", "b-1001");
        intent.putExtra("user_id", "claire.martin@example.org");
        FeatureActivity activity = Robolectric.buildActivity(FeatureActivity.class, intent).setup().get();
        DamageReportFragment report = (DamageReportFragment) activity.contentFragment;
        // loaded: the items, and the first area picked or the template's error shown
        for (int i = 0; i < 60 && !(report.combinedReportItems != null
                && (report.selectedArea != null || activity.getSupportFragmentManager().findFragmentByTag("fail_template_dlg") != null)); i++) {
            idle();
        }
        assertFalse(report.combinedReportItems == null);
        return report;
    }

    private VlgReport getOrCreate(VlgReport.TimeLineEnum timeLine) throws Exception {
        Outcome<VlgReport> report = new Outcome<>();
        ReportService.getInstance().getOrCreateReport("b-1001", "v-101", timeLine, 45.76, 4.86, report);
        return await(report).result;
    }

    private static VlgReportItem item(String id, VlgReportItem.SeverityEnum severity) {
        VlgReportItem item = new VlgReportItem();
        item.setId(id);
        item.setSeverity(severity);
        return item;
    }
}

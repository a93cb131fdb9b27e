/*
 * Runs the damage report screen. On view creation it loads a report template for the journey
 * vehicle's model into the car image, then fetches or creates a report and requests that report's
 * combined damage items. Tapping a vehicle area stores the area's tag in selectedArea, highlights
 * that area and rebuilds the list from combinedReportItems, with an own-items section and a
 * vehicle-history section. The add button, wired in the view binding, opens the pager-based
 * editor, and onDamageItemAdded hides the editor again, stores the new item and rebuilds the list.
 * Closing goes through shouldIntercept, and each confirm dialog reports back by its tag through
 * the ConfirmDialogFragment.Listener methods.
 */
package com.melrivio.quanorex.damage;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import app.analytics.AnalyticsLogger;
import app.damage.report.CarMarkerLayoutListener;
import app.damage.report.DamageReportPagerAdapter;
import app.damage.report.HeaderComparator;
import app.damage.report.Interceptable;
import app.damage.report.PictureUploadItem;
import app.damage.report.PresenterProvider;
import app.damage.report.ReportCloseClickListener;
import app.damage.report.ReportDoneClickListener;
import app.damage.report.ReportItemsLoadCallback;
import app.damage.report.ReportScrollListener;
import app.damage.report.ReportSectionAdapter;
import app.damage.report.ScaleFadePageTransformer;
import app.damage.report.SwipeDismissFragment;
import app.reporting.ReportService;
import app.damage.dialog.ConfirmDialogFragment;
import app.damage.model.DamageReportDraft;
import app.util.AppContext;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.reporting.model.vlg.VlgCombinedReportItems;
import com.melrivio.quanorex.sdk.reporting.model.vlg.VlgReport;
import com.melrivio.quanorex.sdk.reporting.model.vlg.VlgReportItem;
import com.melrivio.quanorex.sdk.reporting.model.vlg.VlgReportTemplate;
import com.melrivio.quanorex.ui.EmptyRecyclerView;
import com.melrivio.quanorex.utils.VariableScrollSpeedLinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import uk.co.deanwild.materialshowcaseview.FadeAnimationFactory;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.PrefsManager;
import uk.co.deanwild.materialshowcaseview.CircularRevealAnimationFactory;
import uk.co.deanwild.materialshowcaseview.shape.CircleShape;
import uk.co.deanwild.materialshowcaseview.shape.RectangleShape;
import uk.co.deanwild.materialshowcaseview.target.ViewTarget;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Implements Interceptable so that close and back handling reach shouldIntercept. As
 * ConfirmDialogFragment.Listener, it is the target fragment of every confirm dialog it shows.
 */
public class DamageReportFragment extends SwipeDismissFragment implements ConfirmDialogFragment.Listener, Interceptable {

    /**
     * Request code passed to setTargetFragment for every confirm dialog; the dialogs are told
     * apart by their tag, not by this code.
     */
    private static final int DIALOG_ID_CONFIRM = 0;

    /**
     * Container of the damage editor; VISIBLE means an item is being edited, which shouldIntercept
     * and the add button's handler both rely on.
     */
    @BindView(R.id.damage_report_editor_view)
    public View damageReportView;

    /**
     * Swiping is turned off in onCreateView, so the editor's pages change only through code.
     */
    @BindView(R.id.damage_report_pager)
    public CustomViewPager damageReportPager;

    /**
     * Its String-tagged children are the selectable vehicle areas, and areaClickListener recolours
     * them by comparing tags.
     */
    @BindView(R.id.vehicle_areas_layout)
    public ConstraintLayout damageReportVehicleAreasLayout;

    @BindView(R.id.car_img)
    public AppCompatImageView carImg;

    @BindView(R.id.damage_reported_empty_list_view)
    public View emptyReportedListView;

    @BindView(R.id.damage_report_loading_recyclerview)
    public ProgressBar loadingRecyclerview;

    @BindView(R.id.reported_damages_list)
    public EmptyRecyclerView damageListView;

    @BindView(R.id.damage_report_add_new_damage_btn)
    public AppCompatButton addDamageBtn;

    @BindView(R.id.toolbar_navigation_btn)
    public AppCompatImageView toolbarNavigationBtn;

    @BindView(R.id.toolbar_title_txt)
    public AppCompatTextView toolbarTitleTxt;

    @BindView(R.id.toolbar_send_btn)
    public AppCompatTextView toolbarSendBtn;

    /**
     * True when the last rebuilt list had no rows. It drives the add button's activated state,
     * which decides whether a tap opens the editor or scrolls the list.
     */
    public boolean listEmpty = false;
    /**
     * Number of items added while this view exists. It is reset to 0 in onCreateView, raised in
     * onDamageItemAdded and used to pick and fill the close alert text.
     */
    public int damageCount;

    /**
     * Tag of the last tapped area view and the key into both report item maps; null until an area
     * is tapped.
     */
    public String selectedArea;

    /**
     * Built from the fragment arguments. Its report field stays null until getOrCreateReport
     * succeeds, and the add button ignores taps while it is null.
     */
    public PictureUploadItem reportIdentifiers;
    public DamageReportPagerAdapter pagerAdapter;

    /**
     * Null until assigned; refreshDamageList and onDamageItemAdded both treat null as having no
     * items.
     */
    public VlgCombinedReportItems combinedReportItems;
    public VlgReportTemplate reportTemplate;

    public List<ImageView> areaImageViews = new ArrayList<>();

    /**
     * Converting DP to PX.
     */
    public int dpToPx(Context context, float dp) {
        // Scales by display density and truncates: 16dp at density 2.0 gives 32px, and 3dp at
        // density 1.5 gives 4.5, cut to 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Highlights the tapped vehicle area, dims the others and refreshes the damage list.
     */
    public View.OnClickListener areaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AnalyticsLogger.logCategorizedEvent("damage_report", "dr_area_clicked");

            // An area is identified only by its view tag, so area views must carry String tags
            // that match the keys of the report item maps.
            selectedArea = (String) v.getTag();

            for (int i = 0; i < damageReportVehicleAreasLayout.getChildCount(); i++) {
                View view = damageReportVehicleAreasLayout.getChildAt(i);
                // Children without a String tag are skipped, and any child that has one is cast to
                // ImageView, so it must be one.
                if (view.getTag() != null && view.getTag() instanceof String) {
                    // Matching ignores case. The selected area gets full opacity and a
                    // brand-colour tint, and every other area is dimmed to alpha 180 of 255 and
                    // left untinted.
                    if (((String) view.getTag()).equalsIgnoreCase(selectedArea)) {
                        ((ImageView) view).getDrawable().setAlpha(255);
                        ((ImageView) view).getDrawable().setColorFilter(getResources().getColor(R.color.melrivio_color_brand), PorterDuff.Mode.SRC_ATOP);
                    } else {
                        ((ImageView) view).getDrawable().setAlpha(180);
                        ((ImageView) view).getDrawable().clearColorFilter();
                    }
                }
            }
            // Rebuilt after the highlight so that the list shows only the newly selected area's
            // items.
            refreshDamageList();
        }
    };

    @Override
    public void onDialogPositive(final Bundle arguments, final String tag) {
        // Tags come from the dialogs this fragment shows: DISMISS_VIEWPAGER from shouldIntercept's
        // presenter, fail_template_dlg from the template callbacks and dismiss_dlg from
        // showCloseAlert.
        switch (tag) {
            case "DISMISS_VIEWPAGER": {
                // Leaving the editor was confirmed, so the pager adapter's report is cleared.
                pagerAdapter.clearReport();
                break;
            }
            case "fail_template_dlg":
                getActivity().finish();
                break;
            case "confirm_dlg": {
                // Records the report as completed before the activity finishes; the dismiss_dlg
                // case records false instead.
                AppContext.setDamageReportCompleted(getActivity(), true);
                getActivity().finish();
                Toast.makeText(getContext(), getString(R.string.Report_main_endToast_message), Toast.LENGTH_LONG).show();
                break;
            }
            case "dismiss_dlg": {
                AnalyticsLogger.logCategorizedEvent("damage_report", "dr_leave_alert_leave_clicked");
                AppContext.setDamageReportCompleted(getActivity(), false);
                getActivity().finish();
                Toast.makeText(getContext(), getString(R.string.Report_main_endToast_message), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onDialogNeutral(Bundle bundle, String s) {

    }


    @Override
    public void onDialogCancel(Bundle bundle, String tag) {
        // Only cancelling the leave alert is logged; other tags need no action.
        switch (tag) {
            case "dismiss_dlg": {
                AnalyticsLogger.logCategorizedEvent("damage_report", "dr_leave_alert_add_more_clicked");
                break;
            }
            default: {
            }
        }
    }

    @Override
    public boolean shouldIntercept() {
        // Every branch sets true, so the close or back action is always consumed here. With the
        // editor visible, a current page that is a PresenterProvider may supply a dialog to
        // confirm leaving, and any other page has its report cleared at once. With the editor
        // hidden, the leave alert is shown instead.
        boolean ret = false;
        if (damageReportView.getVisibility() == View.VISIBLE && pagerAdapter != null) {
            Fragment fragment = pagerAdapter.getFragment(damageReportPager.getCurrentItem());
            if (fragment instanceof PresenterProvider) {
                ret = true;
                // The presenter may return null; then no dialog is shown, but true is still
                // returned.
                DialogFragment dialog = ((PresenterProvider) fragment).createPresenter(this);
                if (dialog != null) {
                    dialog.show(getFragmentManager(), "DISMISS_VIEWPAGER");
                }
            } else {
                pagerAdapter.clearReport();
                ret = true;
            }
        } else {
            ret = true;
            showCloseAlert();
        }
        return ret;
    }

    public final void showCloseAlert() {
        // The two branches differ only in the message text, and damageCount is the format argument
        // for either.
        if (damageCount <= 0) {
            showConfirmDialog(
                    R.string.TXT_GENERAL_OK,
                    R.string.TXT_GENERAL_CANCEL,
                    R.string.Report_main_closeAlert_message_noDamageAdded,
                    R.string.Report_main_closeAlert_title,
                    damageCount,
                    "dismiss_dlg");
        } else {
            showConfirmDialog(
                    R.string.TXT_GENERAL_OK,
                    R.string.TXT_GENERAL_CANCEL,
                    R.string.Report_main_closeAlert_message_damagesAdded,
                    R.string.Report_main_closeAlert_title,
                    damageCount,
                    "dismiss_dlg");
        }
    }

    /**
     * Builds a non-cancelable ConfirmDialogFragment. The buttons and title are passed as resource
     * ids and the message as already formatted text, and the dialog answers through
     * onDialogPositive or onDialogCancel with the given tag.
     */
    public final void showConfirmDialog(int positiveButtonString, int negativeButtonString, int message, int titleString, int arg0, String tag) {
        FragmentActivity activity = getActivity();
        Bundle args = new Bundle();
        args.putBoolean("cancelable", false);
        args.putInt("positive_id", positiveButtonString);
        args.putInt("negative_id", negativeButtonString);
        // The message resource is used as a format string with arg0 as its only argument: a
        // pattern holding %d with arg0 of 3 shows 3 in its place, and a pattern without a
        // placeholder ignores arg0.
        String msg = String.format(getString(message).toString(), arg0);
        args.putString("message", msg);
        args.putInt("title_id", titleString);
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        dialog.setArguments(args);
        dialog.setTargetFragment(this, DIALOG_ID_CONFIRM);
        AppContext.showDialog(activity, dialog, tag);
    }

    /**
     * Update Add button state
     */
    public final void updateAddButtonState() {
        // Activated while the list is empty. The add button's handler opens the editor when the
        // button is activated and otherwise scrolls to the list's last row.
        addDamageBtn.setActivated(listEmpty);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.damage_report_overview, container, false);
        ButterKnife.bind(this, view);

        // Missing arguments become empty strings; getArguments() itself must be set, since it is
        // also read later for the trip flag.
        reportIdentifiers = new PictureUploadItem(
                getArguments().getString("booking_id", ""),
                getArguments().getString("vehicle_id", ""),
                getArguments().getString("user_id", "")
        );

        // Handles the template for the journey vehicle's model. A null template and a failure both
        // show the same non-cancelable error, whose button finishes the activity through
        // fail_template_dlg.
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                VlgReportTemplate template = (VlgReportTemplate) o;
                if (template == null) {
                    // isAdded guards each UI step because the response can arrive after the
                    // fragment has left its activity, when getActivity and getString would not be
                    // usable.
                    if (isAdded()) {
                        FragmentActivity activity = getActivity();
                        Bundle args = new Bundle();
                        args.putBoolean("cancelable", false);
                        args.putInt("positive_id", R.string.Report_errorAlert_generic_button_title);
                        args.putString("message", getString(R.string.Report_errorAlert_generic_message));
                        args.putInt("title_id", R.string.Report_errorAlert_generic_title);

                        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
                        dialog.setArguments(args);
                        dialog.setTargetFragment(DamageReportFragment.this, DIALOG_ID_CONFIRM);
                        AppContext.showDialog(activity, dialog, "fail_template_dlg");
                    }
                } else if (isAdded()) {
                    reportTemplate = template;
                    // The layout listener is registered before the image load starts, so it sees
                    // the layout passes that follow.
                    carImg.getViewTreeObserver().addOnGlobalLayoutListener(new CarMarkerLayoutListener(DamageReportFragment.this));
                    Glide.with(DamageReportFragment.this.getContext())
                            .load(reportTemplate.getBaseUrl())
                            .into(carImg);
                }
            }

            @Override
            public void onFailure(VlgErrorsEnum errorsEnum) {
                if (isAdded()) {
                        FragmentActivity activity = getActivity();
                        Bundle args = new Bundle();
                        args.putBoolean("cancelable", false);
                        args.putInt("positive_id", R.string.Report_errorAlert_generic_button_title);
                        args.putString("message", getString(R.string.Report_errorAlert_generic_message));
                        args.putInt("title_id", R.string.Report_errorAlert_generic_title);

                        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
                        dialog.setArguments(args);
                        dialog.setTargetFragment(DamageReportFragment.this, DIALOG_ID_CONFIRM);
                        AppContext.showDialog(activity, dialog, "fail_template_dlg");
                }
            }
        };

        // The model id is sent as a string.
        ReportService.getInstance().getFirstReportTemplateByModelId(
                String.valueOf(MelrivioSdkManager.Journey_Mgr.getJourneyVehicle().getModel().getId()),
                callback
        );

        toolbarNavigationBtn.setImageResource(R.drawable.img_general_close);
        toolbarNavigationBtn.setOnClickListener(new ReportCloseClickListener(this));
        toolbarTitleTxt.setText(R.string.Report_main_title);
        toolbarSendBtn.setOnClickListener(new ReportDoneClickListener(this));

        // With swiping disabled, the user cannot move between editor pages by hand.
        damageReportPager.setPageTransformer(true, new ScaleFadePageTransformer());
        damageReportPager.setPagingEnabled(false);

        /* List setup */
        final VariableScrollSpeedLinearLayoutManager layoutManager = new VariableScrollSpeedLinearLayoutManager(getContext(), 3.0F);
        damageListView.setLayoutManager(layoutManager);

        // The spinner stays until refreshDamageList runs or the report load fails.
        loadingRecyclerview.setVisibility(View.VISIBLE);

        damageListView.setHasFixedSize(true);
        damageListView.addOnScrollListener(new ReportScrollListener(this));

        damageListView.setItemAnimator(new DefaultItemAnimator());

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), RecyclerView.VERTICAL);
        Drawable dividerDrawable = ContextCompat.getDrawable(getContext(), R.drawable.damage_report_list_divider);
        // A missing divider drawable aborts view creation with an exception.
        if (dividerDrawable != null) {
            dividerItemDecoration.setDrawable(dividerDrawable);
        } else throw new IllegalArgumentException("Drawable cannot be null.");
        damageListView.addItemDecoration(dividerItemDecoration);

        // The count starts over each time the view is created.
        damageCount = 0;

        // Any failure while reading the last location, including a null location, leaves both
        // coordinates null, and they are sent as null.
        Double lat = null, lng = null;
        try {
            Location loc = MelrivioSdkManager.Locator_Mgr.getLastLocation();
            lat = loc.getLatitude();
            lng = loc.getLongitude();
        } catch (Exception ignored) {

        }


        // getBoolean defaults to false, so without feature_is_in_trip the report is created as
        // BEFORE_TRIP. The request is chained: on success the report is stored and its damage
        // items are requested, and on failure the spinner is hidden and a toast is shown.
        ReportService.getInstance().getOrCreateReport(
                reportIdentifiers.localPath,
                reportIdentifiers.uploadUrl,
                getArguments().getBoolean("feature_is_in_trip") ? VlgReport.TimeLineEnum.DURING_TRIP : VlgReport.TimeLineEnum.BEFORE_TRIP,
                lat,
                lng,
                new ReportLoadHandler() {
                    @Override
                    public void onSuccess(Object o) {
                        VlgReport report = (VlgReport) o;
                        // Stored even when null, and then the item request gets a null report id
                        // and the add button stays inactive.
                        reportIdentifiers.report = report;
                        ReportService.getInstance().getCombinedReportItems(
                                reportIdentifiers.uploadUrl,
                                report != null ? report.getId() : null,
                                true,
                                VlgReportItem.ReportTypeEnum.DAMAGE,
                                new ReportItemsLoadCallback(this)
                        );
                    }

                    @Override
                    public void onFailure(VlgErrorsEnum errorsEnum) {
                        if (isAdded()) {
                            loadingRecyclerview.setVisibility(View.GONE);
                            Toast.makeText(getContext(), getString(R.string.Report_errorAlert_generic_message), Toast.LENGTH_LONG).show();
                        }
                    }
                });

        // The rest of this method shows a one-time showcase over the add button.
        Activity targetActivity = getActivity();
        final View target = addDamageBtn;
        if (target == null) {
            return view;
        }

        // The empty list view's resource entry name keys the showcase both in this read and in the
        // PrefsManager below, so the two must match.
        final String showcaseID = targetActivity.getResources().getResourceEntryName(R.id.damage_reported_empty_list_view);
        SharedPreferences preferences = targetActivity.getSharedPreferences(
                "material_showcaseview_prefs",
                Context.MODE_PRIVATE);

        // A stored status of -1 counts as already shown, and 0 is assumed when nothing is stored.
        final int status = preferences.getInt("status_" + showcaseID, 0);
        final boolean isDisplayed = (status == -1);

        // The showcase appears only while the add button is visible.
        if (!isDisplayed && target.getVisibility() == View.VISIBLE) {
            MaterialShowcaseView showcase = new MaterialShowcaseView(targetActivity);
            showcase.setTarget(new ViewTarget(target));
            showcase.setDismissText(targetActivity.getString(R.string.TXT_GENERAL_GOT_IT));
            showcase.setContentText(targetActivity.getString(R.string.Report_helper_caption));
            showcase.setTitleText(targetActivity.getString(R.string.Report_helper_title));
            showcase.withRectangleShape(true);
            // The rectangle is sized from the button's current width and height.
            showcase.setShape(new RectangleShape(target.getWidth(), target.getHeight()));
            // The same 200 ms is used for both the show delay and the fade.
            long duration = 200;
            showcase.setDelay(duration);
            String singleUseId = targetActivity.getResources().getResourceEntryName(R.id.damage_reported_empty_list_view);
            showcase.singleUse = true;
            showcase.prefsManager = new PrefsManager(showcase.getContext(), singleUseId);
            showcase.setDismissOnTouch(false);
            showcase.setFadeDuration(duration);
            int brandColor = ContextCompat.getColor(targetActivity, R.color.melrivio_color_brand);
            // The mask uses the brand colour's RGB at alpha 230 of 255, about 90% opaque.
            showcase.setMaskColour(Color.argb(230, Color.red(brandColor), Color.green(brandColor), Color.blue(brandColor)));
            if (showcase.shape == null) {
                showcase.setShape(new CircleShape(showcase.target));
            }
            // Uses the fade animation unless the showcase is set to use the reveal animation.
            if (showcase.animationFactory == null) {
                if (!showcase.useRevealAnimation) {
                    showcase.setAnimationFactory(new FadeAnimationFactory());
                } else {
                    showcase.setAnimationFactory(new CircularRevealAnimationFactory());
                }
            }
            showcase.shape.setPadding(showcase.shapePadding);
            showcase.show(targetActivity);
        }

        return view;
    }


    /**
     * Refresh list
     */
    public final void refreshDamageList() {
        // Rebuilds the list for selectedArea from scratch. Own report items come first and vehicle
        // history items second, each section has a header and is sorted by descending severity,
        // and a ReportSectionAdapter places the headers among the rows.
        String areaId = selectedArea;

        List<ReportSectionAdapter.Header> headersList = new ArrayList<>();
        List<VlgReportItem> dataList = new ArrayList<>();

        // Number of own items, passed to the item adapter to tell the two sections apart; it stays
        // 0 when the area has no own items.
        int sectionToggleOffset = 0;
        /* Retrieve own reports and sort them by descending severity */
        if (combinedReportItems != null && combinedReportItems.getReportItems().get(areaId) != null && combinedReportItems.getReportItems().get(areaId).size() > 0) {
            headersList.add(
                    new ReportSectionAdapter.Header(
                            0,
                            getString(R.string.Report_main_mySection_sectionTitle)
                    )
            );
            List<VlgReportItem> items = combinedReportItems.getReportItems().get(areaId);
            // Sorts the stored list in place, so combinedReportItems keeps the new order.
            // Collections.sort is stable, so items of equal severity keep their order.
            Collections.sort(items, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    VlgReportItem item1 = (VlgReportItem) o1;
                    VlgReportItem item2 = (VlgReportItem) o2;
                    // A higher severity value sorts first: the comparator returns -1 when item1's
                    // value is larger and 1 when it is smaller.
                    return (item1.getSeverity().getValue() > item2.getSeverity().getValue() ? -1 : (item1.getSeverity().getValue() < item2.getSeverity().getValue() ? 1 : 0));
                }
            });

            dataList.addAll(items);
            sectionToggleOffset = dataList.size();
        }

        /* Retrieve other reports and sort them by descending severity */
        if (combinedReportItems != null && combinedReportItems.getVehicleHistoryItems().get(areaId) != null && combinedReportItems.getVehicleHistoryItems().get(areaId).size() > 0) {
            // This header's key is the row index where history items begin, for example 3 when
            // three own items come before them, or 0 when there are none.
            headersList.add(
                    new ReportSectionAdapter.Header(
                            dataList.size(),
                            getString(R.string.Report_main_otherSection_sectionTitle)
                    )
            );
            List<VlgReportItem> items = combinedReportItems.getVehicleHistoryItems().get(areaId);
            Collections.sort(items, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    VlgReportItem item1 = (VlgReportItem) o1;
                    VlgReportItem item2 = (VlgReportItem) o2;
                    return (item1.getSeverity().getValue() > item2.getSeverity().getValue() ? -1 : (item1.getSeverity().getValue() < item2.getSeverity().getValue() ? 1 : 0));
                }
            });

            dataList.addAll(items);
        }

        DamageReportItemsListAdapter adapter = new DamageReportItemsListAdapter(dataList, sectionToggleOffset, this.getContext());
        adapter.itemActionListener = new ItemActionHandler(adapter);
        // Photo taps get a handler that does nothing.
        adapter.photoClickListener = new DamageReportItemsListAdapter.PhotoClickListener() {
            public void onClick(Bitmap photo, String url) {
            }
        };

        ReportSectionAdapter.Header[] ha = new ReportSectionAdapter.Header[headersList.size()];
        ReportSectionAdapter ha_adapter = new ReportSectionAdapter(this.getContext(), R.layout.damage_report_sections_recyclerview, R.id.section_text, adapter);
        ReportSectionAdapter.Header[] headers = headersList.toArray(ha);
        ha_adapter.headers.clear();
        // The headers are sorted by the comparator before their positions are computed.
        Arrays.sort(headers, new HeaderComparator(ha_adapter));
        /* Every header placed before a section shifts its position by one */
        int offset = 0;
        for (ReportSectionAdapter.Header header : headers) {
            // Example: keys 0 and 3 give positions 0 and 4, so the rows are a header, three own
            // items, a second header, and then the history items.
            header.offset = header.sortKey + offset;
            ha_adapter.headers.append(header.offset, header);
            offset++;
        }
        ha_adapter.notifyDataSetChanged();

        // The spinner is hidden whenever the list is built, even if an area is tapped before the
        // report load finishes.
        loadingRecyclerview.setVisibility(View.GONE);
        damageListView.setEmptyView(emptyReportedListView);
        listEmpty = (ha_adapter.getItemCount() == 0);
        updateAddButtonState();
        // The previous adapter is detached before the new one is attached.
        damageListView.setAdapter(null);
        damageListView.invalidate();
        damageListView.setAdapter(ha_adapter);
    }

    /**
     * Final items added flow
     */
    public void onDamageItemAdded(DamageReportDraft draft) {
        // Hides the editor and stops it from taking clicks, the reverse of what the add button's
        // handler does to open it.
        damageReportView.setVisibility(View.INVISIBLE);
        damageReportView.setClickable(false);
        // Without a draft or loaded items, nothing is stored or counted, but the pager is still
        // restarted below.
        if (draft != null && combinedReportItems != null) {
            damageCount++;

            // A missing or empty area list is replaced by a new list that holds only this item;
            // otherwise the item is appended.
            if (combinedReportItems.getReportItems().get(draft.getAreaId()) != null && combinedReportItems.getReportItems().get(draft.getAreaId()).size() > 0) {
                combinedReportItems.getReportItems().get(draft.getAreaId()).add(draft.reportItem);
            } else {
                ArrayList<VlgReportItem> items = new ArrayList<>();
                items.add(draft.reportItem);
                combinedReportItems.getReportItems().put(draft.getAreaId(), items);
            }

            refreshDamageList();

        }
        // Starts a fresh report on the pager for the current area.
        pagerAdapter.startReport(reportIdentifiers.report.getId(), selectedArea);
        updateAddButtonState();
        // Restores the close icon that the add handler replaced with a back chevron.
        toolbarNavigationBtn.setImageResource(R.drawable.img_general_close);
    }

    /**
     * Receives the report of getOrCreateReport; ReportItemsLoadCallback reaches the fragment
     * through it.
     */
    public abstract class ReportLoadHandler implements ApiCallback {
        public final DamageReportFragment fragment = DamageReportFragment.this;
    }

    /**
     * The list rows' delete and view actions reach the fragment and the list's adapter through
     * it.
     */
    public class ItemActionHandler implements DamageReportItemsListAdapter.ItemActionListener {
        public final DamageReportFragment fragment = DamageReportFragment.this;
        /**
         * The list adapter this handler was created for; refreshDamageList makes a new adapter and
         * a new handler on every rebuild.
         */
        public final DamageReportItemsListAdapter adapter;

        public ItemActionHandler(DamageReportItemsListAdapter adapter) {
            this.adapter = adapter;
        }
    }
}

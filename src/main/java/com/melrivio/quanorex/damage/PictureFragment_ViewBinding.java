/*
 * Binds the picture screen's views to PictureFragment fields and installs two debounced click
 * handlers. The done button either shows a confirm dialog, when swipeStarted is set, or stores the
 * typed comment on the draft's report item and passes the item's data to
 * ReportService.addItemToReport with a PictureUploadCallback. The thumbnail area either closes the
 * comment keyboard or opens the camera. unbind removes both click listeners through the view
 * references kept in doneBtnView and takePictureView.
 */
package com.melrivio.quanorex.damage;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.analytics.AnalyticsLogger;
import app.damage.report.PictureUploadCallback;
import app.damage.dialog.ConfirmDialogFragment;
import app.damage.model.DamageReportDraft;
import app.reporting.ReportService;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.sdk.reporting.model.vlg.VlgReportItem;
import com.melrivio.quanorex.sdk.reporting.model.vlg.VlgReportItemComment;

import java.util.ArrayList;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;

public class PictureFragment_ViewBinding implements Unbinder {
    public PictureFragment_ViewBinding(final PictureFragment pictureFragment, View view) {
        pictureFragment.toolbarNavigationBtn = (AppCompatImageView) Utils.findRequiredViewAsType(view, R.id.toolbar_navigation_btn, "field 'toolbarNavigationBtn'", AppCompatImageView.class);
        pictureFragment.toolbarTitleTxt = (AppCompatTextView) Utils.findRequiredViewAsType(view, R.id.toolbar_title_txt, "field 'toolbarTitleTxt'", AppCompatTextView.class);
        pictureFragment.rowCustomSeverity = (AppCompatTextView) Utils.findRequiredViewAsType(view, R.id.row_custom_severity, "field 'rowCustomSeverity'", AppCompatTextView.class);
        pictureFragment.damagePicture = (ImageView) Utils.findRequiredViewAsType(view, R.id.damage_report_picture, "field 'damagePicture'", ImageView.class);
        pictureFragment.progressView = Utils.findRequiredView(view, R.id.start_progress_picture, "field 'progressView'");
        pictureFragment.pictureIcon = Utils.findRequiredView(view, R.id.take_picture_icon, "field 'pictureIcon'");

        // The same view is kept in doneBtnView so that unbind can remove its click listener later.
        View doneButton = Utils.findRequiredView(view, R.id.report_done_button, "field 'doneBtn' and method 'onDoneClick'");
        pictureFragment.doneBtn = doneButton;
        doneBtnView = doneButton;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until its reset has run
        // on the main thread, so a fast double tap sends only one report.
        doneButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                AnalyticsLogger.logCategorizedEvent("damage_report", "dr_confirm_damage_clicked");
                // This reuses the "picture_fragment_mandatory_empty" tag with the no-damage texts.
                // OK therefore opens the camera through onDialogPositive, and Cancel restores the
                // screen through onDialogCancel.
                if (pictureFragment.swipeStarted) {
                    ConfirmDialogFragment dialog = pictureFragment.createConfirmDialog(R.string.TXT_GENERAL_OK, R.string.TXT_GENERAL_CANCEL,
                            R.string.Report_main_noDamageReported, R.string.Report_main_confirmNoDamage, pictureFragment);
                    pictureFragment.mandatoryAlertShown = true;
                    dialog.show(pictureFragment.getFragmentManager(), "picture_fragment_mandatory_empty");
                } else {
                    DamageReportDraft report = pictureFragment.report;
                    // The array holds exactly one entry, so the report item always gets exactly
                    // one comment, even when nothing was typed.
                    String[] comments = new String[]{pictureFragment.comment.getText().toString()};
                    // store the typed comment on the report item
                    ArrayList<VlgReportItemComment> list = new ArrayList<>();
                    for (String description : comments) {
                        VlgReportItemComment itemComment = new VlgReportItemComment();
                        itemComment.setDescription(description);
                        list.add(itemComment);
                    }
                    report.reportItem.setVlgItemComments(list);
                    ReportService instance = ReportService.getInstance();
                    String reportId = report.reportId;
                    String areaId = report.getAreaId();
                    int severity = report.getSeverity().getValue();
                    VlgReportItem.ReportTypeEnum type = report.itemType;
                    // Descriptions are read back from the comments just stored. A typed "scratch"
                    // becomes the one-element array ["scratch"] passed to addItemToReport.
                    String[] descriptions = new String[report.reportItem.getVlgItemComments().size()];
                    for (int i = 0; i < report.reportItem.getVlgItemComments().size(); i++) {
                        descriptions[i] = ((VlgReportItemComment) report.reportItem.getVlgItemComments().get(i)).getDescription();
                    }
                    instance.addItemToReport(reportId, areaId, severity, type, descriptions,
                            new PictureUploadCallback(pictureFragment));
                }
            }
        });

        pictureFragment.comment = (ExtendedEditText) Utils.findRequiredViewAsType(view, R.id.report_comment_edit, "field 'comment'", ExtendedEditText.class);

        View thumbnailLayout = Utils.findRequiredView(view, R.id.thumbnail_layout, "field 'takePictureBtn' and method 'onTakePictureClick'");
        pictureFragment.takePictureBtn = thumbnailLayout;
        takePictureView = thumbnailLayout;
        thumbnailLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The button is disabled to block a second camera launch. onActivityResult enables
                // it again for request code 4113, and the keyboard branch below enables it
                // immediately.
                pictureFragment.takePictureBtn.setEnabled(false);
                InputMethodManager inputMethodManager = (InputMethodManager) pictureFragment.getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocus = pictureFragment.getActivity().getCurrentFocus();
                // while the comment keyboard is open, a tap only closes it
                if (inputMethodManager != null && inputMethodManager.isAcceptingText() && currentFocus != null
                        && currentFocus.getWindowToken() == pictureFragment.comment.getWindowToken()) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    pictureFragment.comment.clearFocus();
                    pictureFragment.takePictureBtn.setEnabled(true);
                } else {
                    AnalyticsLogger.logCategorizedEvent("damage_report", "dr_retake_picture_clicked");
                    pictureFragment.openCamera();
                }
            }
        });
    }


    /**
     * Removes the two click listeners so the views no longer call into the fragment. The other
     * bound fields are left as they are.
     */
    @Override
    public void unbind() {
        if (this.doneBtnView != null) {
            this.doneBtnView.setOnClickListener(null);
        }
        if (this.takePictureView != null) {
            this.takePictureView.setOnClickListener(null);
        }
    }

    /**
     * These hold the views with listeners so that unbind can reach them without going through the
     * fragment.
     */
    public View doneBtnView;
    public View takePictureView;
}

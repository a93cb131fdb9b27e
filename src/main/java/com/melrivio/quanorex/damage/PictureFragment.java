/*
 * Runs the photo step of a damage report. It opens the device camera, saves a downscaled copy of
 * the photo into the report draft, and shows the result as an animated thumbnail next to a comment
 * field. When the configuration makes a picture mandatory, the view starts with a progress
 * indicator, and setUserVisibleHint then opens the camera automatically after a delay. openCamera
 * asks for the camera permission with code 1111 or starts the capture with code 4113, and
 * onActivityResult then processes the file written to picturePath. The fields pendingAutoCapture
 * and mandatoryAlertShown keep the automatic capture from firing twice or while a confirm dialog
 * is open, and the dialog callbacks are told apart by their fragment tag.
 */
package com.melrivio.quanorex.damage;

import android.Manifest;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsLogger;
import app.damage.report.DamageReportPagerAdapter;
import app.damage.report.DropDamageClickListener;
import app.damage.report.PresenterProvider;
import app.damage.report.SwipeDismissFragment;
import app.damage.dialog.ConfirmDialogFragment;
import app.util.PermissionResultListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.config.BuildConfigurationUtils;
import com.melrivio.quanorex.sdk.reporting.model.vlg.VlgReportItem;

import app.util.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;

public class PictureFragment extends SwipeDismissFragment implements ConfirmDialogFragment.Listener, PresenterProvider, PermissionResultListener {

    @BindView(R.id.toolbar_navigation_btn)
    public AppCompatImageView toolbarNavigationBtn;
    @BindView(R.id.toolbar_title_txt)
    public AppCompatTextView toolbarTitleTxt;
    @BindView(R.id.row_custom_severity)
    public AppCompatTextView rowCustomSeverity;
    @BindView(R.id.damage_report_picture)
    public ImageView damagePicture;
    @BindView(R.id.start_progress_picture)
    public View progressView;
    @BindView(R.id.take_picture_icon)
    public View pictureIcon;
    @BindView(R.id.report_done_button)
    public View doneBtn;

    @BindView(R.id.report_comment_edit)
    public ExtendedEditText comment;

    /*
        ATTRIBUTES
     */
    public String picturePath = "";
    /**
     * True from the moment a delayed automatic capture is posted until it runs, so repeated
     * visibility hints in that time do not post a second one.
     */
    public boolean pendingAutoCapture = false;
    /**
     * Set while a dialog tagged "picture_fragment_mandatory_empty" is showing, and it blocks
     * automatic capture. Within this code, only the cancel branch of onDialogCancel sets it back
     * to false.
     */
    public boolean mandatoryAlertShown = false;
    @BindView(R.id.thumbnail_layout)
    public View takePictureBtn;

    /**
     * Puts the string resource ids into the argument bundle under fixed keys and marks the dialog
     * as not cancelable. When a target fragment is given, it is set with request code 0 so the
     * dialog can reach it through getTargetFragment.
     */
    public final ConfirmDialogFragment createConfirmDialog(int positiveTitleId, int negativeTitleId, int titleId, int messageId,
                                                      Fragment targetFragment) {
        Bundle args = new Bundle();
        args.putBoolean("cancelable", false);
        args.putInt("positive_id", positiveTitleId);
        args.putInt("negative_id", negativeTitleId);
        args.putInt("message_id", messageId);
        args.putInt("title_id", titleId);
        ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
        confirmDialogFragment.setArguments(args);
        if (targetFragment != null) {
            confirmDialogFragment.setTargetFragment(targetFragment, 0);
        }
        return confirmDialogFragment;
    }

    /**
     * Logs the comment analytics event on the first edit and then removes itself, so the event
     * fires once for each time onViewCreated adds the watcher.
     */
    public final TextWatcher commentWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            //Analytics Event
            AnalyticsLogger.logCategorizedEvent("damage_report", "dr_comment_added");
            comment.removeTextChangedListener(commentWatcher);
        }
    };

    @Override
    public void onPermissionsGranted(int requestCode, List<String> grantedPermissions) {
        // 1111 is the request code openCamera passes to requestPermissions. openCamera repeats its hasPermission check
        // before starting the camera.
        if (requestCode == 1111) {
            openCamera();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> deniedPermissions) {

    }

    @Override
    public void onDialogCancel(Bundle data, String tag) {
        switch (tag) {
            case "picture_fragment_mandatory_empty":
                mandatoryAlertShown = false;
                // The take-picture icon comes back only when the draft has no picture yet. The
                // progress view is hidden, so setUserVisibleHint will not start another automatic
                // capture.
                pictureIcon.setVisibility(report.picUri.isEmpty() ? View.VISIBLE : View.GONE);
                progressView.setVisibility(View.GONE);
                comment.setEnabled(true);
                break;
            case "picture_fragment_close_without_saving":
                AnalyticsLogger.logCategorizedEvent("damage_report", "dr_drop_current_damage_alert_cancel_clicked");
                break;
        }
    }

    @Override
    public void onDialogPositive(Bundle data, String tag) {
        switch (tag) {
            case "picture_fragment_mandatory_empty":
                // Choosing OK on the missing-picture alert simply retries the camera.
                openCamera();
                break;
            case "picture_fragment_close_without_saving":
                AnalyticsLogger.logCategorizedEvent("damage_report", "dr_drop_current_damage_alert_drop_clicked");
                // The draft is dropped only while this page is the visible one. swipeStarted is
                // reset before clearReport is called on the host pager adapter.
                if (userVisible) {
                    swipeStarted = false;
                    ((DamageReportPagerAdapter) host).clearReport();
                }
                break;
        }
    }
    @Override
    public void onDialogNeutral(Bundle data, String tag) {
    }

    /**
     * Does nothing once the activity is gone or finishing. Without the camera permission it
     * requests it with code 1111, and onPermissionsGranted then calls back into this method.
     */
    public final void openCamera() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (AppContext.hasPermission(activity, Manifest.permission.CAMERA)) {
            File parentFolder = getContext().getExternalFilesDir("report_pictures");
            // The timestamp has one-second resolution, so two captures within the same second get
            // the same file name.
            String fileName = "pic_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
            // FileProvider.getUriForFile needs a provider declared with this exact authority whose
            // paths cover the report_pictures folder. Without that it throws.
            Uri outputUri = FileProvider.getUriForFile(getActivity(), "com.melrivio.quanorex.fileprovider", new File(parentFolder, fileName));
            // The full-size path is kept so that onActivityResult can find the file the camera
            // wrote to the output uri.
            picturePath = new File(parentFolder, fileName).getPath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            // every camera app that may handle the intent needs access to the output uri
            List<ResolveInfo> resInfoList = getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                getContext().grantUriPermission(packageName, outputUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // 4113 is the request code that onActivityResult matches.
            this.startActivityForResult(intent, 4113);
        } else {
            AppContext.requestPermissions(this, 1111, new String[]{Manifest.permission.CAMERA});
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 4113:
                // Enables the button again, because the thumbnail click handler disables it before
                // the camera opens.
                takePictureBtn.setEnabled(true);
                if (resultCode == Activity.RESULT_OK) {

                    if (BuildConfigurationUtils.getConfiguration().getFeatures().getDamageReport().getPictureMandatory()) {
                        //Analytics Event
                        AnalyticsLogger.logCategorizedEvent("damage_report", "dr_mandatory_picture_added");
                    } else {
                        //Analytics Event
                        AnalyticsLogger.logCategorizedEvent("damage_report", "dr_optional_picture_added");
                    }
                }else {
                    // When the user backs out of a mandatory capture and the draft still has no
                    // picture, the missing-picture alert is shown and the break skips the file
                    // handling below. picturePath stays set until the next openCamera replaces it.
                    if ((BuildConfigurationUtils.getConfiguration().getFeatures().getDamageReport().getPictureMandatory()) && report.picUri.isEmpty()) {
                        ConfirmDialogFragment dialog = createConfirmDialog(R.string.TXT_GENERAL_OK, R.string.TXT_GENERAL_CANCEL,
                                R.string.Report_picture_missingPictureAlert_title, R.string.Report_picture_missingPictureAlert_message, this);
                        mandatoryAlertShown = true;
                        dialog.show(getFragmentManager(), "picture_fragment_mandatory_empty");
                        break;
                    }
                }
                // Reached after a successful capture, or after a cancel when the picture is
                // optional or already present. If the camera wrote nothing, the file is missing
                // and the draft and view stay unchanged.
                final File file = new File(picturePath);
                if (file.exists()) {
                    try {
                        // The copy goes to <cacheDir>/images/<original name>, and the images
                        // folder is created on first use.
                        String path = getActivity().getCacheDir() + "/images" + File.separator + file.getName();
                        File parentFolder = new File(path).getParentFile();
                        if (!parentFolder.exists()) {
                            parentFolder.mkdirs();
                        }
                        FileOutputStream stream = null;
                        try {
                            stream = new FileOutputStream(path);
                            // The result of decodeSampledBitmap is written as JPEG at quality 75 into images under
                            // the cache directory, keeping the source file name.
                            AppContext.decodeSampledBitmap(file, 640, 640).compress(Bitmap.CompressFormat.JPEG, 75, stream);
                        } finally {
                            // The finally block closes the stream even when decoding or
                            // compressing throws, and the IOException is then handled by the outer
                            // catch.
                            if (stream != null) {
                                stream.flush();
                                stream.close();
                            }
                        }
                        File photoFile = new File(path);
                        // add the photo the the report draft
                        report.picUri = photoFile.getPath();
                    } catch (IOException ex) {
                        // On an IOException the draft keeps its earlier picUri, and the thumbnail
                        // below is built from that. Without an earlier picture the steps below are
                        // skipped.
                        ex.printStackTrace();
                        if (report.picUri.isEmpty()) {
                            picturePath = "";
                            break;
                        }
                    }
                    pictureIcon.setVisibility(View.GONE);
                    progressView.setVisibility(View.GONE);
                    comment.setEnabled(true);
                    doneBtn.setVisibility(View.GONE);
                    // Builds a square thumbnail from report.picUri, using
                    // damage_report_picture_height for both sides. report.picUri is the fresh
                    // compressed copy, or after an IOException the earlier picture.
                    Bitmap thumbImage = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(report.picUri),
                            getResources().getDimensionPixelSize(R.dimen.damage_report_picture_height),
                            getResources().getDimensionPixelSize(R.dimen.damage_report_picture_height));
                    AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(),
                            R.animator.damage_report_picture_in);
                    set.setTarget(damagePicture);
                    // Scale is set to 0 before the view becomes visible, so the picture stays
                    // collapsed through the 800 ms start delay until the loaded animator runs on
                    // it.
                    set.setStartDelay(800);
                    damagePicture.setImageBitmap(thumbImage);
                    damagePicture.setScaleX(0);
                    damagePicture.setScaleY(0);
                    damagePicture.setVisibility(View.VISIBLE);
                    set.start();
                    doneBtn.setVisibility(View.VISIBLE);
                }
                // Cleared so that a later result cannot reprocess the same capture file.
                picturePath = "";
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.damage_report_after_picture, container, false);
        ButterKnife.bind(this, view);
        toolbarNavigationBtn.setImageResource(R.drawable.img_general_close);
        toolbarNavigationBtn.setOnClickListener(new DropDamageClickListener((this)));
        toolbarTitleTxt.setText(R.string.Report_picture_title);
        // In mandatory mode the visible progress view is the signal that setUserVisibleHint checks
        // to open the camera on its own. The comment stays disabled until a picture is taken or
        // the missing-picture alert is cancelled.
        if (BuildConfigurationUtils.getConfiguration().getFeatures().getDamageReport().getPictureMandatory()) {
            comment.setEnabled(false);
            progressView.setVisibility(View.VISIBLE);
            pictureIcon.setVisibility(View.GONE);
        } else {
            doneBtn.setVisibility(View.VISIBLE);
            pictureIcon.setVisibility(View.VISIBLE);
        }
        if (report.getSeverity().getValue() <= VlgReportItem.SeverityEnum.LIGHT.getValue()) {
            rowCustomSeverity.setText(getString(R.string.Report_main_severity_low));
        } else if (report.getSeverity().getValue() <= VlgReportItem.SeverityEnum.MEDIUM.getValue()) {
            rowCustomSeverity.setText(getString(R.string.Report_main_severity_medium));
        } else {
            rowCustomSeverity.setText(getString(R.string.Report_main_severity_high));
        }
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AppContext.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Builds the progress alert with the invoking fragment as its dialog target.
     */
    @Override
    public ConfirmDialogFragment createPresenter(Fragment invokerFragment) {
        return createConfirmDialog(R.string.Report_picture_progressAlert_confirmButton_title,
                R.string.Report_picture_progressAlert_cancelButton_title,
                R.string.Report_picture_progressAlert_title,
                R.string.Report_picture_progressAlert_message,
                invokerFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the current visibility hint so the automatic-capture check also runs when the
        // fragment resumes, for example after a delayed capture was skipped because the fragment
        // was paused.
        setUserVisibleHint(getUserVisibleHint());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // The watcher is attached only after ButterKnife has bound comment in onCreateView.
        comment.addTextChangedListener(commentWatcher);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // progressView is null when this hint arrives before onCreateView. The progress view is
        // visible only in mandatory mode before a picture is taken, and it is hidden again when
        // the missing-picture alert is cancelled.
        if (isVisibleToUser && progressView != null && progressView.getVisibility() == View.VISIBLE && !pendingAutoCapture && !mandatoryAlertShown) {
            pendingAutoCapture = true;
            // The Handler is bound to the calling thread's looper, and the camera opens 1500 ms
            // later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The flag is cleared before the isResumed check, so if the fragment was
                    // paused in the meantime, the next onResume can post a new capture.
                    pendingAutoCapture = false;
                    if (isResumed()) {
                        openCamera();
                    }
                }
            }, 1500);
        }
    }
}

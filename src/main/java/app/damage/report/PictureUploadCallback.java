/*
 * Handles the result of a picture's report-item API call made for a PictureFragment. On failure it
 * shows a generic server-error dialog through ConfirmDialogFragment. On success it stores the
 * returned VlgReportItem in the fragment's DamageReportDraft and sets the draft's local picture
 * URI as the item's file URL. It then passes the file and the item's upload URL to
 * FileUploadService and closes the fragment.
 */
package app.damage.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melrivio.quanorex.R;
import app.util.AppContext;
import com.melrivio.quanorex.damage.PictureFragment;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.reporting.model.vlg.VlgReportItem;
import com.melrivio.quanorex.services.FileUploadService;

import java.util.ArrayList;

import app.damage.dialog.ConfirmDialogFragment;
import app.damage.model.DamageReportDraft;
import app.damage.model.LocationInfo;

public class PictureUploadCallback implements ApiCallback {
    public final PictureFragment fragment;

    public PictureUploadCallback(PictureFragment actionFragment) {
        this.fragment = actionFragment;
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
        Bundle bundle = new Bundle();
        bundle.putInt("title_id", R.string.TXT_GENERAL_POPUPERRORTITLE);
        bundle.putInt("message_id", R.string.TXT_GENERAL_SERVERERROR);
        bundle.putInt("positive_id", R.string.TXT_GENERAL_OK);

        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        fragment.setArguments(bundle);
        // The tag lets an activity that implements the dialog Listener recognise this result.
        // Without such an activity, OK only dismisses the dialog.
        fragment.show(this.fragment.getFragmentManager(), "picture_fragment_upload");
    }

    @Override
    public void onSuccess(Object result) {
        VlgReportItem item = (VlgReportItem) result;
        DamageReportDraft draft = fragment.report;
        String uri = draft.picUri;
        draft.reportItem = item;
        item.setFileUrl(uri);
        // Only a non-empty URI is queued for upload; closeWithSwipe runs in both cases.
        if (uri != null && uri.length() > 0) {
            // The service takes a list extra, so a single-entry list is built: name holds the
            // local URI and address holds the upload URL.
            ArrayList<LocationInfo> fileInfos = new ArrayList<>();
            LocationInfo info = new LocationInfo();
            info.name = uri;
            info.address = item.getUploadUrl();
            fileInfos.add(info);
            Context context = fragment.getContext();
            // Falls back to the application-wide context when the fragment is already detached, so
            // the upload still starts.
            if (context == null) {
                context = AppContext.context;
            }
            Intent intent = new Intent(context, FileUploadService.class);
            intent.putExtra("file_to_upload", fileInfos);
            context.startService(intent);
        }
        fragment.closeWithSwipe();
    }
}

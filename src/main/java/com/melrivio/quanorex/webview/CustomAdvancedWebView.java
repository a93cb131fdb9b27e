/*
 * Makes a page's file-upload request open a chooser that offers both document pickers and a
 * separate entry for each camera app that handles image capture. openFileInput answers any
 * still-pending upload callbacks with null and stores the new ones. It then prepares a temporary
 * JPEG path and starts the chooser through the held activity with mRequestCodeFilePicker.
 * onActivityResult later checks whether a camera wrote that path and passes a picked document on
 * to the base class. photoUri and photoFile carry state between the two calls, so a result is only
 * understood after openFileInput ran on the same instance.
 */
package com.melrivio.quanorex.webview;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.webkit.ValueCallback;

import androidx.core.content.FileProvider;

import im.delight.android.webview.AdvancedWebView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CustomAdvancedWebView extends AdvancedWebView {
    /**
     * Content URI that each camera intent writes to; replaced on every openFileInput and read back
     * in onActivityResult.
     */
    public Uri photoUri;
    /**
     * File behind photoUri; it is only a path until a camera writes to it, which is how a camera
     * result is told apart from a picked document.
     */
    public File photoFile;

    public CustomAdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Opens the file picker and offers the camera apps next to it; a captured photo is written to photoUri.
    @Override
    public void openFileInput(ValueCallback<Uri> singleFileCallback, ValueCallback<Uri[]> multipleFilesCallback, boolean allowMultiple) {
        // A request still waiting is answered with null before its callback is replaced, so the
        // page is not left with an upload that never completes.
        ValueCallback previousSingleCallback = this.mFileUploadCallbackFirst;
        if (previousSingleCallback != null) {
            previousSingleCallback.onReceiveValue(null);
        }
        this.mFileUploadCallbackFirst = singleFileCallback;
        ValueCallback previousMultipleCallback = this.mFileUploadCallbackSecond;
        if (previousMultipleCallback != null) {
            previousMultipleCallback.onReceiveValue(null);
        }
        this.mFileUploadCallbackSecond = multipleFilesCallback;
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        if (allowMultiple) {
            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        }
        // mUploadableFileTypes comes from the base class and limits the picker to those MIME
        // types.
        intent.setType(mUploadableFileTypes);

        File directory = this.getContext().getExternalCacheDir();
        // The name follows temp_yyyyMMdd_HHmmss.jpg, so it only changes once per second; two
        // requests within the same second get the same file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "temp_" + timeStamp + ".jpg";
        photoFile = new File(directory, imageFileName);

        // The authority is the package name plus ".fileprovider"; FileProvider throws
        // IllegalArgumentException if no provider with that authority covers the cache directory.
        photoUri = FileProvider.getUriForFile(this.getContext(), this.getContext().getPackageName() + ".fileprovider", photoFile);

        ArrayList<Parcelable> list = new ArrayList<>();
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<ResolveInfo> resInfo = this.getContext().getPackageManager().queryIntentActivities(captureIntent, 0);
        for (ResolveInfo info : resInfo) {
            String packageName = info.activityInfo.packageName;
            Intent cameraIntent = new Intent(captureIntent);
            // Each camera activity gets its own explicit copy of the capture intent, so each one
            // shows as a separate choice and writes to photoUri.
            cameraIntent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            cameraIntent.setPackage(packageName);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            list.add(cameraIntent);
        }
        Intent chooserIntent = Intent.createChooser(intent, this.getFileUploadPromptLabel());
        // EXTRA_INITIAL_INTENTS puts the camera entries alongside the picker targets in the same
        // chooser.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, list.toArray(new Parcelable[list.size()]));

        WeakReference<Activity> weakReference = this.mActivity;
        // If the activity is gone, nothing is started and the new callbacks remain stored until
        // the next request replaces them.
        if (weakReference != null && weakReference.get() != null) {
            this.mActivity.get().startActivityForResult(chooserIntent, this.mRequestCodeFilePicker);
        }
    }

    // Hands a captured photo to the page; anything else is left to the default handling.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        boolean handled = false;
        // Only a successful result for the file-picker request code can be a photo; cancellations
        // fall through to the base class.
        if (requestCode == this.mRequestCodeFilePicker && resultCode == Activity.RESULT_OK) {
            if (photoUri != null) {
                File file = photoFile;
                // A picked document leaves photoFile unwritten, so it fails this check and is
                // handled by super below.
                if(file.exists()) {
                    handled = true;
                    // The single-file callback is preferred; each callback is cleared after use so
                    // it is not answered twice.
                    if(this.mFileUploadCallbackFirst != null) {
                        this.mFileUploadCallbackFirst.onReceiveValue(photoUri);
                        this.mFileUploadCallbackFirst = null;
                    } else if (this.mFileUploadCallbackSecond != null) {
                        this.mFileUploadCallbackSecond.onReceiveValue(new Uri[]{photoUri});
                        this.mFileUploadCallbackSecond = null;
                    }
                }
            }
        }
        // Picked documents, cancellations and other request codes get the base class's default
        // handling.
        if(!handled) {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }
}

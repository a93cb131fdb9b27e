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

import f.a.a.a.c_2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CustomAdvancedWebView extends c_2 {
    public Uri photoUri;

    public CustomAdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Opens the file picker and offers the camera apps next to it; a captured photo is written to photoUri.
    @Override
    public void a(ValueCallback<Uri> singleFileCallback, ValueCallback<Uri[]> multipleFilesCallback, boolean allowMultiple) {
        ValueCallback previousSingleCallback = this.d_4;
        if (previousSingleCallback != null) {
            previousSingleCallback.onReceiveValue(null);
        }
        this.d_4 = singleFileCallback;
        ValueCallback previousMultipleCallback = this.e;
        if (previousMultipleCallback != null) {
            previousMultipleCallback.onReceiveValue(null);
        }
        this.e = multipleFilesCallback;
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        if (allowMultiple) {
            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        }
        intent.setType(l);

        File directory = this.getContext().getExternalCacheDir();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "temp_" + timeStamp + ".jpg";
        File storageDir = new File(directory, imageFileName);

        photoUri = FileProvider.getUriForFile(this.getContext(), "com.toyota.europe.KINTOShare.fileprovider", storageDir);

        ArrayList<Parcelable> list = new ArrayList<>();
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<ResolveInfo> resInfo = this.getContext().getPackageManager().queryIntentActivities(captureIntent, 0);
        for (ResolveInfo info : resInfo) {
            String packageName = info.activityInfo.packageName;
            Intent cameraIntent = new Intent(captureIntent);
            cameraIntent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            cameraIntent.setPackage(packageName);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            list.add(cameraIntent);
        }
        Intent chooserIntent = Intent.createChooser(intent, this.getFileUploadPromptLabel());
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, list.toArray(new Parcelable[list.size()]));

        WeakReference<Activity> weakReference = this.a;
        if (weakReference != null && weakReference.get() != null) {
            this.a.get().startActivityForResult(chooserIntent, this.h);
        }
    }

    // Hands a captured photo to the page; anything else is left to the default handling.
    @Override
    public void a(int requestCode, int resultCode, Intent intent) {
        boolean handled = false;
        if (requestCode == this.h && resultCode == Activity.RESULT_OK) {
            if (photoUri != null) {
                File file = new File(photoUri.getPath());
                if(file.exists()) {
                    handled = true;
                    if(this.d_4 != null) {
                        this.d_4.onReceiveValue(photoUri);
                        this.d_4 = null;
                    } else if (this.e != null) {
                        this.e.onReceiveValue(new Uri[]{photoUri});
                        this.e = null;
                    }
                }
            }
        }
        if(!handled) {
            super.a(requestCode, resultCode, intent);
        }
    }
}

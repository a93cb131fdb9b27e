/*
 * Fills a FullScreenDialog's close button and image fields from the given view, failing with an
 * exception if either id is missing or is not an AppCompatImageView; it adds no click handling.
 */
package com.melrivio.quanorex.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivio.quanorex.R;

public class FullScreenDialog_ViewBinding implements Unbinder {

    public FullScreenDialog_ViewBinding(FullScreenDialog dialog, View view) {
        dialog.close = Utils.findRequiredViewAsType(view, R.id.img_fullscreen_close, "field 'close'", AppCompatImageView.class);
        dialog.img = Utils.findRequiredViewAsType(view, R.id.img_fullscreen, "field 'img'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
    }
}

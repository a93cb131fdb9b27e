/*
 * Binds a TripChecklistDialog's four views and makes its positive button report BUTTON_POSITIVE
 * and then close the dialog.
 */
package com.melrivio.quanorex.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrivio.quanorex.R;

public class TripChecklistDialog_ViewBinding implements Unbinder {

    public View positiveButtonView;

    public TripChecklistDialog_ViewBinding(final TripChecklistDialog target, View view) {
        View outView;
        // The button view is looked up once and used both for the typed field and for the click
        // listener; castView fails with an exception if the view is not an AppCompatButton.
        outView = Utils.findRequiredView(view, R.id.popup_positive_btn, "field 'positiveBtn' and method 'onPositiveClick'");
        target.positiveBtn = Utils.castView(outView, R.id.popup_positive_btn, "field 'positiveBtn'", AppCompatButton.class);
        positiveButtonView = outView;
        outView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Each click sends the positive result through the parent class and then
                // dismisses; no listener here sends a negative or cancel result.
                target.dispatchResult(Dialog.BUTTON_POSITIVE);
                target.dismiss();
            }
        });
        // These three views only receive content and get no click handling.
        target.titleTxt = Utils.findRequiredViewAsType(view, R.id.popup_title_txt, "field 'titleTxt'", TextView.class);
        target.messageTxt = Utils.findRequiredViewAsType(view, R.id.popup_message_txt, "field 'messageTxt'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(view, R.id.popup_icon, "field 'icon'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
    }
}

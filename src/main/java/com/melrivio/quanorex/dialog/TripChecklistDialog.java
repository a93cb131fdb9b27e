/*
 * Builds a cancelable checklist popup from the fragment arguments set by its Builder.
 * onCreateDialog creates a transparent, untitled window, inflates the layout, binds the four views
 * and fills the title, message, positive button and icon from the argument bundle, hiding the
 * views whose keys are absent. The positive button's click is wired in the binding class, which
 * reports the result through the parent class and dismisses the dialog.
 */
package com.melrivio.quanorex.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrivio.quanorex.R;

import app.damage.dialog.ConfirmDialogFragment;

public class TripChecklistDialog extends ConfirmDialogFragment {

    @BindView(R.id.popup_positive_btn)
    public AppCompatButton positiveBtn;
    @BindView(R.id.popup_title_txt)
    public TextView titleTxt;
    @BindView(R.id.popup_message_txt)
    public TextView messageTxt;
    @BindView(R.id.popup_icon)
    public AppCompatImageView icon;

    /**
     * A literal string under textKey wins over a resource id under resKey: a bundle holding both
     * "title" and "title_id" shows the "title" string, one holding only "title_id" shows that
     * resource, and one holding neither hides the view with GONE so it takes no space.
     */
    public final void bindTextOrHide(TextView textView, String resKey, String textKey, Bundle args) {
        if (args.containsKey(textKey)) {
            textView.setText(args.getString(textKey));
        } else if (args.containsKey(resKey)) {
            textView.setText(args.getInt(resKey));
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // args is used without a null check, so arguments must already be set, as Builder.build
        // does.
        Bundle args = getArguments();
        Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // requestFeature has to come before setContentView below, since a window rejects feature
        // requests once content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = View.inflate(getActivity(), R.layout.trip_checklist_dialog, null);
        ButterKnife.bind(this, view);

        // Title
        bindTextOrHide(titleTxt, TITLE_ID_KEY, "title", args);

        // Message
        bindTextOrHide(messageTxt, MESSAGE_ID_KEY, "message", args);

        // Positive
        if (args.containsKey(POSITIVE_ID_KEY)) {
            // The button text comes only from a resource id; unlike the title and message, there
            // is no literal-string key for it.
            positiveBtn.setText(args.getInt(POSITIVE_ID_KEY));
        } else {
            positiveBtn.setVisibility(View.GONE);
        }

        // Icon
        if (args.containsKey(ICON_ID_KEY)) {
            // Without the icon key the image keeps whatever the layout declares; it is not hidden.
            icon.setImageResource(args.getInt(ICON_ID_KEY));
        }

        dialog.setContentView(view);
        // The fragment and the dialog are both set cancelable, and a touch outside also cancels.
        setCancelable(true);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }

    // region Builder

    private static final String TITLE_ID_KEY = "title_id";

    /**
     * The *_ID_KEY entries hold resource ids read with getInt, while the plain "title" and
     * "message" keys hold literal strings.
     */
    private static final String MESSAGE_ID_KEY = "message_id";

    private static final String POSITIVE_ID_KEY = "positive_id";

    private static final String ICON_ID_KEY = "icon_id";


    public static final class Builder extends ConfirmDialogFragment.Builder<Builder> {

        public final DialogFragment build() {
            // Reuses the args bundle and target fragment gathered by the parent builder; request
            // code 0 is passed along with the target.
            TripChecklistDialog fragment = new TripChecklistDialog();
            fragment.setArguments(args);
            if (target != null) {
                fragment.setTargetFragment(target, 0);
            }
            return fragment;

        }

    }

    // endregion Builder

}

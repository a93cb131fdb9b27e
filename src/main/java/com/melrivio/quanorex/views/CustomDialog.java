/*
 * Builds a modal dialog from its fragment arguments and reports to one listener which button ended
 * it. `onCreateDialog` reads the title, the message, the optional positive and negative labels, an
 * optional icon resource and a cancellable flag. It then inflates the layout, binds views through
 * ButterKnife and hides any button group whose label key is absent. Each button click and each
 * cancel notify `buttonListener` first and then dismiss; a cancel is reported as `NEGATIVE`.
 * `show` adds the fragment in its own committed transaction.
 */
package com.melrivio.quanorex.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrivio.quanorex.R;

public class CustomDialog extends AppCompatDialogFragment {


    /**
     * The value handed to `ButtonClickListener`; since a cancel also arrives as `NEGATIVE`, a
     * listener cannot tell a cancel from a negative-button tap.
     */
    public enum ButtonType {
        POSITIVE,
        NEGATIVE
    }

    public interface ButtonClickListener {
        void onButtonClick(ButtonType buttonType);
    }

    @BindView(R.id.dialog_icon)
    public AppCompatImageView icon;

    @BindView(R.id.dialog_title_txt)
    public TextView titleText;

    @BindView(R.id.dialog_message_txt)
    public TextView messageText;

    @BindView(R.id.dialog_positive_btn_tv)
    public TextView positiveButtonText;

    @BindView(R.id.dialog_negative_btn_tv)
    public TextView negativeButtonText;

    @BindView(R.id.dialog_negative_btn_group)
    public Group negativeButtonGroup;

    @BindView(R.id.dialog_positive_btn_group)
    public Group positiveButtonGroup;


    /**
     * Optional; while null, buttons and cancel only dismiss. It lives only on this instance and is
     * not part of the arguments bundle.
     */
    public ButtonClickListener buttonListener = null;


    /**
     * Reached on back press or outside touch when the dialog is cancellable. It reports
     * `NEGATIVE`, as the negative button does, and then dismisses.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if(buttonListener != null){
            buttonListener.onButtonClick(ButtonType.NEGATIVE);
        }
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        Dialog dialog = new Dialog(getContext());
        // A `ColorDrawable` of 0 is fully transparent, so only the inflated layout's own
        // background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // A window feature must be requested before `setContentView` below, or the window rejects
        // it.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.dialog_custom, null);
        // Fills the annotated fields and attaches the button click handlers through
        // `CustomDialog_ViewBinding`, so it must run before any field is used.
        ButterKnife.bind(this, view);
        titleText.setText(args.getString("title", ""));
        messageText.setText(args.getString("message", ""));
        // The presence test uses `getString` without a default: a missing key hides the whole
        // button group, while an empty string still shows the button with a blank label.
        if (args.getString("positive_button") != null) {
            positiveButtonText.setText(args.getString("positive_button", ""));
        } else {
            positiveButtonGroup.setVisibility(View.GONE);
        }
        if (args.getString("negative_button") != null) {
            negativeButtonText.setText(args.getString("negative_button", ""));
        } else {
            negativeButtonGroup.setVisibility(View.GONE);
        }
        // The icon is read as a Serializable, and the cast unboxes it as an `Integer` resource id.
        // When it is absent, the layout's own image stays.
        if (args.getSerializable("icon_resource") != null) {
            icon.setImageResource((int) args.getSerializable("icon_resource"));
        }
        dialog.setContentView(view);
        // All three settings read the same flag, which defaults to true when absent, so outside
        // touch, the back key and the fragment-level cancel behave alike.
        dialog.setCanceledOnTouchOutside(args.getBoolean("is_cancellable", true));
        dialog.setCancelable(args.getBoolean("is_cancellable", true));
        setCancelable(args.getBoolean("is_cancellable", true));
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Adds this fragment under the given tag and commits. If the commit throws
     * `IllegalStateException`, the exception is swallowed and no dialog appears.
     */
    @Override
    public void show(FragmentManager manager, String TAG) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, TAG);
            ft.commit();
        } catch (IllegalStateException e) {
            //nothing
        }
    }

    /**
     * Invoked through the debounced listener set up in `CustomDialog_ViewBinding`. The listener
     * hears `POSITIVE` before the dialog is dismissed.
     */
    @OnClick(R.id.dialog_positive_btn)
    void onPositiveClick(){
        if(buttonListener != null){
            buttonListener.onButtonClick(ButtonType.POSITIVE);
        }
        dismiss();
    }

    @OnClick(R.id.dialog_negative_btn)
    void onNegativeClick(){
        if(buttonListener != null){
            buttonListener.onButtonClick(ButtonType.NEGATIVE);
        }
        dismiss();
    }

}

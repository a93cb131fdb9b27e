/*
 * Shows a full-screen, white dialog with a title, a description and a dismiss button. Back key,
 * outside touch and cancel are all blocked, so only the button closes it, after calling
 * `dismissListener`. `onCreateView` inflates, binds and wires the button. `onViewCreated`
 * configures the dialog window and cancel behaviour, and `onStart` sets the window again to fill
 * the screen.
 */
package com.melrivio.quanorex.views;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrivio.quanorex.R;

public class LocationUsageFragment extends AppCompatDialogFragment {

    @BindView(R.id.loc_usage_title)
    public TextView title;

    @BindView(R.id.loc_usage_description)
    public TextView description;

    @BindView(R.id.loc_usage_dismiss_btn)
    public View dismiss_btn;

    /**
     * Must be set before the button is tapped, because the click handler calls it without a null
     * check.
     */
    public OnDismissListener dismissListener;

    public interface OnDismissListener {
        void onDismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Before the view becomes the dialog's content, or the window refuses the feature.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.fragment_loc_usage, container);
        // Fills `title`, `description` and `dismiss_btn` through
        // `LocationUsageFragment_ViewBinding`, so it has to run before `dismiss_btn` gets its
        // listener below.
        ButterKnife.bind(this, view);

        // The listener is notified before the dialog is dismissed.
        dismiss_btn.setOnClickListener(view1 -> {
            dismissListener.onDismiss();
            dismiss();
        });
        return view;
    }

    /**
     * The window layout is applied after `super.onStart()`, once the dialog exists. `MATCH_PARENT`
     * for both sides makes the window fill the screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Returning true for the back key's `ACTION_UP` consumes the press before the dialog
        // handles it. The `ACTION_DOWN` event returns false and passes on.
        dialog.setOnKeyListener((d, keyCode, event) -> {
            return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP;
        });

        // Outside touch, dialog cancel and the fragment's own cancel flag are all turned off so
        // that they agree.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        setCancelable(false);

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }
}

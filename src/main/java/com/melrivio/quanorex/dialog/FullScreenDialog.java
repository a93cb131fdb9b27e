package com.melrivio.quanorex.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melrivio.quanorex.R;

/**
 * Shows one picture over the whole screen: IMG_URL (a web address or a file path) titled TITLE,
 * with a close button.
 */
public class FullScreenDialog extends DialogFragment {

    public static final String TAG = "FullScreenDialog";

    @BindView(R.id.img_fullscreen_close)
    public AppCompatImageView close;
    @BindView(R.id.img_fullscreen)
    public AppCompatImageView img;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        // The picture fills the screen; the close button sits in the top end corner.
        FrameLayout view = new FrameLayout(getActivity());
        view.setBackgroundColor(Color.BLACK);
        AppCompatImageView picture = new AppCompatImageView(getActivity());
        picture.setId(R.id.img_fullscreen);
        picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.addView(picture, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AppCompatImageView closeButton = new AppCompatImageView(getActivity());
        closeButton.setId(R.id.img_fullscreen_close);
        closeButton.setImageResource(R.drawable.img_general_close);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        view.addView(closeButton, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        ButterKnife.bind(this, view);

        img.setContentDescription(args.getString("TITLE"));
        dialog.setTitle(args.getString("TITLE"));
        Glide.with(this).load(args.getString("IMG_URL")).into(img);
        close.setOnClickListener(v -> dismiss());

        dialog.setContentView(view);
        return dialog;
    }
}

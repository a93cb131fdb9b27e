/*
 * Shows a full-height bottom sheet with a close button and a list of the `profiles` field, and
 * reports the row the user picks. Callers assign the public `profiles` and `listener` fields
 * before the view is created, because `onViewCreated` hands `profiles` to the adapter once.
 * Picking a row calls `listener` and then dismisses the sheet; the close button only dismisses.
 * `compareByType` is a static ordering helper kept separate from the dialog's lifecycle.
 */
package com.melrivio.quanorex.booking;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.decoration.DividerDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melrivio.quanorex.R;
import com.melrivio.quanorex.sdk.model.vlg.VlgUserProfile;
import com.melrivio.quanorex.sdk.model.vlg.VlgUserProfileTypeEnum;

import java.util.List;

public class BookingSelectProfileFragment extends BottomSheetDialogFragment {

    @BindView(R.id.closeBtn)
    public ImageView mCloseBtn;
    @BindView(R.id.recycler)
    public RecyclerView mRecycler;
    public List<VlgUserProfile> profiles;
    public OnProfileSelectedListener listener;

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the same theme that `getTheme` returns.
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme);
        // Runs once the dialog is shown, when the Material container with id `design_bottom_sheet`
        // exists and can be resized.
        bottomSheetDialog.setOnShowListener((dialogInterface) -> {
            final BottomSheetDialog bottomSheetDialog1 = (BottomSheetDialog) dialogInterface;
            final FrameLayout bottomSheet = bottomSheetDialog1.findViewById(R.id.design_bottom_sheet);
            // Minimum height and peek height are both set to the whole display height from the
            // system metrics, and the state is forced to expanded. For a 2400-pixel display, the
            // sheet opens 2400 pixels tall instead of stopping at a partial peek.
            bottomSheet.setMinimumHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
            final BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            bottomSheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return bottomSheetDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_booking_select_profile, container, false);
        // Fills `mCloseBtn` and `mRecycler` from the inflated view, so it must run before
        // `onViewCreated` touches them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The lambda reads the `listener` field at click time, so a listener assigned after this
        // point is still used.
        BookingSelectProfileAdapter adapter = new BookingSelectProfileAdapter(profiles, profile -> {
            // The listener is optional; the sheet dismisses whether or not one is set.
            if (listener != null) {
                listener.onProfileSelected(profile);
            }
            dismiss();
        });

        mRecycler.setAdapter(adapter);
        mCloseBtn.setOnClickListener(v -> dismiss());

        DividerDecoration divider = new DividerDecoration(getContext(), R.drawable.profiles_list_divider);
        mRecycler.addItemDecoration(divider);
    }

    /**
     * Orders two profiles by the declaration order of their `VlgUserProfileTypeEnum` constants,
     * since `Enum.compareTo` compares ordinals. The signature fits a `Comparator` method reference
     * for sorting the list.
     */
    public static int compareByType(VlgUserProfile p1, VlgUserProfile p2) {
        VlgUserProfileTypeEnum t1 = VlgUserProfileTypeEnum.fromValue(p1.getType());
        VlgUserProfileTypeEnum t2 = VlgUserProfileTypeEnum.fromValue(p2.getType());

        return t1.compareTo(t2);
    }

    public interface OnProfileSelectedListener {
        void onProfileSelected(VlgUserProfile profile);
    }
}

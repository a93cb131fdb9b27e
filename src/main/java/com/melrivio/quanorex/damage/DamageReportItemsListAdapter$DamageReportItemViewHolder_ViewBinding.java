/*
 * Copies the child views of one damage report row into the public fields of a
 * DamageReportItemsListAdapter.DamageReportItemViewHolder. The holder's constructor calls
 * ButterKnife.bind, which builds this binding from the holder and its row view, so every field is
 * set before onBindViewHolder runs.
 */
package com.melrivio.quanorex.damage;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.melrivio.quanorex.R;

public class DamageReportItemsListAdapter$DamageReportItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Each lookup goes through ButterKnife's Utils, which throws if the id is absent from the row
     * layout. The typed lookups also check the view's class, so the layout and the holder's
     * declared field types must agree.
     */
    public DamageReportItemsListAdapter$DamageReportItemViewHolder_ViewBinding(DamageReportItemsListAdapter.DamageReportItemViewHolder damageReportItemViewHolder, View view) {
        damageReportItemViewHolder.rowCustomLayout = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.row_custom_layout, "field 'rowCustomLayout'", RelativeLayout.class);
        damageReportItemViewHolder.rowCustomSeverity = (AppCompatTextView) Utils.findRequiredViewAsType(view, R.id.row_custom_severity, "field 'rowCustomSeverity'", AppCompatTextView.class);
        damageReportItemViewHolder.rowCustomPhoto = (AppCompatImageView) Utils.findRequiredViewAsType(view, R.id.row_custom_photo, "field 'rowCustomPhoto'", AppCompatImageView.class);
        damageReportItemViewHolder.placeholder = (AppCompatImageView) Utils.findRequiredViewAsType(view, R.id.placeholder_row_custom_photo, "field 'placeholder'", AppCompatImageView.class);
        // removeBtn and downloadProgress are kept as plain View, because the adapter only sets
        // click listeners and visibility on them.
        damageReportItemViewHolder.removeBtn = Utils.findRequiredView(view, R.id.damage_report_remove_btn, "field 'removeBtn'");
        damageReportItemViewHolder.swipeRevealLayout = (SwipeRevealLayout) Utils.findRequiredViewAsType(view, R.id.swipe_reveal_layout, "field 'swipeRevealLayout'", SwipeRevealLayout.class);
        damageReportItemViewHolder.downloadProgress = Utils.findRequiredView(view, R.id.picture_download_spinner, "field 'downloadProgress'");
    }

    @Override
    public void unbind() {
        // this binding keeps no references, so there is nothing to release
    }
}

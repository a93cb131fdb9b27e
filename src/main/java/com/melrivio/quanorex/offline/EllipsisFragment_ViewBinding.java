/*
 * Connects EllipsisFragment to its layout for ButterKnife: the constructor looks up the required
 * tv_offline_ellipsis view as an AppCompatTextView and stores it in ellipsisView, and unbind nulls
 * that field and the target, throwing IllegalStateException on a second call.
 */
package com.melrivio.quanorex.offline;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.melrivio.quanorex.R;

public class EllipsisFragment_ViewBinding implements Unbinder {
    public EllipsisFragment target;

    public EllipsisFragment_ViewBinding(EllipsisFragment ellipsisFragment, View view) {
        this.target = ellipsisFragment;
        ellipsisFragment.ellipsisView = Utils.findRequiredViewAsType(view, R.id.tv_offline_ellipsis, "field 'ellipsisView'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        EllipsisFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ellipsisView = null;
    }
}

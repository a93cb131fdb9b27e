package com.melrivio.quanorex.offline;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import c.b.c_2;

import com.melrivio.quanorex.R;

public class EllipsisFragment_ViewBinding implements Unbinder {
    /**
     * ellipsisView must be set here before onResume starts the ticker that writes to it.
     */
    public EllipsisFragment_ViewBinding(EllipsisFragment ellipsisFragment, View view) {
        ellipsisFragment.ellipsisView = c_2.b(view, R.id.tv_offline_ellipsis, "field 'ellipsisView'", AppCompatTextView.class);
    }
}

/*
 * Binds OfflineActivity's layoutContent to the required view with id layout_offline_content.
 * unbind clears both that field and the reference to the target; a second unbind returns without
 * doing anything.
 */
package com.melrivio.quanorex.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivio.quanorex.R;

public class OfflineActivity_ViewBinding implements Unbinder {
    public OfflineActivity target;

    public OfflineActivity_ViewBinding(OfflineActivity target, View source) {
        this.target = target;

        target.layoutContent = Utils.findRequiredView(source, R.id.layout_offline_content, "field 'layoutContent'");
    }

    @Override
    public void unbind() {
        if (target == null) {
            return;
        }
        target.layoutContent = null;
        target = null;
    }
}

/*
 * Connects a SeverityFragment to its inflated layout; ButterKnife.bind finds this class by its
 * name and calls the constructor with the fragment and the root view. The constructor stores the
 * two toolbar views into the fragment's fields and gives each of the nine severity views a click
 * listener that forwards the clicked view to onSeverityClick, which tells the rows apart by the
 * view's id. The nine fields keep references to those views for the life of this object.
 */
package com.melrivio.quanorex.damage;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrivio.quanorex.R;

public class SeverityFragment_ViewBinding implements Unbinder {
    public View lowSeverityDescription;
    public View mediumSeverityDescription;
    public View highSeverityDescription;
    public View lowSeverityTitle;
    public View mediumSeverityTitle;
    public View highSeverityTitle;
    public View lowSeverityImg;
    public View mediumSeverityImg;
    public View highSeverityImg;

    /**
     * Each lookup fails with an exception when the id is missing from the layout; the quoted text
     * names the field or method that needed it, for the error message.
     */
    public SeverityFragment_ViewBinding(final SeverityFragment target, View source) {
        // findRequiredViewAsType also checks the view's class, so a layout that uses a different
        // widget type for these ids fails here rather than later.
        target.toolbarNavigationBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_navigation_btn, "field 'toolbarNavigationBtn'", AppCompatImageView.class);
        target.toolbarTitleTxt = Utils.findRequiredViewAsType(source, R.id.toolbar_title_txt, "field 'toolbarTitleTxt'", AppCompatTextView.class);
        // One local variable is reused for all nine lookups; the field assigned right after each
        // lookup is what keeps that view referenced.
        View view;
        view = Utils.findRequiredView(source, R.id.high_severity_img, "method 'onSeverityClick'");
        highSeverityImg = view;
        // DebouncingOnClickListener filters rapid repeated clicks before they reach
        // onSeverityClick, on top of the swipeStarted check there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener passes the clicked view, not a fixed severity, so the switch in
                // onSeverityClick decides the level from v.getId().
                target.onSeverityClick(v);
            }
        });
        // The medium and low images repeat the same pattern; only the id and the field that keeps
        // the view differ.
        view = Utils.findRequiredView(source, R.id.medium_severity_img, "method 'onSeverityClick'");
        mediumSeverityImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSeverityClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.low_severity_img, "method 'onSeverityClick'");
        lowSeverityImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSeverityClick(v);
            }
        });
        // The titles and then the descriptions are wired the same way, giving all nine views in
        // the three rows one shared handler.
        view = Utils.findRequiredView(source, R.id.high_severity_title, "method 'onSeverityClick'");
        highSeverityTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSeverityClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.medium_severity_title, "method 'onSeverityClick'");
        mediumSeverityTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSeverityClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.low_severity_title, "method 'onSeverityClick'");
        lowSeverityTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSeverityClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.high_severity_description, "method 'onSeverityClick'");
        highSeverityDescription = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSeverityClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.medium_severity_description, "method 'onSeverityClick'");
        mediumSeverityDescription = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSeverityClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.low_severity_description, "method 'onSeverityClick'");
        lowSeverityDescription = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSeverityClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}

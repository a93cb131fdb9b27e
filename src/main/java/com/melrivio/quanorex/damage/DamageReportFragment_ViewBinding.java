/*
 * Connects the fragment to its inflated layout. Each view is looked up by id and written into the
 * matching fragment field, and a missing view or a view of the wrong type fails during binding.
 * The add button's click either scrolls the damage list to its end or opens the editor with a new
 * pager adapter, and an optional home view routes its clicks to shouldIntercept. unbind clears
 * those fields and listeners and may be called only once.
 */
package com.melrivio.quanorex.damage;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics.AnalyticsLogger;
import app.damage.report.DamageReportPagerAdapter;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.ui.EmptyRecyclerView;

public class DamageReportFragment_ViewBinding implements Unbinder {
  public DamageReportFragment target;
  public View addDamageBtnView;

  public View homeView;

  /**
   * Runs when onCreateView binds the fragment to its view, so every field below is set before the
   * rest of onCreateView uses them.
   */
  public DamageReportFragment_ViewBinding(final DamageReportFragment target, View _source) {
    this.target = target;
    target.toolbarNavigationBtn = Utils.findRequiredViewAsType(_source, R.id.toolbar_navigation_btn, "field 'toolbarNavigationBtn'", AppCompatImageView.class);
    target.toolbarTitleTxt = Utils.findRequiredViewAsType(_source, R.id.toolbar_title_txt, "field 'toolbarTitleTxt'", AppCompatTextView.class);
    target.toolbarSendBtn = Utils.findRequiredViewAsType(_source, R.id.toolbar_send_btn, "field 'toolbarSendBtn'", AppCompatTextView.class);
    target.damageReportView = Utils.findRequiredView(_source, R.id.damage_report_editor_view, "field 'damageReportView'");
    target.damageReportPager = Utils.findRequiredViewAsType(_source, R.id.damage_report_pager, "field 'damageReportPager'", CustomViewPager.class);
    target.damageReportVehicleAreasLayout = Utils.findRequiredViewAsType(_source, R.id.vehicle_areas_layout, "field 'damageReportVehicleAreasLayout'", ConstraintLayout.class);
    target.carImg = Utils.findRequiredViewAsType(_source, R.id.car_img, "field 'carImg'", AppCompatImageView.class);
    target.emptyReportedListView = Utils.findRequiredView(_source, R.id.damage_reported_empty_list_view, "field 'emptyReportedListView'");
    target.loadingRecyclerview = Utils.findRequiredViewAsType(_source, R.id.damage_report_loading_recyclerview, "field 'loadingRecyclerview'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(_source, R.id.damage_report_add_new_damage_btn, "field 'addDamageBtn' and method 'addDamageClick'");
    target.addDamageBtn = Utils.castView(view, R.id.damage_report_add_new_damage_btn, "field 'addDamageBtn'", AppCompatButton.class);
    addDamageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Taps are ignored until the report has been loaded or created.
        if (target.reportIdentifiers.report != null) {
          AnalyticsLogger.logCategorizedEvent("damage_report", "dr_add_damage_clicked");

          // Not activated means the list has rows, so a tap scrolls to the last row; activated
          // means the list is empty, so a tap opens the editor.
          if (!target.addDamageBtn.isActivated()) {
            /* Scroll to the bottom of list */
            if (target.damageListView.getAdapter() != null && target.damageListView.getAdapter().getItemCount() > 0) {
              // The last index is the count minus one, so with 7 rows it scrolls to row 6; an
              // empty or missing adapter is skipped.
              target.damageListView.smoothScrollToPosition(target.damageListView.getAdapter().getItemCount() - 1);
            }
          } else {
            // Each opening builds a new pager adapter for the report and the selected area,
            // replacing any earlier one.
            target.pagerAdapter = new DamageReportPagerAdapter(target, target.damageReportPager, target.reportIdentifiers.report.getId(), target.selectedArea);
            target.damageReportPager.setAdapter(target.pagerAdapter);

            target.damageReportView.setVisibility(View.VISIBLE);
            target.damageReportView.setClickable(true);
            // The chevron marks a way back out of the editor; onDamageItemAdded puts the close
            // icon back.
            target.toolbarNavigationBtn.setImageResource(R.drawable.ic_chevron_left);
          }
        }
      }
    });
    // Binding this after the click handler works because the handler reads the field only when a
    // click happens.
    target.damageListView = Utils.findRequiredViewAsType(_source, R.id.reported_damages_list, "field 'damageListView'", EmptyRecyclerView.class);
    // The home view is optional; when it is absent, no handler is set and unbind skips it.
    view = _source.findViewById(android.R.id.home);
    if (view != null) {
      homeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.shouldIntercept();
        }
      });
    }
  }

  @Override
  public void unbind() {
    DamageReportFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarNavigationBtn = null;
    target.toolbarTitleTxt = null;
    target.toolbarSendBtn = null;
    target.damageReportView = null;
    target.damageReportPager = null;
    target.damageReportVehicleAreasLayout = null;
    target.carImg = null;
    target.emptyReportedListView = null;
    target.loadingRecyclerview = null;
    target.addDamageBtn = null;
    target.damageListView = null;

    // The constructor always sets addDamageBtnView, because the required lookup fails otherwise,
    // so it needs no null check here.
    addDamageBtnView.setOnClickListener(null);
    addDamageBtnView = null;
    if (homeView != null) {
      homeView.setOnClickListener(null);
      homeView = null;
    }
  }
}

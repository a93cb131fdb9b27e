/*
 * Lets the user pick a damage severity from three rows, each made of an image, a title and a
 * description that all act alike. onCreateView inflates the layout, binds the toolbar views and
 * wires the back button, while the row clicks reach onSeverityClick through the binding that
 * ButterKnife attaches. A click writes the chosen level into the report item held by the parent
 * class, logs an analytics event and then closes the screen with a swipe. Clicks that arrive after
 * a swipe has started are ignored, so the severity cannot change while the screen is leaving.
 */
package com.melrivio.quanorex.damage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.sdk.reporting.model.vlg.VlgReportItem;

import app.analytics.AnalyticsLogger;
import app.damage.report.SeverityBackClickListener;
import app.damage.report.SwipeDismissFragment;

public class SeverityFragment extends SwipeDismissFragment {

    @BindView(R.id.toolbar_navigation_btn)
    public AppCompatImageView toolbarNavigationBtn;

    @BindView(R.id.toolbar_title_txt)
    public AppCompatTextView toolbarTitleTxt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.damage_report_severity, container, false);
        // The toolbar fields are null until this bind call, so it has to run before they are used
        // below.
        ButterKnife.bind(this, view);

        toolbarNavigationBtn.setImageResource(R.drawable.img_general_back);
        toolbarNavigationBtn.setOnClickListener(new SeverityBackClickListener(this));

        toolbarTitleTxt.setText(R.string.Report_severity_title);

        return view;
    }

    @OnClick({R.id.high_severity_img, R.id.high_severity_title, R.id.high_severity_description, R.id.medium_severity_img, R.id.medium_severity_title, R.id.medium_severity_description, R.id.low_severity_img, R.id.low_severity_title, R.id.low_severity_description})
    public void onSeverityClick(View v) {
        // swipeStarted comes from the parent class; once closing has begun, a second tap would
        // otherwise set the severity again and start another close.
        if (swipeStarted) {
            return;
        }

        switch (v.getId()) {
            case R.id.high_severity_img:
            case R.id.high_severity_title:
            case R.id.high_severity_description:
                AnalyticsLogger.logCategorizedEvent("damage_report", "dr_severity_high_clicked");
                // High leaves the switch with break and reaches the closeWithSwipe call after it,
                // whereas medium and low close and return inside their own case; all three end the
                // same way.
                report.reportItem.setSeverity(VlgReportItem.SeverityEnum.HIGH);
                break;
            case R.id.medium_severity_img:
            case R.id.medium_severity_title:
            case R.id.medium_severity_description:
                AnalyticsLogger.logCategorizedEvent("damage_report", "dr_severity_medium_clicked");
                report.reportItem.setSeverity(VlgReportItem.SeverityEnum.MEDIUM);
                closeWithSwipe();
                return;
            case R.id.low_severity_img:
            case R.id.low_severity_title:
            case R.id.low_severity_description:
                AnalyticsLogger.logCategorizedEvent("damage_report", "dr_severity_low_clicked");
                // The low rows store LIGHT, not a value named LOW.
                report.reportItem.setSeverity(VlgReportItem.SeverityEnum.LIGHT);
                closeWithSwipe();
                return;
            default:
                // An id outside the nine rows leaves the severity unchanged and the screen open.
                return;
        }

        closeWithSwipe();
    }

}

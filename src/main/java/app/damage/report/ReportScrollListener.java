/*
 * Tracks whether the damage list has reached its bottom and updates the add button to match.
 */
package app.damage.report;

import androidx.recyclerview.widget.RecyclerView;

import com.melrivio.quanorex.damage.DamageReportFragment;

public class ReportScrollListener extends RecyclerView.OnScrollListener {

    public final DamageReportFragment fragment;

    public ReportScrollListener(DamageReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Once listEmpty is true this listener never resets it and returns early from then on.
        // canScrollVertically(1) being false means there is no more content below.
        if (fragment.listEmpty) {
            return;
        }

        fragment.listEmpty = !recyclerView.canScrollVertically(1);
        fragment.updateAddButtonState();
    }
}

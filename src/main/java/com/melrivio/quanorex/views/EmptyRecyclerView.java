/*
 * A `RecyclerView` that swaps visibility with an optional placeholder view according to the
 * adapter's item count. The state is recomputed when an adapter or placeholder is set and whenever
 * the adapter reports a change. While `refreshing` is true, an empty list hides the placeholder as
 * well as itself.
 */
package com.melrivio.quanorex.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class EmptyRecyclerView extends RecyclerView {

    @Nullable
    public View emptyView;
    public boolean refreshing;

    /**
     * Only count-changing callbacks and `onChanged` are overridden; in-place item updates and
     * moves leave the count unchanged.
     */
    public final AdapterDataObserver adapterObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() { updateEmptyState(); }
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) { updateEmptyState(); }
        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) { updateEmptyState(); }
    };

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Unregistering from the old adapter first keeps its later changes from toggling this
        // view.
        final Adapter oldAdapter = getAdapter();
        if (oldAdapter != null)
            oldAdapter.unregisterAdapterDataObserver(adapterObserver);

        super.setAdapter(adapter);

        if (adapter != null)
            adapter.registerAdapterDataObserver(adapterObserver);
        updateEmptyState();
    }

    public void setEmptyView(@Nullable View emptyView) {
        this.emptyView = emptyView;
        updateEmptyState();
    }

    /**
     * Does not recompute visibility itself; the new value takes effect at the next
     * `updateEmptyState` call.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void updateEmptyState() {
        // With no placeholder or no adapter, visibility is left untouched.
        if (emptyView == null || getAdapter() == null)
            return;
        // Example: 0 items with `refreshing` false shows the placeholder and hides the list; 0
        // items with `refreshing` true hides both; 3 items shows the list and hides the
        // placeholder.
        boolean showEmptyView = getAdapter().getItemCount() == 0;

        emptyView.setVisibility(!refreshing && showEmptyView ? VISIBLE : GONE);
        setVisibility(showEmptyView ? GONE : VISIBLE);
    }
}

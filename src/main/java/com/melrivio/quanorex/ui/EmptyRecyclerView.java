package com.melrivio.quanorex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows emptyView instead of the list when the adapter's getItemCount() returns 0.
 */
public class EmptyRecyclerView extends RecyclerView {

    public View emptyView;

    public final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {

        @Override
        public void onChanged() {
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyState();
        }
    };

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // detach observer from current adapter
        Adapter oldAdapter = getAdapter();
        // The observer is moved from the old adapter to the new one, so updates come from only one
        // adapter at a time.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(dataObserver);
        }

        super.setAdapter(adapter);

        // attach observer to new adapter
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }

        // set the initial state
        updateEmptyState();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyState();
    }

    public void updateEmptyState() {
        // Nothing happens until both an empty view and an adapter are set, so setAdapter and
        // setEmptyView can be called in either order.
        if (this.emptyView != null && this.getAdapter() != null) {
            final boolean emptyViewVisible = this.getAdapter().getItemCount() == 0;
            this.emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            this.setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }
}

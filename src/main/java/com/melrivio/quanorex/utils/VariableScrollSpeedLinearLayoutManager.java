package com.melrivio.quanorex.utils;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Vertical, non-reversed list whose smooth-scroll calculation is scaled by speedFactor.
 */
public class VariableScrollSpeedLinearLayoutManager extends LinearLayoutManager {

    public final float speedFactor;

    public VariableScrollSpeedLinearLayoutManager(Context context, float speedFactor) {
        super(context, VERTICAL, false);
        this.speedFactor = speedFactor;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return VariableScrollSpeedLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // 25 / densityDpi * speedFactor. At 160 dpi with a factor of 2, this gives 0.3125.
                return (float) 25 / displayMetrics.densityDpi * speedFactor;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}

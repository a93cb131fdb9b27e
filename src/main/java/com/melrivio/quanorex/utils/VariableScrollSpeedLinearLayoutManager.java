package com.melrivio.quanorex.utils;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.t.d.p_2;

/**
 * Vertical, non-reversed list whose smooth-scroll calculation is scaled by speedFactor.
 */
public class VariableScrollSpeedLinearLayoutManager extends LinearLayoutManager {

    public final float speedFactor;

    public VariableScrollSpeedLinearLayoutManager(Context context, float speedFactor) {
        super(VERTICAL, false);
        this.speedFactor = speedFactor;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        p_2 smoothScroller = new p_2(recyclerView.getContext()) {
            @Override
            public PointF a(int targetPosition) {
                return VariableScrollSpeedLinearLayoutManager.this.a(targetPosition);
            }

            @Override
            public float a(DisplayMetrics displayMetrics) {
                // 25 / densityDpi * speedFactor. At 160 dpi with a factor of 2, this gives 0.3125.
                return (float) 25 / displayMetrics.densityDpi * speedFactor;
            }
        };
        smoothScroller.a = position;
        a(smoothScroller);
    }
}

// Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout, the swipe-reveal-layout
// library, which no registry here serves): only the members the app calls. Its first child is the
// view revealed underneath, its last child the main view; a sideways drag slides the main view
// aside to reveal the first child, unless dragging is locked.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {

    interface OnStateChanged {
        void onStateChanged(SwipeRevealLayout layout, boolean open);
    }

    private boolean lockDrag;
    private boolean open;
    private float downX;
    private boolean dragging;
    private final int touchSlop;
    OnStateChanged stateListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    public boolean isOpened() {
        return open;
    }

    public void open(boolean animation) {
        move(true, animation);
    }

    public void close(boolean animation) {
        move(false, animation);
    }

    private void move(boolean toOpen, boolean animation) {
        View main = getMainView();
        if (main == null) {
            return;
        }
        float x = toOpen ? -getChildAt(0).getWidth() : 0;
        if (animation) {
            main.animate().translationX(x).setDuration(200);
        } else {
            main.setTranslationX(x);
        }
        if (open != toOpen) {
            open = toOpen;
            if (stateListener != null) {
                stateListener.onStateChanged(this, toOpen);
            }
        }
    }

    private View getMainView() {
        return getChildCount() < 2 ? null : getChildAt(getChildCount() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (lockDrag) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lockDrag) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop) {
                    move(dx < 0, true);
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}

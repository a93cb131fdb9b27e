/*
 * Shows an animated ellipsis in a text view. While the fragment is resumed, a main-thread handler
 * reposts one runnable every 1000 ms, and each run adds a dot until three are shown, then clears
 * them. onResume starts the loop and onPause removes the pending run, so ellipsisView must be
 * bound before the first tick.
 */
package com.melrivio.quanorex.offline;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.melrivio.quanorex.R;

public abstract class EllipsisFragment extends Fragment {

    @BindView(R.id.tv_offline_ellipsis)
    public AppCompatTextView ellipsisView;

    public int dotCount = 0;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public final Runnable dotsTicker = new Runnable() {
        @Override
        public void run() {
            // Pre-increment then modulo 4 keeps dotCount in 0..3. From 3 it becomes 4 % 4 = 0, so
            // the text cycles ".", "..", "...", "".
            dotCount = ++dotCount % 4;
            String dots = "";
            for (int i = 0; i < dotCount; i++) {
                dots = dots.concat(".");
            }
            ellipsisView.setText(dots);
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(dotsTicker);
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.postDelayed(dotsTicker, 1000);
    }
}

/*
 * Timer task that switches the fragment's extend-booking icon to the call image. Timer threads
 * cannot touch views, so the change is posted to the UI thread, and a null icon view is skipped.
 * getActivity() must be non-null when the task runs.
 */
package app.journey;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.journey.JourneyFragActive;

import java.util.TimerTask;

public class ExtendIconBlinkTask extends TimerTask {
    public final JourneyFragActive fragment;

    public ExtendIconBlinkTask(JourneyFragActive fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fragment.extendViewIcon != null) {
                    fragment.extendViewIcon.setImageResource(R.drawable.icon_extendbooking_call);
                }
            }
        });
    }
}

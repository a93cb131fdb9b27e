/*
 * When a cancel request fails, shows the API error and restores the fragment's cancel view. This
 * happens only when the activity exists, is not finishing and the fragment is not detached, so a
 * closing screen is left untouched. Success does nothing here.
 */
package app.journey;

import com.melrivio.quanorex.journey.JourneyFragActive;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;

import app.util.AppContext;

public class CancelCallback implements ApiCallback {
    public final JourneyFragActive fragment;

    public CancelCallback(JourneyFragActive actionFragment) {
        this.fragment = actionFragment;
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()
            && !this.fragment.isDetached()) {
            AppContext.showApiError(this.fragment.getContext(),
                this.fragment.getFragmentManager(), error);
            JourneyFragActive.restoreViewAfterAnimation(this.fragment, this.fragment.cancelView);
        }
    }

    @Override
    public void onSuccess(Object result) {
    }

}

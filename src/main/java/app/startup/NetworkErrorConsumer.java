/*
 * Turns SDK error values into load flags and an SDK API status broadcast, chosen by enum ordinal.
 */
package app.startup;

import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.managers.StatesMgr;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;

import io.reactivex.functions.Consumer;

public class NetworkErrorConsumer implements Consumer<VlgErrorsEnum>
{
    public final LoadState state;

    public NetworkErrorConsumer(LoadState state)
    {
        this.state = state;
    }

    @Override
    public void accept(VlgErrorsEnum vlgErrorsEnum) throws Exception
    {
        // Ordinals 0 to 2 are reported as network errors, 3 as an authentication error
        switch (vlgErrorsEnum.ordinal())
        {
            // Ordinals follow the declaration order of VlgErrorsEnum, so reordering its constants
            // changes this mapping; ordinals above 3 fall through unhandled.
            case 0:
            case 1:
            case 2:
                // Only flags the error; subscribers see it the next time notifyResult runs.
                this.state.hasError = true;
                MelrivioSdkManager.States_Mgr.fireApiStatus(StatesMgr.StateEnum.NETWORK_ERROR);
                break;
            case 3:
                this.state.isAuthError = true;
                MelrivioSdkManager.States_Mgr.fireApiStatus(StatesMgr.StateEnum.AUTHENTICATION_ERROR);
                break;
        }
    }
}

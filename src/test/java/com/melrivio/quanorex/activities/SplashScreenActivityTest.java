package com.melrivio.quanorex.activities;

import static com.melrivio.quanorex.MainLooper.mainScreenIntent;
import static com.melrivio.quanorex.MainLooper.startBackend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.model.vlg.VlgCredentials;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.journey.JourneyFragment;
import backend.Backend;

/** The launcher against the backend stand-in: guest sign-in, the load, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void aGuestStartOpensTheMainScreenOnTheJourneyTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend backend = startBackend(app);
        try {
            Robolectric.buildActivity(SplashScreenActivity.class).setup();
            Intent next = mainScreenIntent(app);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(VlgCredentials.GRANTTYPE.ClientCredentials, MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials().getGrantType());
            // models, stations and cities all loaded
            assertEquals(100, MelrivioSdkManager.Initializer_Mgr_SB.progress);

            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof JourneyFragment);
        } finally {
            backend.stop();
        }
    }
}

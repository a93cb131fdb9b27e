package com.melrivio.quanorex.city;

import static com.melrivio.quanorex.MainLooper.mainScreenIntent;
import static com.melrivio.quanorex.MainLooper.startBackend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.activities.SplashScreenActivity;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** The city list, after the start has loaded the backend's two cities; a tap selects one. */
@RunWith(RobolectricTestRunner.class)
public class CityActivityTest {

    @Test
    public void theCitiesAreListedByNameWithoutALocationAndTheTappedOneIsSelected() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend backend = startBackend(app);
        try {
            // the start: guest sign-in and the data load, until the main screen is asked for
            Robolectric.buildActivity(SplashScreenActivity.class).setup();
            mainScreenIntent(app);
            MelrivioSdkManager.Locator_Mgr.updateAvailability(false);

            // opened by the create tab's city button, with no extras
            CityActivity activity = Robolectric.buildActivity(CityActivity.class).setup().get();
            RecyclerView list = activity.cityListView;
            assertEquals(2, list.getChildCount());
            assertEquals("Lyon", ((TextView) list.getChildAt(0).findViewById(R.id.tv_city_name)).getText().toString());
            assertEquals("Nantes", ((TextView) list.getChildAt(1).findViewById(R.id.tv_city_name)).getText().toString());

            list.getChildAt(1).performClick();
            assertTrue(activity.isFinishing());
            assertEquals("c-nantes", MelrivioSdkManager.Cities_Mgr.getSelectedCityId());
            assertNotNull(MelrivioSdkManager.Cities_Mgr.getCityFromId("c-nantes"));
        } finally {
            backend.stop();
        }
    }
}

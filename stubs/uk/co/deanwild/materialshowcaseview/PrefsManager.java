// Stand-in for MaterialShowcaseView's PrefsManager (uk.co.deanwild.materialshowcaseview, which no
// registry here serves): only the members used. A showcase's status is kept in the preferences
// file "material_showcaseview_prefs" under "status_<showcaseID>"; -1 means it was shown.
package uk.co.deanwild.materialshowcaseview;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {

    public static final int SEQUENCE_NEVER_STARTED = 0;
    public static final int SEQUENCE_FINISHED = -1;

    private static final String PREFS_NAME = "material_showcaseview_prefs";
    private static final String STATUS = "status_";

    private final Context context;
    private final String showcaseID;

    public PrefsManager(Context context, String showcaseID) {
        this.context = context;
        this.showcaseID = showcaseID;
    }

    public boolean hasFired() {
        return preferences().getInt(STATUS + showcaseID, SEQUENCE_NEVER_STARTED) == SEQUENCE_FINISHED;
    }

    public void setFired() {
        preferences().edit().putInt(STATUS + showcaseID, SEQUENCE_FINISHED).apply();
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}

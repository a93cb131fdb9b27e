/*
 * Stores stations from the SDK in Realm and reads them back. saveStations converts each VlgStation
 * to an RlmStation and passes the whole list to ReplaceAllWithListTransaction in one transaction.
 * findStation reads one RlmStation by id and converts it back.
 */
package app.startup;

import com.melrivio.quanorex.sdk.model.vlg.VlgStation;

import app.data.rlm.ReplaceAllWithListTransaction;
import app.data.rlm.RlmStation;
import app.util.AppContext;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class StationsRepository
{
    public static final StationsRepository instance = new StationsRepository();

    public void saveStations(List<VlgStation> stations)
    {
        final List<RlmStation> realmObjects = new ArrayList<>();
        for (VlgStation vlgStation : stations)
        {
            RlmStation rlmStation = new RlmStation(vlgStation);
            realmObjects.add(rlmStation);
        }

        Realm realm = Realm.getDefaultInstance();
        try
        {
            realm.executeTransaction(new ReplaceAllWithListTransaction<RlmStation>(RlmStation.class, realmObjects));
        }
        finally
        {
            // Runs in finally, so the Realm instance opened here is closed even if the transaction
            // throws.
            realm.close();
        }
    }

    public VlgStation findStation(String stationId){
        VlgStation result = null;

        RlmStation rlmObj = AppContext.findFirst(RlmStation.class,"id", stationId);

        // A missing id leaves the result null.
        if(rlmObj != null){
            result = new VlgStation(rlmObj);
        }

        return result;
    }
}

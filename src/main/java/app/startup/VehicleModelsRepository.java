/*
 * Stores vehicle models from the SDK in Realm, reads one back by id, and prices a model at a
 * station from the in-memory rentals list. saveModels converts each model and writes the list in
 * one transaction before closing Realm. findModel copies the match out of Realm before closing it.
 * getModelPrice needs rentals assigned beforehand.
 */
package app.startup;

import android.text.TextUtils;

import com.melrivio.quanorex.sdk.model.vlg.VlgAvailableRental;
import com.melrivio.quanorex.sdk.model.vlg.VlgVehicleModel;

import app.data.rlm.RlmVehicleModel;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;

import app.data.rlm.ReplaceAllWithListTransaction;

import java.util.ArrayList;
import java.util.List;

public class VehicleModelsRepository
{
    public static final VehicleModelsRepository instance = new VehicleModelsRepository();

    public List<VlgAvailableRental> rentals = null;

    public void saveModels(List<VlgVehicleModel> models)
    {
        final List<RlmVehicleModel> realmObjects = new ArrayList<>();
        for (VlgVehicleModel vlgModel : models)
        {
            RlmVehicleModel rlmModel = new RlmVehicleModel(vlgModel);
            realmObjects.add(rlmModel);
        }

        Realm realm = Realm.getDefaultInstance();
        try
        {
            realm.executeTransaction(new ReplaceAllWithListTransaction<RlmVehicleModel>(RlmVehicleModel.class, realmObjects));
        }
        finally
        {
            realm.close();
        }
    }

    public VlgVehicleModel findModel(Integer modelId)
    {
        // Unboxing throws NullPointerException when modelId is null.
        int id = modelId;
        Realm realm = Realm.getDefaultInstance();
        realm.checkIfValid();

        // Query the model whose "id" field equals the given id
        RealmQuery query = new RealmQuery<>(realm, RlmVehicleModel.class);
        Integer boxedId = id;
        if (boxedId == null)
        {
            query.isNull("id");
        }
        else
        {
            query.equalTo("id", boxedId);
        }

        RealmModel found = (RealmModel) query.findFirst();
        // copyFromRealm detaches the object so it stays readable after realm.close(). A null here
        // means no stored model has that id.
        RealmModel copy = found == null ? null : realm.copyFromRealm(found);
        // The realm is closed only after the result has been read and passed to copyFromRealm.
        realm.close();

        RlmVehicleModel rlmObj = (RlmVehicleModel) copy;
        return rlmObj != null ? new VlgVehicleModel(rlmObj) : null;
    }

    public float getModelPrice(Integer modelId, String stationId)
    {
        float result = 0.0f;
        // A null rentals list throws here. The first rental that matches the station id (ignoring
        // case) and the model id and has a non-empty price decides the result; matches with an
        // empty price are skipped.
        for (VlgAvailableRental r : rentals){
            if(r.getStation().getId().equalsIgnoreCase(stationId) && (r.getModel().getId().compareTo(modelId) == 0))
            {
                if(!TextUtils.isEmpty(r.getModel().getPrice()))
                {
                    try
                    {
                        result = Float.parseFloat(r.getModel().getPrice());
                    }
                    catch (NumberFormatException e)
                    {
                    }

                    // Stops at that rental even if parsing failed, so "12.5" gives 12.5 and "abc"
                    // gives 0.0. No match also gives 0.0.
                    break;
                }
            }
        }

        return result;
    }
}

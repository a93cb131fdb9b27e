/*
 * Reads and writes parking data stored in Realm, converting between the stored RlmParking and
 * RlmLayer objects and the VlgParking and VlgLayer models that callers use. Reads either open and
 * close their own Realm instance per call or go through app.util.AppContext helpers. Writes
 * replace data inside one transaction and then push the full stored parking list to
 * parkingsSubject. init seeds that subject from storage, and updatedParkings remembers which
 * layers have had parkings written in this process.
 */
package app.quanorex.api;

import com.melrivio.quanorex.sdk.model.vlg.VlgLayer;
import com.melrivio.quanorex.sdk.model.vlg.VlgParking;

import app.data.rlm.RlmLayer;
import app.data.rlm.RlmOperatingHour;
import app.data.rlm.RlmParking;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import io.realm.ImportFlag;
import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParkingRepository {
    public static final ParkingRepository INSTANCE = new ParkingRepository();
    /**
     * Layer ids whose parkings updateParkings has stored; held in memory only, so it is empty
     * again after a process restart.
     */
    public final Map<String, Boolean> updatedParkings = new HashMap<>();

    public final BehaviorSubject<List<VlgParking>> parkingsSubject = BehaviorSubject.create();

    public static ParkingRepository getInstance() {
        return INSTANCE;
    }

    public boolean containsVehicle(String vehicleId) {
        Realm mRealm = Realm.getDefaultInstance();
        mRealm.checkIfValid();
        RealmQuery<RlmParking> realmQuery = new RealmQuery<>(mRealm, RlmParking.class);
        // Realm's contains is a substring match on each vehicleIds element, so an id of 'V1' also
        // matches a stored 'V12'.
        realmQuery.contains("vehicleIds.value", vehicleId);
        RlmParking realmParking = realmQuery.findFirst();
        mRealm.close();
        return realmParking != null;
    }

    public List<VlgParking> getLastParkingList() {
        List<RlmParking> rlmParkingList = app.util.AppContext.findAll(RlmParking.class);
        ArrayList<VlgParking> myParkings = new ArrayList<>();
        if (rlmParkingList != null) {
            for (RlmParking rlmParking : rlmParkingList) {
                myParkings.add(new VlgParking(rlmParking));
            }
        }
        return myParkings;
    }

    public VlgParking getParkingFromId(String parkingId) {
        RlmParking rlmParking = app.util.AppContext.findFirst(RlmParking.class, "id", parkingId);
        return rlmParking == null ? null : new VlgParking(rlmParking);
    }

    public VlgParking getParkingFromVehicleId(String vehicleId) {
        Realm realm = Realm.getDefaultInstance();
        realm.checkIfValid();
        RealmQuery<RlmParking> query = new RealmQuery<>(realm, RlmParking.class);
        query.contains("vehicleIds.value", vehicleId);
        RlmParking rlmParking = query.findFirst();
        // The model is built before close, because a managed RlmParking can't be read once its
        // Realm is closed; the method returns null when nothing matches.
        VlgParking parking = rlmParking != null ? new VlgParking(rlmParking) : null;
        realm.close();
        return parking;
    }

    /**
     * get MyParkings for the specified service
     */
    public List<VlgParking> getParkingsFromServiceId(String serviceId) {
        Realm realm = Realm.getDefaultInstance();
        realm.checkIfValid();
        RealmQuery<RlmLayer> realmQuery = new RealmQuery<>(realm, RlmLayer.class);
        realmQuery.equalTo("serviceId", serviceId);
        // copyFromRealm detaches the layers so their contents stay readable after the close on the
        // next line.
        List<RlmLayer> mRlmLayers = realm.copyFromRealm(realmQuery.findAll());
        realm.close();

        ArrayList<RlmParking> mRlmParkingList = new ArrayList<>();
        ArrayList<VlgParking> myParkings = new ArrayList<>();

        for (RlmLayer mRlmLayer : mRlmLayers) {
            mRlmParkingList.addAll(mRlmLayer.getContent());
        }
        for (RlmParking rlmParking : mRlmParkingList) {
            myParkings.add(new VlgParking(rlmParking));
        }
        return myParkings;
    }

    public void init() {
        parkingsSubject.onNext(getLastParkingList());
    }

    public boolean isParkingAlreadyUpdated(String parkingId) {
        // Unknown ids read as false rather than unboxing a null.
        return updatedParkings.get(parkingId) == null ? false : updatedParkings.get(parkingId);
    }

    public Disposable listenParkings(Consumer<List<VlgParking>> consumer) {
        return parkingsSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    public void storeLayers(List<VlgLayer> vlgLayers) {

        List<RlmLayer> layersToStore = new ArrayList<>();
        for (VlgLayer layer : vlgLayers) {
            layersToStore.add(new RlmLayer(layer));
        }

        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Both tables are cleared first, so layers or parkings missing from the new list
                // don't stay stored.
                realm.delete(RlmLayer.class);
                realm.delete(RlmParking.class);
                realm.copyToRealmOrUpdate(layersToStore, new ImportFlag[0]);
                parkingsSubject.onNext(getLastParkingList());
            }
        });
        realm.close();
    }

    public void updateParkings(String layerId, List<VlgParking> parkings) {

        // Skips all work when every given parking equals one already stored, as judged by
        // VlgParking.equals, so an empty list always skips. Otherwise it clears every stored
        // operating hour and writes the parkings over existing ones by primary key. It then marks
        // the layer as updated and emits the new full list.
        if (getLastParkingList().containsAll(parkings))
            return;

        List<RlmParking> rlmParkingList = new ArrayList<>();
        for (VlgParking vlgParking : parkings) {
            rlmParkingList.add(new RlmParking(vlgParking));
        }

        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(realm1 -> {

            realm1.delete(RlmOperatingHour.class);
            realm1.copyToRealmOrUpdate(rlmParkingList, new ImportFlag[0]);

            updatedParkings.put(layerId, true);
        });
        parkingsSubject.onNext(getLastParkingList());
        realm.close();
    }
}

/*
 * Caches home zones in Realm and publishes them through homeZonesSubject, so screens can observe
 * the list on the main thread. init seeds the subject from what is stored; saveHomeZones replaces
 * the whole stored set and emits the new list. The other methods read the store directly:
 * validity, count and lookup by service id.
 */
package app.quanorex.api;

import com.melrivio.quanorex.sdk.model.vlg.VlgHomeZone;

import app.data.rlm.RealmHomeZone;
import app.util.AppContext;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.realm.ImportFlag;
import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class HomeZoneManager {

    public static final HomeZoneManager INSTANCE = new HomeZoneManager();

    /**
     * Replays the latest home zone list to each new listener; fed by init and saveHomeZones.
     */
    public final io.reactivex.subjects.BehaviorSubject<List<VlgHomeZone>> homeZonesSubject = io.reactivex.subjects.BehaviorSubject.create();


    public static HomeZoneManager getInstance() {
        return INSTANCE;
    }


    /**
     * Conversion to Realm objects happens before the instance opens. The transaction deletes every
     * stored zone before copying, so the store ends up holding exactly the given list, and an
     * empty list clears it. The subject receives the caller's list, not rows read back.
     */
    public void saveHomeZones(final List<VlgHomeZone> homeZones) {
        final List<RealmHomeZone> realmList = new ArrayList<>();
        for (VlgHomeZone homeZone : homeZones) {
            realmList.add(new RealmHomeZone(homeZone));
        }

        Realm realm = Realm.getDefaultInstance();
        try {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realmInstance) {
                realmInstance.delete(RealmHomeZone.class);
                realmInstance.copyToRealmOrUpdate(realmList, new ImportFlag[0]);
                homeZonesSubject.onNext(homeZones);
            }
        });
        } finally {
            realm.close();
        }
    }


    /**
     * Valid means at least one zone is stored and no zone's datavalidity lies in the past. Each
     * value goes through DateTime.parse, which throws on a string it cannot parse.
     */
    public boolean areHomeZoneValid() {
        List<RealmHomeZone> homeZones = AppContext.findAll(RealmHomeZone.class);
        if (homeZones == null || homeZones.isEmpty()) {
            return false;
        }
        for( RealmHomeZone zone : homeZones){
            String dataValidity = zone.getDatavalidity();
            DateTime dateTime =DateTime.parse(dataValidity);
            if(dateTime.isBeforeNow()){
                return false;
            }
        }
        return true;
    }

    /**
     * Returns 0 when findAll gives null.
     */
    public int countHomezones(){
        List<RealmHomeZone> homeZones = AppContext.findAll(RealmHomeZone.class);
        if (homeZones == null)
        {
            return 0;
        }
        return homeZones.size();
    }

    /**
     * Looks up the first zone with this serviceId. copyFromRealm detaches it, so the returned
     * VlgHomeZone stays usable after the instance closes; no match or any error yields null.
     */
    public VlgHomeZone getHomezoneFromServiceId(String homezoneId){
        VlgHomeZone homeZone = null;
        Realm realm = null;
        try{
            realm = Realm.getDefaultInstance();
            realm.checkIfValid();
            RealmQuery<RealmHomeZone> query = new RealmQuery<>(realm ,RealmHomeZone.class);
            query.equalTo("serviceId",homezoneId);
            RealmHomeZone realmHomeZone = query.findFirst();
            if(realmHomeZone != null) {
                homeZone = new VlgHomeZone(realm.copyFromRealm(realmHomeZone));
            }
        } catch (Throwable e) {
            // a failed lookup returns what was found so far
        }finally {
            if(realm != null && !realm.isClosed()) realm.close();
        }

        return homeZone;
    }

    /**
     * Emits the stored zones, or an empty list when nothing is stored, so listeners always receive
     * an initial value.
     */
    public void init(){
        ArrayList<VlgHomeZone> availableHZs = new ArrayList<>();
        List<RealmHomeZone> hzs = AppContext.findAll(RealmHomeZone.class);
        if(hzs != null){
            for(RealmHomeZone item : hzs){
                availableHZs.add( new VlgHomeZone(item));
            }
        }
        homeZonesSubject.onNext(availableHZs);

    }

    /**
     * Main-thread delivery; the caller disposes the returned Disposable.
     */
    public Disposable listenHomeZones(Consumer<List<VlgHomeZone>> consumer) {
        return homeZonesSubject
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }


}

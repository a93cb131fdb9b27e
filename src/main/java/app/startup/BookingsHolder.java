/*
 * Holds the user's bookings in one shared list and publishes that list to observers. setBookings
 * stores a list, sorts it by start date and pushes it through bookingsSubject, which hands the
 * latest list to each new subscriber. findBooking searches the stored list by id, and
 * fetchBookings only sends the request to the SDK.
 */
package app.startup;

import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgBooking;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BookingsHolder
{
    public static final BookingsHolder instance = new BookingsHolder();

    public final BehaviorSubject<List<VlgBooking>> bookingsSubject = BehaviorSubject.create();

    public List<VlgBooking> bookings = new ArrayList<>();

    public void fetchBookings()
    {
        MelrivioSdkManager.Api_Mgr.getMyBookings(new ApiCallback()
        {
            @Override
            public void onSuccess(Object result)
            {
                // The fetched bookings are not stored here
            }

            @Override
            public void onFailure(VlgErrorsEnum error)
            {
            }
        });
    }

    public void setBookings(final List<VlgBooking> newBookings)
    {
        bookings = newBookings;
        // The list is sorted in place after it is stored, so bookings and the caller's list are
        // the same object. Both end up in ascending start date, for example starts B, C, A become
        // A, B, C.
        Collections.sort(newBookings, new Comparator<VlgBooking>()
        {
            @Override
            public int compare(VlgBooking booking, VlgBooking other)
            {
                return booking.getStartDate().compareTo(other.getStartDate());
            }
        });

        bookingsSubject.onNext(bookings);
    }

    /**
     * Drops the held list without publishing it: a screen keeps what it shows (the cancel callback
     * removes its row) until the next fetch publishes the server's list.
     */
    public void clearBookings()
    {
        bookings = new ArrayList<>();
    }

    /**
     * Scans the whole list and keeps the last booking whose id matches, so with duplicate ids the
     * later one wins. Returns null when nothing matches or the list is empty.
     */
    public VlgBooking findBooking(String id){
        VlgBooking result = null;
        for(VlgBooking booking : bookings){
            if(booking.getId().contentEquals(id)){
                result = booking;
            }
        }
        return result;
    }
}

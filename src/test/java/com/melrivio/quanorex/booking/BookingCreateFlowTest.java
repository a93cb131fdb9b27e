package com.melrivio.quanorex.booking;

import static com.melrivio.quanorex.MainLooper.await;
import static com.melrivio.quanorex.MainLooper.click;
import static com.melrivio.quanorex.MainLooper.idle;
import static com.melrivio.quanorex.MainLooper.openMainScreen;
import static com.melrivio.quanorex.MainLooper.startBackend;
import static com.melrivio.quanorex.MainLooper.startSignedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.melrivio.quanorex.Outcome;
import com.melrivio.quanorex.R;
import com.melrivio.quanorex.activities.MainActivity;
import com.melrivio.quanorex.calendar.CalendarActivity;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.model.vlg.VlgBooking;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.model.swg.SwgUserProfile;
import com.melrivio.quanorex.sdk.model.swg.SwgUserService;
import com.melrivio.quanorex.sdk.model.vlg.VlgUser;
import com.melrivio.quanorex.sdk.model.vlg.VlgUserProfile;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.booking.callbacks.UserLoadCallback;
import app.util.AppContext;

import backend.Backend;

/**
 * Through the screens, signed in as the seeded customer: a booking link opens the
 * create tab with its dates and station, a model of the list opens its summary with the price and
 * the profile, confirming books it on the server and shows the success screen, and booking the
 * same window again shows the conflict dialog; then the summary's price and profile rules.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingCreateFlowTest {

    private Application app;
    private Backend backend;
    private MainActivity main;
    private BookingCreateFrag tab;
    private DateTime start;
    private DateTime end;

    /** Signed in, a booking link opens the create tab on a window clear of the seeded bookings. */
    @Before
    public void openABookingLink() throws Exception {
        // as on a device, Retrofit hands its answers to the main thread
        System.setProperty("java.vm.name", "Dalvik");
        app = RuntimeEnvironment.getApplication();
        backend = startBackend(app);
        startSignedIn(app);

        // at Bellecour, where the estate and the van are
        start = DateTime.now(DateTimeZone.forID("Europe/Paris")).plusDays(6).withTime(10, 0, 0, 0);
        end = start.plusHours(2);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("quanorex://bookingrequest?startDate="
                + Uri.encode(start.toString()) + "&endDate=" + Uri.encode(end.toString()) + "&stationId=st-lyon-bellecour"));
        noImagesFromTheNetwork();
        main = openMainScreen(app, link).get();
        MelrivioSdkManager.Scheduler_Mgr.setActive(false);
        tab = main.bookingCreateFragment;
        for (int i = 0; i < 100 && tab.adapter.getItemCount() < 3; i++) {
            idle();
        }
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theLinkedStationsModelsAreBookedThroughTheSummaryThenTheSameWindowConflicts() throws Exception {
        assertTrue(tab.isResumed());
        assertEquals(start.getMillis(), tab.startDate.getMillis());
        assertEquals(end.getMillis(), tab.endDate.getMillis());
        assertEquals("Bellecour", tab.stationAdress.getText().toString());
        // the station's header, then its two models priced for the two hours
        assertEquals(3, tab.adapter.getItemCount());
        BookingCreateAdapter.StationSectionHolder header = (BookingCreateAdapter.StationSectionHolder) row(tab, 0);
        assertEquals("Bellecour", header.stationName.getText().toString());
        assertEquals("30", model(tab, "Utility van").modelPrice.getText().toString());
        assertEquals("24", model(tab, "Family estate").modelPrice.getText().toString());

        // the calendar opens on the tab's dates, each with its own zone
        click(tab.calendarText);
        Intent calendar = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CalendarActivity.class.getName(), calendar.getComponent().getClassName());
        assertEquals(tab.startDate, calendar.getSerializableExtra("date_start"));
        assertEquals(tab.endDate.getZone().getID(), calendar.getStringExtra("date_end_time_zone"));
        shadowOf(main).receiveResult(calendar, android.app.Activity.RESULT_CANCELED, null);

        // the van's summary: its price and the customer's only profile
        BookingCreateSummaryFrag summary = openSummary(main, tab, "Utility van");
        assertEquals("Book for 30.0", summary.bookButton.getText().toString());
        assertEquals("Personal", summary.mProfileName.getText().toString());
        assertEquals(View.GONE, summary.termsOfUseLayout.getVisibility());

        // confirm: booked on the server, then the success screen
        int before = serverBookings().size();
        click(summary.bookButton);
        ShadowActivity.IntentForResult success = null;
        for (int i = 0; i < 100 && success == null; i++) {
            idle();
            success = shadowOf(main).getNextStartedActivityForResult();
        }
        assertNotNull(success);
        assertEquals(BookingSuccessActivity.class.getName(), success.intent.getComponent().getClassName());
        List<VlgBooking> listed = serverBookings();
        assertEquals(before + 1, listed.size());
        VlgBooking booked = null;
        for (VlgBooking booking : listed) {
            if (booking.getStartDate().getMillis() == start.getMillis()) {
                booked = booking;
            }
        }
        assertNotNull(booked);
        assertEquals(end.getMillis(), booked.getEndDate().getMillis());
        assertEquals("st-lyon-bellecour", booked.getStation().getId());
        assertEquals(3, booked.getVehicleModel().getId().intValue());

        BookingSuccessActivity done = Robolectric.buildActivity(BookingSuccessActivity.class, success.intent).setup().get();
        assertEquals("Utility van", done.tvModelName.getText().toString());
        assertEquals(summary.stationAddress.getText().toString(), done.tvAddress.getText().toString());
        click(done.btnDismiss);
        assertTrue(done.isFinishing());
        shadowOf(main).receiveResult(success.intent, android.app.Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(main.bookingUpcomingFragment.isResumed());

        // the estate in the same window: the conflict dialog, whose positive button leads to the
        // bookings
        main.selectNavigationItem(MainActivity.Destination.FRAG_BOOKING_CREATE);
        summary = openSummary(main, tab, "Family estate");
        click(summary.bookButton);
        DialogFragment dialog = null;
        for (int i = 0; i < 100 && dialog == null; i++) {
            idle();
            dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("booking_dialog_error");
        }
        assertNotNull(dialog);
        idle();
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(app.getString(R.string.BookingCreate_Conflict),
                ((TextView) dialog.getDialog().findViewById(R.id.dialog_message_txt)).getText().toString());
        assertEquals(before + 1, serverBookings().size());
        click(dialog.getDialog().findViewById(R.id.dialog_positive_btn));
        assertTrue(main.bookingUpcomingFragment.isResumed());
    }

    @Test
    public void theBookButtonPricesThePersonalProfileAndTheSheetSwitchesProfiles() throws Exception {
        BookingCreateSummaryFrag summary = openSummary(main, tab, "Family estate");
        assertEquals("Book for 24.0", summary.bookButton.getText().toString());
        assertEquals("Personal", summary.mProfileName.getText().toString());

        // the customer with a company profile too, the current one: no price, business pricing
        // being off in the configuration
        VlgUser user = MelrivioSdkManager.Api_Mgr.getCurrentUser();
        SwgUserService service = new SwgUserService();
        service.id = "svc-lyon";
        service.status = "APPROVED";
        SwgUserProfile company = new SwgUserProfile();
        company.id = "p-acme";
        company.type = "Business";
        company.entityName = "Acme";
        company.status = "APPROVED";
        company.services = new ArrayList<>(Collections.singletonList(service));
        user.profiles.add(0, new VlgUserProfile(company));
        AppContext.setCurrentProfileId("p-acme");
        new UserLoadCallback(summary).onSuccess(user);
        assertEquals(View.VISIBLE, summary.mProfileArrow.getVisibility());
        assertEquals("Business : for Acme", summary.mProfileName.getText().toString());
        assertEquals(app.getString(R.string.BookingSummary_book_noprice), summary.bookButton.getText().toString());

        // the sheet lists the personal profile first, the current one checked; picking the
        // personal one prices the button again
        click(summary.mProfileSelectorLayout);
        BookingSelectProfileFragment sheet = (BookingSelectProfileFragment) main.getSupportFragmentManager().findFragmentByTag("BookingSelectProfileFragment");
        assertNotNull(sheet);
        BookingSelectProfileAdapter.ViewHolder personal = (BookingSelectProfileAdapter.ViewHolder) sheet.mRecycler.findViewHolderForAdapterPosition(0);
        BookingSelectProfileAdapter.ViewHolder business = (BookingSelectProfileAdapter.ViewHolder) sheet.mRecycler.findViewHolderForAdapterPosition(1);
        assertEquals("Personal", personal.mProfileName.getText().toString());
        assertEquals(View.GONE, personal.mSelectorCheck.getVisibility());
        assertEquals(View.VISIBLE, business.mSelectorCheck.getVisibility());
        click(personal.itemView);
        assertEquals("p-claire", AppContext.getProfileId());
        assertEquals("Personal", summary.mProfileName.getText().toString());
        assertEquals("Book for 24.0", summary.bookButton.getText().toString());

        // the customer can't be loaded: its error, and no booking past the unseen terms
        new UserLoadCallback(summary).onFailure(VlgErrorsEnum.CODE_1001);
        assertEquals(app.getString(VlgErrorsEnum.CODE_1001.getMessageResource()), ShadowToast.getTextOfLatestToast());
        assertFalse(summary.bookButton.isEnabled());
    }

    /**
     * Every image load fails at once, without a request: the summary's map snapshot would come
     * from the Mapbox servers, outside this machine.
     */
    private void noImagesFromTheNetwork() {
        Glide.get(app).getRegistry().replace(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                return new ModelLoader<GlideUrl, InputStream>() {
                    @Override
                    public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
                        return new LoadData<>(url, new DataFetcher<InputStream>() {
                            @Override
                            public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
                                callback.onLoadFailed(new IOException("no image download in this test: " + url));
                            }

                            @Override
                            public void cleanup() {
                            }

                            @Override
                            public void cancel() {
                            }

                            @Override
                            public Class<InputStream> getDataClass() {
                                return InputStream.class;
                            }

                            @Override
                            public DataSource getDataSource() {
                                return DataSource.REMOTE;
                            }
                        });
                    }

                    @Override
                    public boolean handles(GlideUrl url) {
                        return true;
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
    }

    /** Taps the model's row on the create tab and waits for the summary to load the customer. */
    private static BookingCreateSummaryFrag openSummary(MainActivity main, BookingCreateFrag tab, String modelName) throws Exception {
        for (int i = 0; i < 100 && !tab.isResumed(); i++) {
            idle();
        }
        click(model(tab, modelName).itemView);
        BookingCreateSummaryFrag summary = (BookingCreateSummaryFrag) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertNotNull(summary);
        for (int i = 0; i < 100 && !summary.bookButton.isEnabled(); i++) {
            idle();
        }
        assertTrue(summary.bookButton.isEnabled());
        assertSame(main, summary.getActivity());
        return summary;
    }

    private static BookingCreateAdapter.ModelViewHolder model(BookingCreateFrag tab, String name) throws Exception {
        for (int position = 0; position < tab.adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder holder = row(tab, position);
            if (holder instanceof BookingCreateAdapter.ModelViewHolder
                    && ((BookingCreateAdapter.ModelViewHolder) holder).modelName.getText().toString().equals(name)) {
                return (BookingCreateAdapter.ModelViewHolder) holder;
            }
        }
        throw new AssertionError("no row for " + name);
    }

    private static RecyclerView.ViewHolder row(BookingCreateFrag tab, int position) throws Exception {
        idle();
        RecyclerView.ViewHolder holder = tab.modelListView.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder;
    }

    /** The customer's bookings as the server lists them. */
    private static List<VlgBooking> serverBookings() throws Exception {
        Outcome<List<VlgBooking>> listed = new Outcome<>();
        MelrivioSdkManager.Api_Mgr.getMyBookings(listed);
        await(listed);
        return listed.result;
    }
}

package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.views.CustomDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.subjects.BehaviorSubject;

/** What a waiting screen shows when the start-up fails. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartupWaitingActivityTest {

    public static class WaitingScreen extends StartupWaitingActivity {
        @Override
        public void onStartupReady() {
            finish();
        }
    }

    private final TestScheduler clock = new TestScheduler();
    private WaitingScreen screen;

    @Before
    public void startUpUnderWay() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        AppInitializer.INSTANCE.initSubject = BehaviorSubject.create();
        screen = Robolectric.buildActivity(WaitingScreen.class).setup().get();
        screen.checkAppState();
    }

    @After
    public void realSchedulers() {
        RxJavaPlugins.reset();
        AppInitializer.INSTANCE.initSubject = null;
    }

    private String shownError() {
        shadowOf(Looper.getMainLooper()).idle();
        CustomDialog dialog = (CustomDialog) screen.getSupportFragmentManager().findFragmentByTag("startup_error_dlg");
        return dialog == null ? null : dialog.messageText.getText().toString();
    }

    @Test
    public void noAnswerWithin15sIsAConnectivityError() {
        clock.advanceTimeBy(14, TimeUnit.SECONDS);
        assertNull(shownError());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals("Connectivity Error", shownError());
    }

    @Test
    public void aRefusedSessionIsAnAuthenticationError() throws Exception {
        LoadState load = new LoadState();
        load.resultSubject = BehaviorSubject.create();
        load.resultSubject.subscribe(new InitObserver(AppInitializer.INSTANCE));
        // the network layer reports the refused session, then the sign-in fails
        new NetworkErrorConsumer(load).accept(VlgErrorsEnum.CODE_1101);
        new InitCallback(load).onFailure(VlgErrorsEnum.CODE_1101);
        assertEquals("Authentication Error", shownError());
    }
}

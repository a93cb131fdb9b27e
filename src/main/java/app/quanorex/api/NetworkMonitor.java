/*
 * Watches network health from a process-wide singleton and publishes it on two streams.
 * connectivitySubject carries connected states from connectivity broadcasts, while errorSubject
 * collects error codes from the OkHttp interceptor, the internet probe's two consumers and the
 * network observer. init must supply the context before startNetworkObserver, which pairs with
 * stopNetworkObserver. Subscribers get both streams on the main thread, with errors optionally
 * debounced.
 */
package app.quanorex.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.model.vlg.VlgCredentials;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.utils.CommonUtil;

import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.error.DefaultErrorHandler;
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.strategy.WalledGardenInternetObservingStrategy;
import com.github.pwittchen.reactivenetwork.library.rx2.network.observing.NetworkObservingStrategy;
import com.github.pwittchen.reactivenetwork.library.rx2.network.observing.strategy.MarshmallowNetworkObservingStrategy;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

public class NetworkMonitor extends BroadcastReceiver {

    public Context context;
    public final BehaviorSubject<Boolean> connectivitySubject = BehaviorSubject.create();
    /**
     * Serialized because codes arrive from whichever thread runs an HTTP request as well as from
     * the main thread; as a publish subject it gives late subscribers no earlier codes.
     */
    public final Subject<VlgErrorsEnum> errorSubject = PublishSubject.<VlgErrorsEnum>create().toSerialized();
    public Disposable observerDisposable = null;
    public static final NetworkMonitor INSTANCE = new NetworkMonitor();

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    public NetworkMonitor() {
    }

    // Checks whether the internet is reachable after a request timed out
    public static void probeInternet(NetworkMonitor monitor) {
        // Makes one HTTP check to a fixed endpoint on port 80 with a 2000 ms timeout, expecting
        // status 204. It runs on the io scheduler and reports on the main thread, emitting
        // CODE_1003 if the endpoint is reachable and CODE_1002 otherwise.
        DefaultErrorHandler errorsHandler = new DefaultErrorHandler();
        WalledGardenInternetObservingStrategy strategy = new WalledGardenInternetObservingStrategy();
        Single<Boolean> probe = strategy.checkInternetConnectivity(
                "http://clients3.google.com/generate_204", 80, 2000,
                204, errorsHandler);

        probe
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConnectivityResultConsumer(monitor), new ConnectivityErrorConsumer(monitor));
    }

    /**
     * The interceptor leaves each request and response unchanged and only reports. A timeout
     * starts probeInternet and any other I/O failure emits CODE_1003, both then rethrowing. A 401
     * triggers a guest sign-in for client-credentials grants or emits CODE_1101 otherwise. Other
     * failing statuses emit nothing, and success emits NO_ERROR.
     */
    public Interceptor getNetworkInterceptor(VlgCredentials vlgCredentials) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request request = chain.request();
                Response response;
                try {
                    response = chain.proceed(request);
                } catch (SocketTimeoutException e) {
                    NetworkMonitor.probeInternet(NetworkMonitor.this);
                    throw e;
                } catch (IOException e) {
                    e.getMessage();
                    errorSubject.onNext(VlgErrorsEnum.CODE_1003);
                    throw e;
                }

                if (!response.isSuccessful()) {

                    request.url().url().getPath();

                    if (response.code() == 401) {

                        if (vlgCredentials.getGrantType() == VlgCredentials.GRANTTYPE.ClientCredentials) {
                            // Not awaited: the 401 response is still returned to the caller while
                            // the sign-in runs through its callback.
                            MelrivioSdkManager.Credentials_Mgr.signInAsGuest(new VoidApiCallback());
                        } else {
                            // Non-guest credentials: report the authorization error
                            errorSubject.onNext(VlgErrorsEnum.CODE_1101);
                        }
                    }

                } else {
                    request.url().url().getPath();
                    errorSubject.onNext(VlgErrorsEnum.NO_ERROR);
                }
                return response;
            }
        };
    }

    public void init(Context appContext) {
        this.context = appContext;
    }

    public Disposable listenForConnectivityAvailable(Consumer<Boolean> networkAvailability) {
        return connectivitySubject.observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged().subscribe(networkAvailability);
    }

    public Disposable listenForNetworkError(Consumer<VlgErrorsEnum> errorConsumer) {
        // debounce keeps the last code of a burst and delivers it only after 1000 ms pass with no
        // newer code, so when NO_ERROR arrives right after CODE_1003, only NO_ERROR is seen.
        return errorSubject.observeOn(AndroidSchedulers.mainThread()).debounce(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(errorConsumer);
    }

    public Disposable listenForNetworkErrorNotDebounced(Consumer<VlgErrorsEnum> errorConsumer) {
        // Same stream without the debounce, so every code arrives.
        return errorSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(errorConsumer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // No active network, shown by a null NetworkInfo, counts as disconnected.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo != null) {
            networkInfo.isConnected();
        }

        boolean isConnected = networkInfo != null && networkInfo.isConnected();
        connectivitySubject.onNext(isConnected);
    }

    public void startNetworkObserver() {

        // Uses the library's strategy for API 23 and up, or its older one below that. Changes
        // settle for 1000 ms, and CODE_1001 is emitted when the settled state isn't CONNECTED. The
        // receiver registered at the end feeds connectivitySubject through onReceive.
        NetworkObservingStrategy networkStrategy = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? new MarshmallowNetworkObservingStrategy() :
                new com.github.pwittchen.reactivenetwork.library.rx2.network.observing.strategy.LollipopNetworkObservingStrategy();
        observerDisposable = networkStrategy.observeNetworkConnectivity(context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .debounce(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(connectivity -> {
                    String name = connectivity.typeName();

                    if (!connectivity.state().equals(NetworkInfo.State.CONNECTED)) {
                        errorSubject.onNext(VlgErrorsEnum.CODE_1001);
                    }
                });

        IntentFilter networkFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(this, networkFilter);
    }

    public void stopNetworkObserver() {

        CommonUtil.dispose(observerDisposable);
        // The IllegalArgumentException thrown for an unregistered receiver, e.g. on a second stop,
        // is ignored.
        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
        }
    }
}

/*
 * Relays the SDK initialization stream into AppInitializer: it records its subscription as
 * initDisposable, forwards progress values into initSubject, and ends initSubject either by
 * completing it or through onInitError.
 */
package app.startup;

import com.melrivio.quanorex.sdk.utils.CommonUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class InitObserver implements Observer<Integer> {

    public final AppInitializer initializer;

    public InitObserver(AppInitializer appInitializer) {
        this.initializer = appInitializer;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        initializer.initDisposable = disposable;
    }

    @Override
    public void onNext(Integer status) {
        initializer.initSubject.onNext(status);
    }

    @Override
    public void onError(Throwable throwable) {
        // Only "Authentication Error" keeps its meaning; every other message, or none, becomes
        // "Connectivity Error".
        String message = throwable.getMessage() == null ? "" : (throwable.getMessage());
        switch (message) {
            case "Connectivity Error": {
                initializer.onInitError(new Throwable("Connectivity Error"));
                break;
            }
            case "Authentication Error": {
                initializer.onInitError(new Throwable("Authentication Error"));
                break;
            }
            default: {
                initializer.onInitError(new Throwable("Connectivity Error"));
                break;
            }
        }
    }


    @Override
    public void onComplete() {
        // Completion releases both the progress subscription and the connectivity listener before
        // ending initSubject.
        CommonUtil.dispose(initializer.initDisposable, initializer.connectivityDisposable);
        initializer.initSubject.onComplete();
    }
}

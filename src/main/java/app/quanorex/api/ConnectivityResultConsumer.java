/*
 * Handles the connectivity probe's result by pushing a code onto the monitor's error stream:
 * CODE_1002 when the result is false and CODE_1003 when it is true.
 */
package app.quanorex.api;

import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;

import io.reactivex.functions.Consumer;

public class ConnectivityResultConsumer implements Consumer<Boolean> {

    public final NetworkMonitor monitor;

    public ConnectivityResultConsumer(NetworkMonitor networkMonitor) {
        this.monitor = networkMonitor;
    }

    @Override
    public void accept(Boolean success) {
        if (!success) {
            monitor.errorSubject.onNext(VlgErrorsEnum.CODE_1002);
        } else {
            monitor.errorSubject.onNext(VlgErrorsEnum.CODE_1003);
        }
    }
}

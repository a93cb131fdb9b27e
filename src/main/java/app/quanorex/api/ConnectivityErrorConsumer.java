/*
 * Handles a failed connectivity probe by pushing CODE_1002 onto the monitor's error stream; the
 * throwable is ignored, so every failure reports the same code.
 */
package app.quanorex.api;

import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;

import io.reactivex.functions.Consumer;

public class ConnectivityErrorConsumer implements Consumer<Throwable> {
    public final NetworkMonitor monitor;

    public ConnectivityErrorConsumer(NetworkMonitor networkMonitor) {
        this.monitor = networkMonitor;
    }

    @Override
    public void accept(Throwable throwable) {
        monitor.errorSubject.onNext(VlgErrorsEnum.CODE_1002);
    }
}

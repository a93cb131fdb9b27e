/*
 * Ends the shared load with an error whenever a throwable reaches it; isAuthError still chooses
 * the message in notifyResult.
 */
package app.startup;

import io.reactivex.functions.Consumer;

public class InitErrorConsumer implements Consumer<Throwable>
{
    public final LoadState state;

    public InitErrorConsumer(LoadState state) {
        this.state = state;
    }

    @Override
    public void accept(Throwable throwable) throws Exception
    {
        this.state.hasError = true;
        this.state.notifyResult();
    }
}

package app.startup;

import g.b.s.d_2;

public class InitErrorConsumer implements d_2<Throwable>
{
    public final LoadState state;

    public InitErrorConsumer(LoadState state) {
        this.state = state;
    }

    @Override
    public void accept(Throwable throwable) throws Exception
    {
        // Any throwable counts as an error; the message stays "Connectivity Error" unless
        // isAuthError was already set.
        this.state.hasError = true;
        this.state.notifyResult();
    }
}

package app.quanorex.api;

/**
 * Singleton entry point whose init takes no action and holds no state.
 */
public class SdkBootstrap {

    public static SdkBootstrap getInstance() {
        return INSTANCE;
    }

    public static final SdkBootstrap INSTANCE = new SdkBootstrap();

    public void init() {
    }
}

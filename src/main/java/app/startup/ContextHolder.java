package app.startup;

/**
 * Single shared holder; the app's context is app.util.AppContext.context.
 */
public class ContextHolder {

    public static final ContextHolder instance = new ContextHolder();
}

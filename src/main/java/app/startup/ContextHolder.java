package app.startup;

import android.content.Context;

/**
 * Single shared holder; the context stays null until a caller assigns it.
 */
public class ContextHolder {

    public static final ContextHolder instance = new ContextHolder();

    public Context context = null;
}

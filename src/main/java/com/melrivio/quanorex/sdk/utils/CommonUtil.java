package com.melrivio.quanorex.sdk.utils;

import io.reactivex.disposables.Disposable;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Clase helper para métodos compartidos por varias partes de la aplicación
 *
 */
public class CommonUtil {

    /**
     * Shared formatter; 'T' and 'Z' are quoted literals, so no offset is written or read.
     */
    public static final DateTimeFormatter dtf = DateTimeFormat.forPattern("YYYY-MM-dd'T'HH:mm:ss'Z'");

    /**
     * Método estático para hacer el dispose de los {@link Disposable} que se pasen
     */
    public static void dispose(Disposable... subscriptions) {
        if (subscriptions == null)
            return;
        // A null array returns at once; null entries and entries already disposed are
        // skipped.
        for (Disposable subscription : subscriptions) {
            if (subscription != null && !subscription.isDisposed()) {
                subscription.dispose();
            }
        }
    }

    public static DateTimeFormatter getApiDateTimeFormatter() {
        return dtf;
    }

}

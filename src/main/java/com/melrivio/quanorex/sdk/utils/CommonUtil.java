package com.melrivio.quanorex.sdk.utils;

import g.b.r.b_2;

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
     * Método estático para hacer el dispose de los {@link b_2} que se pasen
     */
    public static void dispose(b_2... subscriptions) {
        if (subscriptions == null)
            return;
        // A null array returns at once; null entries and entries whose i() returns true are
        // skipped.
        for (b_2 subscription : subscriptions) {
            if (subscription != null && !subscription.i()) {
                subscription.dispose();
            }
        }
    }

    public static DateTimeFormatter getApiDateTimeFormatter() {
        return dtf;
    }

}

package com.melrivio.quanorex.config;

import d.j.d.v.b_2;

/**
 * Holds a single entry. The getter returns null when bookingExpirationWarning was never set.
 */
public class Notifications {

    @b_2("bookingExpirationWarning")
    public DelayedNotification bookingExpirationWarning;

    public DelayedNotification getBookingExpirationWarning() {
        return bookingExpirationWarning;
    }

    public void setBookingExpirationWarning(DelayedNotification bookingExpirationWarning) {
        this.bookingExpirationWarning = bookingExpirationWarning;
    }
}

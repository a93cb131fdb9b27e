/*
 * Wraps one DelayedNotification read from the bookingExpirationWarning key. The getter and setter
 * pass the object through, and it is null when that key is absent.
 */
package com.melrivio.quanorex.config;

import com.google.gson.annotations.SerializedName;

public class Notifications {

    @SerializedName("bookingExpirationWarning")
    public DelayedNotification bookingExpirationWarning;

    public DelayedNotification getBookingExpirationWarning() {
        return bookingExpirationWarning;
    }

    public void setBookingExpirationWarning(DelayedNotification bookingExpirationWarning) {
        this.bookingExpirationWarning = bookingExpirationWarning;
    }
}

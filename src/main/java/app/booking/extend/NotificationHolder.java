/*
 * Process-wide holder of a single Notification, null until assigned.
 */
package app.booking.extend;

import android.app.Notification;

public class NotificationHolder {

    public final static NotificationHolder instance = new NotificationHolder();

    public Notification notification = null;

}

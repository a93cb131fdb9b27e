package app.booking.extend;

import android.app.Notification;
import android.content.Context;

public class NotificationHolder {

    /**
     * Single shared holder whose fields stay null until something assigns them.
     */
    public final static NotificationHolder instance = new NotificationHolder();

    public Context context = null;
    public Notification notification = null;

}

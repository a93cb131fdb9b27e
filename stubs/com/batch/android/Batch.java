// Stand-in for Batch's push and in-app messaging SDK (com.batch.android.Batch): only the members
// the app calls. The Batch service is not rebuilt: no push or in-app message is ever received.
package com.batch.android;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;

public final class Batch {

    /**
     * Key of the push payload Batch puts into the intents it opens.
     */
    public static final String PAYLOAD_KEY = "com.batch";

    public static Config config;

    public static void setConfig(Config config) {
        Batch.config = config;
    }

    /**
     * Carries the Batch payload of the intent that opened an activity over to the next one.
     */
    public static void copyBatchExtras(Intent from, Intent to) {
        if (from != null && to != null && from.hasExtra(PAYLOAD_KEY)) {
            to.putExtra(PAYLOAD_KEY, from.getBundleExtra(PAYLOAD_KEY));
        }
    }

    public static final class Messaging {

        public static boolean doNotDisturb = false;
        public static BatchMessage pendingMessage = null;
        public static Typeface typeface = null;
        public static Typeface boldTypeface = null;

        public static void setDoNotDisturbEnabled(boolean enabled) {
            doNotDisturb = enabled;
        }

        /**
         * The message held back while "do not disturb" was on, once; null when there is none.
         */
        public static BatchMessage popPendingMessage() {
            BatchMessage message = pendingMessage;
            pendingMessage = null;
            return message;
        }

        /**
         * The message last handed over for display, kept here: the in-app message view is part of
         * the service and is not rebuilt.
         */
        public static BatchMessage shownMessage = null;

        public static void show(Context context, BatchMessage message) {
            shownMessage = message;
        }

        public static void setTypefaceOverride(Typeface normalTypeface, Typeface boldTypeface) {
            Messaging.typeface = normalTypeface;
            Messaging.boldTypeface = boldTypeface;
        }
    }
}

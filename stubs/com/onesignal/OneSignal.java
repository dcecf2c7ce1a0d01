// Stand-in for the OneSignal push SDK: its push server can't be reached, so no notification
// arrives; init() keeps the handlers, and clearOneSignalNotifications() clears what the app shows.
package com.onesignal;

import android.app.NotificationManager;
import android.content.Context;

public class OneSignal {
    private static Context appContext;
    static NotificationReceivedHandler receivedHandler;
    static NotificationOpenedHandler openedHandler;

    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static void clearOneSignalNotifications() {
        if (appContext != null) {
            ((NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        }
    }

    public static class Builder {
        private final Context context;
        private NotificationReceivedHandler received;
        private NotificationOpenedHandler opened;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            received = handler;
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            opened = handler;
            return this;
        }

        /**
         * The display option is ignored here.
         */
        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        /**
         * This only keeps the context and handlers; unlike the SDK, nothing registers with a push
         * server.
         */
        public void init() {
            appContext = context;
            receivedHandler = received;
            openedHandler = opened;
        }
    }
}

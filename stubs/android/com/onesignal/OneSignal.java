package com.onesignal;

import android.content.Context;

/**
 * Stand-in for OneSignal's push notification SDK, which is not served here: it takes the calls
 * SplashActivity makes and does nothing. No notification is ever received.
 */
public class OneSignal {

    public enum OSInFocusDisplayOption {
        Notification
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public void init() {
        }
    }
}

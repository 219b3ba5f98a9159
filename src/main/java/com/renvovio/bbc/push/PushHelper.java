package com.renvovio.bbc.push;

/**
 * Keeps whether the current start of the app came from a tapped push notification.
 */
public class PushHelper {

    private static final PushHelper INSTANCE = new PushHelper();

    /**
     * Starts false and keeps whatever value was last set.
     */
    private boolean fromPush;

    public static PushHelper getInstance() {
        return INSTANCE;
    }

    public void setFromPush(boolean fromPush) {
        this.fromPush = fromPush;
    }
}

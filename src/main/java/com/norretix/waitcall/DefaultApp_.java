/*
 * Stores the instance and creates defaultPrefs before super.onCreate runs, so both are already set
 * during the parent's own startup.
 */
package com.norretix.waitcall;

public final class DefaultApp_ extends DefaultApp {

    private static DefaultApp INSTANCE_;

    public static DefaultApp getInstance() {
        return INSTANCE_;
    }

    private void init_() {
        defaultPrefs = new DefaultPrefs_(this);
    }

    @Override
    public void onCreate() {
        INSTANCE_ = this;
        init_();
        super.onCreate();
    }
}

package com.torvotia.general.ad;

import android.os.Bundle;

/**
 * (name, type) is the posted LogEvent call; (type, name) logs the event with no parameters.
 */
public class AdTimingEvent implements Runnable {
    public final String name;
    public final int type;
    public final boolean logNow;

    public AdTimingEvent(String name, int type) {
        this.name = name;
        this.type = type;
        this.logNow = false;
    }

    public AdTimingEvent(int type, String name) {
        this.name = name;
        this.type = type;
        this.logNow = true;
    }

    @Override
    public void run() {
        if (logNow) {
            new AdBundleEvent(type, name, Bundle.EMPTY).run();
        } else {
            AdSDK.LogEventAsync(name, type);
        }
    }
}

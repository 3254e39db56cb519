package com.torvotia.general.ad;

import android.os.Bundle;

import app.pay.AdjustTracker;
import common.Analytics;

/**
 * (event, json, type) parses the JSON parameters; (type, event, params) logs the event, to Adjust
 * for type 1 and to Firebase for any other type.
 */
public class AdBundleEvent implements Runnable {
    public final String event;
    public final String json;
    public final Bundle params;
    public final int type;

    public AdBundleEvent(String event, String json, int type) {
        this.event = event;
        this.json = json;
        this.params = null;
        this.type = type;
    }

    public AdBundleEvent(int type, String event, Bundle params) {
        this.event = event;
        this.json = null;
        this.params = params;
        this.type = type;
    }

    @Override
    public void run() {
        if (params == null) {
            AdSDK.LogEventAsync(event, json, type);
        } else if (type == 1) {
            AdjustTracker.trackEvent(event, params);
        } else {
            Analytics.logEvent(event, params);
        }
    }
}

/*
 * Builds Bundle objects for analytics events.
 */
package com.torvotia.general.ad;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BundleUtil {

    /**
     * Sets the given flag as a side effect and returns an empty bundle, so callers update load
     * state while starting their event parameters.
     */
    public static Bundle createBundle(AtomicBoolean outLoaded, boolean loaded) {
        outLoaded.set(loaded);
        Bundle bundler = new Bundle();
        return bundler;
    }

    /**
     * Event parameters with one value.
     */
    public static Bundle createBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}

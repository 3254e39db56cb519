package com.adcolony.sdk;

import android.os.Bundle;

/**
 * Event parameters with one value.
 */
public class b1_2 {
    public static Bundle a(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}

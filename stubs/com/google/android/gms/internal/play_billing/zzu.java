/*
 * Stand-in for Play Billing's internal immutable list: an empty one.
 */
package com.google.android.gms.internal.play_billing;

import java.util.Collections;
import java.util.List;

public final class zzu {
    private zzu() {
    }

    public static <T> List<T> zzh() {
        return Collections.emptyList();
    }
}

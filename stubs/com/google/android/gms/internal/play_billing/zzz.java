/*
 * Stand-in for Play Billing's internal list helper: the first element of a list.
 */
package com.google.android.gms.internal.play_billing;

import java.util.List;

public final class zzz {
    private zzz() {
    }

    /** The first element, or fallback when the list is empty. */
    public static <T> T zza(List<T> list, T fallback) {
        return list.isEmpty() ? fallback : list.get(0);
    }
}

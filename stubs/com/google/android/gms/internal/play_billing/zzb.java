/*
 * Stand-in for Play Billing's internal helper: the buy intent's extra params, the response Bundle's
 * code and message, and warning logs.
 */
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.d_2;

public final class zzb {
    private zzb() {
    }

    /**
     * The extra params of a buy intent: the account id of the flow, and the library version. The
     * client's flags are not needed here.
     */
    public static Bundle zzf(d_2 flowParams, boolean acknowledgeSupported, boolean clientFlag,
            boolean alternativeBilling, String version) {
        Bundle bundle = new Bundle();
        bundle.putString("libraryVersion", version);
        if (flowParams.b != null) {
            bundle.putString("accountId", flowParams.b);
        }
        return bundle;
    }

    public static void zzn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void zzo(String tag, String msg, Throwable error) {
        Log.w(tag, msg, error);
    }

    /** The RESPONSE_CODE of the response, 0 when absent. */
    public static int zzb(Bundle response, String tag) {
        return response.getInt("RESPONSE_CODE", 0);
    }

    /** The DEBUG_MESSAGE of the response, "" when absent. */
    public static String zzj(Bundle response, String tag) {
        return response.getString("DEBUG_MESSAGE", "");
    }
}

package aderror;

import com.google.android.gms.ads.AdError;

import adrequest.AdRequestConfig;

/**
 * Builds the errors that ad loaders report.
 */
public class AdErrorFactory {
    /**
     * The error for a request whose format has no ad config: code 1, domain "ads.loader".
     */
    public static AdError create(AdRequestConfig config) {
        return new AdError(1, "No ad config for format " + config.adFormat, "ads.loader");
    }
}

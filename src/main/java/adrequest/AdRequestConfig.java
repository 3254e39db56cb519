package adrequest;

import com.google.android.gms.ads.AdFormat;

/**
 * What an ad loader requests: the ad format.
 */
public class AdRequestConfig {
    public AdFormat adFormat;
}

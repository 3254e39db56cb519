/*
 * Checks that AbstractAdLoader turns an AdConfig into an ad request in the loader's own format,
 * and that without a config it reports an error instead. An anonymous subclass captures the
 * request in place of a real load, and the error listener stores whatever AdError is reported.
 */
package ads.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adrequest.AdLoadCallback;
import adrequest.AdRequestConfig;
import config.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class AbstractAdLoaderTest {
    /**
     * An empty callback. The tests only check that this same instance reaches performAdRequest.
     */
    private final AdLoadCallback callback = new AdLoadCallback() {
    };
    private AdRequest request;
    private AdError error;

    private void load(AdConfig adConfig) {
        AdRequestConfig loaderConfig = new AdRequestConfig();
        loaderConfig.adFormat = AdFormat.INTERSTITIAL;
        // Overriding performAdRequest keeps any real ad load from happening. The override records
        // the request, and the lambda records the error.
        new AbstractAdLoader(RuntimeEnvironment.getApplication(), loaderConfig, adConfig, e -> error = e) {
            @Override
            public void performAdRequest(AdLoadCallback cb, AdRequest adRequest) {
                assertSame(callback, cb);
                request = adRequest;
            }
        }.startAdLoad(callback);
    }

    @Test
    public void requestsTheConfiguredAdUnitInTheLoadersFormat() {
        AdConfig adConfig = new AdConfig();
        adConfig.adUnitId = "unit-1";
        load(adConfig);

        assertEquals("unit-1", request.adInfo.adUnitId);
        assertEquals(AdFormat.INTERSTITIAL, request.adInfo.format);
        assertNull(error);
    }

    @Test
    public void withoutAnAdConfigReportsTheErrorAndRequestsNothing() {
        // A null config must stop the load before performAdRequest is reached, so request stays
        // null. The error names the loader's format, INTERSTITIAL here.
        load(null);

        assertNull(request);
        assertEquals(1, error.getCode());
        assertEquals("ads.loader", error.getDomain());
        assertEquals("No ad config for format INTERSTITIAL", error.getMessage());
    }
}

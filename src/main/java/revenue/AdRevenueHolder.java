package revenue;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinSdk;
import com.torvotia.general.ad.AdSDK;

import app.startup.AppRuntimeState;
import callback.AdCallbackHandler;
import common.Logger;

/**
 * One callback for each game-facing call that waits for a result, each handing its result to the
 * matching After* method of AdSDK, and the listeners handed to the MAX SDK.
 */
public enum AdRevenueHolder implements AdCallbackHandler {
    PRICE_CALLBACK, PAY_CALLBACK, CHECK_PAY_CALLBACK, SUBSCRIBE_CALLBACK,
    INTERSTITIAL_CALLBACK, VIDEO_CALLBACK, VIDEO_TIMEOUT_CALLBACK, ASSESS_CALLBACK;

    /**
     * The ad modules wait until the MAX SDK has reported its initialisation here.
     */
    public static final AppLovinSdk.SdkInitializationListener listener = configuration -> {
        Logger.log("AppLovinSdk.onSdkInitialized");
        AppRuntimeState.sdkInitialized.set(true);
    };
    /**
     * Paid ad revenue goes to Adjust.
     */
    public static final MaxAdRevenueListener revenueListener = AdRevenueHolder::trackAdRevenue;
    public static final MaxAdRevenueListener interstitialRevenueListener = revenueListener;
    public static final MaxAdRevenueListener nativeRevenueListener = revenueListener;

    private static void trackAdRevenue(MaxAd ad) {
        AdjustAdRevenue adRevenue = new AdjustAdRevenue("applovin_max_sdk");
        adRevenue.setRevenue(ad.getRevenue(), "USD");
        adRevenue.setAdRevenueNetwork(ad.getNetworkName());
        Adjust.trackAdRevenue(adRevenue);
    }

    /**
     * For the billing callbacks.
     */
    @Override
    public void report(int code, String msg) {
        switch (this) {
            case PRICE_CALLBACK:
                AdSDK.AftergetPayPrice(code, msg);
                break;
            case PAY_CALLBACK:
                AdSDK.AfterPay(code, msg);
                break;
            case CHECK_PAY_CALLBACK:
                AdSDK.AfterCheckPayOrder(code, msg);
                break;
            default:
                AdSDK.AfterCheckSubscribeState(code, msg);
        }
    }

    /**
     * For the ad and review callbacks.
     */
    public void onShowResult(boolean success) {
        switch (this) {
            case INTERSTITIAL_CALLBACK:
                AdSDK.AfterPlayInterstitial(success);
                break;
            case ASSESS_CALLBACK:
                AdSDK.AfterGooglePlayAssess(success);
                break;
            default:
                AdSDK.AfterPlayVideo(success);
        }
    }
}

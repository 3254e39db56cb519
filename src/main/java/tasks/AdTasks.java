/*
 * Each constant stands for one game request that takes no argument and runs one AdSDK or helper
 * call. A constant can therefore be handed on as a Runnable in place of a new object for each
 * call.
 */
package tasks;

import com.torvotia.general.ad.AdSDK;
import com.torvotia.general.ad.BannerAdHelper;
import com.torvotia.general.ad.NativeAdHelper;
import com.torvotia.general.ad.SplashAdHelper;

/**
 * The posted game calls that take no argument.
 */
public enum AdTasks implements Runnable {
    SPLASH, SHOW_BANNER, CLOSE_BANNER, SHOW_VIDEO, SHOW_VIDEO_UNTIL_TIMEOUT, SHOW_NATIVE,
    GOOGLE_PLAY_ASSESS;

    @Override
    public void run() {
        switch (this) {
            case SPLASH:
                SplashAdHelper.show();
                break;
            case SHOW_BANNER:
                // This path always asks for the banner at the bottom.
                BannerAdHelper.show("bottom");
                break;
            case CLOSE_BANNER:
                BannerAdHelper.hide();
                break;
            case SHOW_VIDEO:
                AdSDK.ShowVideoAsync();
                break;
            case SHOW_VIDEO_UNTIL_TIMEOUT:
                AdSDK.ShowVideoUntilTimeoutAsync();
                break;
            case SHOW_NATIVE:
                NativeAdHelper.show();
                break;
            // GOOGLE_PLAY_ASSESS is the only constant that reaches the default branch. Any
            // constant added later without its own case would also land here and start the review.
            default:
                AdSDK.showGooglePlayAssessAsync();
        }
    }
}

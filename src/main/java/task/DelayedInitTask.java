/*
 * Holds one ad load and its arguments: the target ad object, the activity, the ad unit id and the
 * callback. When run, it passes them to the load method of whichever of five ad types the target
 * is. The arguments are captured at construction, so the repeated load gets exactly what the first
 * attempt got.
 */
package task;

import android.app.Activity;

import com.torvotia.general.ad.InterstitialAdHolder;
import com.torvotia.general.ad.NativeAdCallback;
import com.torvotia.general.ad.NativeAdManager;
import com.torvotia.general.ad.NativeFeedAd;
import com.torvotia.general.ad.RewardVideoAd;
import com.torvotia.general.ad.SplashAd;

/**
 * Runs the target's load again, once the SDK had not been ready for it.
 */
public class DelayedInitTask implements Runnable {
    public final Object target;
    public final Activity activity;
    public final String id;
    public final NativeAdCallback callback;

    public DelayedInitTask(Object target, Activity activity, String id, NativeAdCallback callback) {
        this.target = target;
        this.activity = activity;
        this.id = id;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Checked with instanceof in a fixed order. A target of any other type matches no branch,
        // and neither does a null target, so run then loads nothing.
        if (target instanceof InterstitialAdHolder) {
            ((InterstitialAdHolder) target).loadAd(activity, id, callback);
        } else if (target instanceof NativeAdManager) {
            ((NativeAdManager) target).load(activity, id, callback);
        } else if (target instanceof NativeFeedAd) {
            ((NativeFeedAd) target).loadAd(activity, id, callback);
        } else if (target instanceof RewardVideoAd) {
            ((RewardVideoAd) target).load(activity, id, callback);
        } else if (target instanceof SplashAd) {
            ((SplashAd) target).load(activity, id, callback);
        }
    }
}

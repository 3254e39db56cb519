package androidx.appcompat.widget;

import android.view.View;

import com.torvotia.general.ad.NativeFeedAd;

/**
 * Shows the feed ad's close icon once its delay has passed.
 */
public class c_2 implements Runnable {
    public final NativeFeedAd feedAd;

    public c_2(NativeFeedAd feedAd) {
        this.feedAd = feedAd;
    }

    @Override
    public void run() {
        if (feedAd.closeIcon != null) {
            feedAd.closeIcon.setVisibility(View.VISIBLE);
        }
    }
}

package com.torvotia.general.ad;

import android.view.View;

/**
 * Shows the feed ad's close icon once its delay has passed.
 */
public class ShowCloseIconTask implements Runnable {
    public final NativeFeedAd feedAd;

    public ShowCloseIconTask(NativeFeedAd feedAd) {
        this.feedAd = feedAd;
    }

    @Override
    public void run() {
        if (feedAd.closeIcon != null) {
            feedAd.closeIcon.setVisibility(View.VISIBLE);
        }
    }
}

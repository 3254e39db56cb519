package event;

import com.torvotia.general.ad.NativeAdHelper;
import com.torvotia.general.ad.SplashAdHelper;

/**
 * SPLASH_RETRY shows the splash again; backToApp asks for the native ad when the player returns.
 */
public enum AdActionEvent implements Runnable {
    SPLASH_RETRY, backToApp;

    @Override
    public void run() {
        if (this == SPLASH_RETRY) {
            SplashAdHelper.show();
        } else {
            NativeAdHelper.requestShow();
        }
    }
}

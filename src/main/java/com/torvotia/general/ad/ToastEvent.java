package com.torvotia.general.ad;

/**
 * Posted work that takes one text: 0 an analytics event, 1 a toast, 2 a banner at that position,
 * 3 the config version, 4 an interstitial for that action, 5 and 6 a show (or retry) of the
 * banner, 7 and 8 the same for the second banner.
 */
public class ToastEvent implements Runnable {
    public final String text;
    public final int type;

    public ToastEvent(String text, int type) {
        this.text = text;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                AdSDK.LogEventAsync(text);
                break;
            case 1:
                AdSDK.showToastAsync(text);
                break;
            case 2:
                AdSDK.ShowBannerAsync(text);
                break;
            case 3:
                AdSDK.SetConfigVersionAsync(text);
                break;
            case 4:
                AdSDK.ShowInterstitialAsync(text);
                break;
            case 5:
            case 6:
                BannerAdHelper.show(text);
                break;
            default:
                BannerAdHelper2.show(text);
        }
    }
}

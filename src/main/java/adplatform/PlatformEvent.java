package adplatform;

import com.torvotia.general.ad.AdSDK;

/**
 * Type 0 sends the result a with the outcome b and the id c to the game, as "b|c"; type 1 shows
 * the feed native ad at position a, of type b, in folder c.
 */
public class PlatformEvent implements Runnable {
    public final String a;
    public final String b;
    public final String c;
    public final int type;

    public PlatformEvent(String a, String b, String c, int type) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 0) {
            new MaxAdPlatform().sendEvent(a, b + "|" + c);
        } else {
            AdSDK.ShowFeedNativeAsync(a, b, c);
        }
    }
}

/*
 * Forwards a named event to Adjust, turning every entry of an Android Bundle into a string
 * callback parameter on that event.
 */
package app.pay;

import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdjustTracker {

    public static void trackEvent(String eventName, Bundle params) {
        AdjustEvent adEv = new AdjustEvent(eventName);
        // String.valueOf writes a null entry as the text "null" rather than throwing; params
        // itself must not be null.
        for (String key : params.keySet()) {
            adEv.addCallbackParameter(key, String.valueOf(params.get(key)));
        }
        Adjust.trackEvent(adEv);
    }

    public static final AtomicBoolean sending = new AtomicBoolean();
    public static int eventCount = 0;
}

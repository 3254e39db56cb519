/*
 * Keeps one event's four arguments so they can be handed on as a Runnable and later replayed
 * through AdSDK.LogEventAsync on whichever thread runs it.
 */
package tasks;

import com.torvotia.general.ad.AdSDK;

/**
 * The posted LogEvent(event, key, value, type) call.
 */
public class AdRequestEvent implements Runnable {
    public final String event;
    public final String key;
    public final String value;
    public final int type;

    public AdRequestEvent(String event, String key, String value, int type) {
        this.event = event;
        this.key = key;
        this.value = value;
        this.type = type;
    }

    @Override
    public void run() {
        AdSDK.LogEventAsync(event, key, value, type);
    }
}

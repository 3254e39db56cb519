package common;

import org.json.JSONObject;

import config.AdConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The online config. Its values come from the config file shipped in the app's assets, read on
 * first use; there is no config server.
 */
public class AdConfigStore {
    public static final String FILE = "online_config.json";

    /**
     * Splash impression count and time of the last splash close.
     */
    public final Map<String, Object> configMap = new HashMap<>();
    /**
     * Time of the latest launch of a game activity.
     */
    public final Map<String, Long> launchTimes = new HashMap<>();
    public JSONObject values;

    public static class EventTrackerInstance extends AdConfigStore {
        public static final EventTrackerInstance instance = new EventTrackerInstance();
        public static final EventTrackerInstance reader = instance;
    }

    public static class Holder {
        public static final AdConfigStore INSTANCE = EventTrackerInstance.instance;
    }

    public JSONObject values() {
        if (values == null) {
            try {
                values = new JSONObject(Logger.readAsset(AppContext.context, FILE));
            } catch (Exception e) {
                Logger.error("AdConfigStore.read " + FILE + " error,e=" + e);
                values = new JSONObject();
            }
        }
        return values;
    }

    /**
     * Returns the value as text, or "" when the key is absent.
     */
    public String read(String key) {
        return values().optString(key, "");
    }

    public int getInt(String key, int defaultValue) {
        return values().optInt(key, defaultValue);
    }

    /**
     * Returns the named ad's settings, with -1 for each one that is not set, or null when the
     * config has no such ad.
     */
    public AdConfig getConfig(String name) {
        JSONObject json = values().optJSONObject(name);
        if (json == null) {
            return null;
        }
        AdConfig config = new AdConfig();
        config.feedSwitch = json.optInt("feedSwitch", -1);
        config.delaySeconds = json.optInt("delaySeconds", -1);
        config.showChance = json.optInt("showChance", -1);
        config.closeMode = json.optInt("closeMode", -1);
        config.switchValue = json.optInt("switchValue", -1);
        config.modeValue = json.optInt("modeValue", -1);
        config.adUnitId = json.optString("adUnitId", null);
        return config;
    }

    public int getReloadMaxNum(int defaultValue) {
        return getInt("reloadMaxNum", defaultValue);
    }

    public int getSeconds(int defaultValue) {
        return getInt("seconds", defaultValue);
    }
}

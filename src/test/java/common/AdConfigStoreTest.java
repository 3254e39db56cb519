/*
 * Reads the shipped config file through the store's reader instance. Absent keys give "" from
 * read, the caller's default from RemoteConfig.getInt, and null from getConfig. The "native" entry
 * is parsed into an AdConfig with the file's values. A separate check shows that Logger.readAsset
 * returns an asset's text.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import config.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class AdConfigStoreTest {
    private final AdConfigStore store = AdConfigStore.EventTrackerInstance.reader;

    @Test
    public void readsTheShippedConfigFile() {
        assertEquals("1", store.read("version"));
        assertEquals("", store.read("absent"));
        assertEquals(1, RemoteConfig.getInt("splash_mode", 0));
        assertEquals(7, RemoteConfig.getInt("absent", 7));

        // The shipped values are 1, 3, -1 and -1. FeedNativeTracker's own defaults apply only when
        // a field is missing altogether.
        AdConfig feed = store.getConfig("native");
        assertEquals(1, feed.feedSwitch);
        assertEquals(3, feed.delaySeconds);
        assertEquals(-1, feed.showChance);
        assertEquals(-1, feed.closeMode);
        assertNull(store.getConfig("absent"));

        assertEquals(3, store.getReloadMaxNum(3));
        assertEquals(5, store.getSeconds(5));
    }

    @Test
    public void readAssetReturnsTheAssetsText() throws Exception {
        // readAsset returns the whole text of the asset, which parses here as JSON.
        JSONObject iap = new JSONObject(Logger.readAsset(AppContext.context, "iap.json"));
        assertEquals("coins_small", iap.getJSONArray("google").getJSONObject(0).getString("ProductID"));
    }
}

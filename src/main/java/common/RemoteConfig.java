/*
 * Reads an integer from the shared AdConfigStore instance, which loads the bundled config asset on
 * first use.
 */
package common;

public class RemoteConfig {
    public static int getInt(String key, int defaultValue) {
        return AdConfigStore.Holder.INSTANCE.getInt(key, defaultValue);
    }
}

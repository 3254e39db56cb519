package adrequest;

/**
 * Starts loading an ad and reports to the given callback.
 */
public interface AdLoader {
    void startAdLoad(AdLoadCallback callback);
}

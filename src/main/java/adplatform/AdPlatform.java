package adplatform;

/**
 * Where the SDK's results go.
 */
public interface AdPlatform {
    void sendEvent(String name, String value);
}

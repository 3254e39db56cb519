package wrapper;

/**
 * The second banner's ad, of the given kind.
 */
public class BannerAdWrapper {
    public final int type;

    public BannerAdWrapper(int type) {
        this.type = type;
    }
}

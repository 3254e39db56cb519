package adrequest;

/**
 * Receives the result of an ad load; its members are defined by the code that loads.
 */
public interface AdLoadCallback {
}

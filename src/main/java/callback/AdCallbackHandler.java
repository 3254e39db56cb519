package callback;

/**
 * Receives the result of a billing call: code 0 for success, any other code for a failure.
 */
public interface AdCallbackHandler {
    void report(int code, String msg);
}

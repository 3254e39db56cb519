package aderror;

import com.google.android.gms.ads.AdError;

/**
 * Receives the errors of an ad load.
 */
public interface ErrorHandler {
    void handleError(AdError error);
}

/*
 * Receives display events from a shown ad; errors arrive as message strings.
 */
package com.torvotia.general.ad;

public interface AdShowCallback {
    void onShown();

    void onClick();

    void onRewarded();

    void onClose();

    void onError(String e);
}

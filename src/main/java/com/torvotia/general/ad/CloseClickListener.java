/*
 * Forwards a click on the close icon to the callback's onClose, ignoring a null callback; the
 * NativeFeedAd argument is not stored.
 */
package com.torvotia.general.ad;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final AdShowCallback listener;

    public CloseClickListener(NativeFeedAd nativeFeedAd, AdShowCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClose();
        }
    }
}

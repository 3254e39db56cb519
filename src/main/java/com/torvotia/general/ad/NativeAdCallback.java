/*
 * Reports a load outcome: either an error message or the loaded creative's id.
 */
package com.torvotia.general.ad;

public interface NativeAdCallback {
	void onError(String msg);

	void onLoaded(String creativeId);
}

/*
 * Joins a header and a message into one string and logs it.
 */
package com.torvotia.general.ad;

import common.Logger;

public final class AdLogUtil {
	public static void log(String header, String message) {
		Logger.log(header + message);
	}
}

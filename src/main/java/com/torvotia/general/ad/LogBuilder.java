/*
 * Appends two integers joined by a separator to the given builder, then logs everything the
 * builder holds.
 */
package com.torvotia.general.ad;

import common.Logger;

public final class LogBuilder {
	public static void appendAndLog(StringBuilder stringBuilder, int first, String separator, int second) {
		stringBuilder.append(first);
		stringBuilder.append(separator);
		stringBuilder.append(second);
		Logger.log(stringBuilder.toString());
	}
}

/*
 * Holds the background drawable that TemplateView.applyStyle spreads over its views.
 */
package com.torvotia.general.ad;

import android.graphics.drawable.ColorDrawable;

public class TemplateStyle {
	public ColorDrawable background;
}

/*
 * A FrameLayout that inflates a native ad template layout into itself and binds a Google native ad
 * to that template's views. The constructor picks the layout from the gnt_template_type attribute,
 * and onFinishInflate looks up the child views by id. bindAd and applyStyle both rely on those
 * lookups. bindAd fills in the text and icon and registers each view with the NativeAdView before
 * handing it the ad. applyStyle paints the background on the background view and the text views.
 */
package com.torvotia.general.ad;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.monster.draw.creatures.fight.R;

class TemplateView extends FrameLayout {
	public int layoutRes;
	public TemplateStyle templateStyle;

	@Nullable
	public NativeAdView nativeAdView;
	@Nullable
	public TextView headlineView;
	@Nullable
	public TextView storeView;
	@Nullable
	public TextView bodyView;
	@Nullable
	public Button ctaButton;
	@Nullable
	public ImageView iconView;
	@Nullable
	public MediaView mediaView;
	@Nullable
	public ConstraintLayout backgroundView;

	public TemplateView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		TypedArray styledAttributes = context
				.getTheme()
				.obtainStyledAttributes(attrs, com.torvotia.general.R.styleable.TemplateView, 0, 0);

		// gnt_template_type selects the layout, and the medium template is used when it is absent.
		// The recycle in finally runs even if reading the attribute throws.
		try {
			layoutRes = styledAttributes.getResourceId(
					com.torvotia.general.R.styleable.TemplateView_gnt_template_type,
					R.layout.gnt_medium_template_view);
		} finally {
			styledAttributes.recycle();
		}

		LayoutInflater inflater =
				(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The inflated template is attached as this view's child.
		inflater.inflate(layoutRes, this);
	}

	public void bindAd(NativeAd nativeAd) {
		String store = nativeAd.getStore();
		String advertiser = nativeAd.getAdvertiser();
		String headline = nativeAd.getHeadline();
		String body = nativeAd.getBody();
		String cta = nativeAd.getCallToAction();
		Double starRating = nativeAd.getStarRating();
		NativeAd.Image icon = nativeAd.getIcon();

		// Registering the asset views lets the NativeAdView link them to the ad. headline, cta,
		// icon and nativeAdView are not null-checked, so the layout must contain them.
		nativeAdView.setCallToActionView(ctaButton);
		nativeAdView.setHeadlineView(headlineView);
		nativeAdView.setMediaView(mediaView);

		// The store view shows and is registered as the store only when the ad has a store and no
		// advertiser, and as the advertiser otherwise if one exists. If the ad has neither, the
		// view is shown empty and not registered.
		storeView.setVisibility(VISIBLE);
		// Example: store "Play" with no advertiser shows the store; when both are set, the
		// advertiser is shown.
		if (!TextUtils.isEmpty(nativeAd.getStore()) && TextUtils.isEmpty(nativeAd.getAdvertiser())) {
			storeView.setText(store);
			nativeAdView.setStoreView(storeView);
		} else if (!TextUtils.isEmpty(advertiser)) {
			storeView.setText(advertiser);
			nativeAdView.setAdvertiserView(storeView);
		}

		headlineView.setText(headline);
		ctaButton.setText(cta);
		// A missing icon is hidden with GONE, so it takes no space in the layout.
		if (icon != null) {
			iconView.setVisibility(VISIBLE);
			iconView.setImageDrawable(icon.getDrawable());
		} else {
			iconView.setVisibility(GONE);
		}

		// The body is optional: layouts without a body view skip it.
		if (bodyView != null) {
			bodyView.setText(body);
			nativeAdView.setBodyView(bodyView);
		}

		// The ad is handed over last, after every asset view has been registered.
		nativeAdView.setNativeAd(nativeAd);
	}

	public void applyStyle(TemplateStyle templateStyle) {
		this.templateStyle = templateStyle;
		ColorDrawable background = templateStyle.background;
		// A null background leaves all views unchanged; backgroundView itself is not null-checked.
		if (background != null) {
			backgroundView.setBackground(background);
			if (headlineView != null) {
				headlineView.setBackground(background);
			}
			if (storeView != null) {
				storeView.setBackground(background);
			}
			if (bodyView != null) {
				bodyView.setBackground(background);
			}
		}

		// The view is redrawn and measured again so the new backgrounds take effect.
		invalidate();
		requestLayout();
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		nativeAdView = findViewById(R.id.native_ad_view);
		headlineView = findViewById(R.id.primary);
		storeView = findViewById(R.id.secondary);
		bodyView = findViewById(R.id.body);
		RatingBar ratingBar = findViewById(R.id.rating_bar);
		// The rating bar is disabled so the user cannot change it; the ad's star rating is not
		// written to it.
		ratingBar.setEnabled(false);
		ctaButton = findViewById(R.id.cta);
		iconView = findViewById(androidx.media.R.id.icon);
		mediaView = findViewById(R.id.media_view);
		backgroundView = findViewById(R.id.background);
	}
}

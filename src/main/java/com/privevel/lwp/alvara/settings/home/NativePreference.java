/*
 * Shows a native ad inside a preference row, using the whole row layout rather than a widget area.
 * setNativeAdHolder supplies the ad and a fallback icon, then triggers a rebind. onBindViewHolder
 * then fills the headline, body and icon views and registers them with the NativeAdView, or hides
 * the ad container when no holder is set.
 */
package com.privevel.lwp.alvara.settings.home;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import ads.NativeAdHolder;

import app.core.LayoutIds;
import app.core.StringIds;

public class NativePreference extends Preference  {

	protected NativeAdHolder nativeAdHolder;

	public NativePreference(Context context, AttributeSet attrs) {

		super(context, attrs);

		setLayoutResource(LayoutIds.nativeAdPreference);
	}

	// The same text, drawn fully transparent.
	private CharSequence styleText(String text) {

		SpannableString spannableString = new SpannableString(text);
		spannableString.setSpan(new ForegroundColorSpan(0x0), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	public NativeAdHolder getNativeAdHolder() {

		return nativeAdHolder;
	}

	/**
	 * The row icon is reset from SettingsItemHelper.randomFooterId() each time a holder arrives,
	 * and binding shows that icon whenever the ad has none. notifyChanged makes the list rebind so
	 * the new ad appears.
	 */
	public void setNativeAdHolder(NativeAdHolder nativeAdHolder) {
		
		this.nativeAdHolder = nativeAdHolder;
		
		setIcon(SettingsItemHelper.randomFooterId());
		notifyChanged();
	}

	@Override
	public void onBindViewHolder(PreferenceViewHolder holder) {

		super.onBindViewHolder(holder);

		final View containerView;
		final NativeAdView adView;

		containerView = holder.findViewById(StringIds.adContainer);
		adView = (NativeAdView) holder.findViewById(StringIds.nativeAdView);

		if (nativeAdHolder != null) {

			containerView.setVisibility(View.VISIBLE);

			NativeAd nativeAd;
			TextView styledHeadlineView;
			TextView headlineView;
			TextView bodyView;
			ImageView iconView;

			nativeAd = nativeAdHolder.nativeAd;

			styledHeadlineView = (TextView) holder.findViewById(StringIds.adStyledHeadline);
			headlineView = (TextView) holder.findViewById(StringIds.adHeadline);
			bodyView = (TextView) holder.findViewById(StringIds.adBody);
			iconView = (ImageView) holder.findViewById(android.R.id.icon);

			// The headline is written twice: the transparent copy is the view registered as the
			// ad's headline below, while the plain view shows the visible text.
			styledHeadlineView.setText(styleText(nativeAd.getHeadline()));
			headlineView.setText(nativeAd.getHeadline());
			bodyView.setText(nativeAd.getBody());
			iconView.setImageDrawable((nativeAdHolder.hasIcon()) ? nativeAd.getIcon().getDrawable() : getIcon());

			adView.setHeadlineView(styledHeadlineView);
			adView.setBodyView(bodyView);
			// The icon view is registered with the ad only when the ad provides an icon, so the
			// fallback image is never attached as an ad asset.
			adView.setIconView((!nativeAdHolder.hasIcon()) ? null : iconView);
			adView.setNativeAd(nativeAd);
		} else {

			containerView.setVisibility(View.GONE);
		}
	}
}

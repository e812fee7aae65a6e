/*
 * Holds and fills the list row that shows a native ad. The constructor looks up the row's views
 * and gives all four text views one light sans-serif typeface. bind copies the ad's icon, headline
 * and body into them, then registers the icon, headline and body views with the row's NativeAdView
 * before handing it the ad.
 */
package themes;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.core.R;
import app.util.FontResourceCache;

public class NativeAdViewHolder extends RecyclerView.ViewHolder {
    protected ImageView iconView;
    protected LinearLayout adContainer;
    protected TextView headlineView;
    protected TextView plainHeadlineView;
    protected TextView bodyView;
    protected TextView plainBodyView;

    /**
     * The four text views are used right away without a null check, so the row layout must contain
     * each of those ids.
     */
    public NativeAdViewHolder(View itemView) {
        super(itemView);
        this.iconView = itemView.findViewById(R.id.ad_app_icon);
        this.adContainer = itemView.findViewById(R.id.ad_container);
        this.headlineView = itemView.findViewById(R.id.ad_headline);
        this.plainHeadlineView = itemView.findViewById(R.id.ad_plain_headline);
        this.bodyView = itemView.findViewById(R.id.ad_body);
        this.plainBodyView = itemView.findViewById(R.id.ad_plain_body);
        Typeface sansSerifLight = FontResourceCache.getInstance().loadTypefaceFromResource(R.font.sans_serif_light);
        this.headlineView.setTypeface(sansSerifLight);
        this.plainHeadlineView.setTypeface(sansSerifLight);
        this.bodyView.setTypeface(sansSerifLight);
        this.plainBodyView.setTypeface(sansSerifLight);
    }

    // Text painted with a fully transparent color
    private SpannableString createColoredText(String str) {
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new ForegroundColorSpan(0), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public void bind(ThemeItem themeItem) {
        NativeAd nativeAd = themeItem.ad.nativeAd;
        // The icon is cleared to null when the ad has none, so a reused row does not keep an
        // earlier ad's icon.
        this.iconView.setImageDrawable(themeItem.ad.hasIcon() ? nativeAd.getIcon().getDrawable() : null);
        // The headline and body views registered with the ad get their text in the transparent
        // color, while the plain views, which are not registered, show the same text.
        this.headlineView.setText(createColoredText(nativeAd.getHeadline()));
        this.plainHeadlineView.setText(nativeAd.getHeadline());
        this.bodyView.setText(createColoredText(nativeAd.getBody()));
        this.plainBodyView.setText(nativeAd.getBody());
        NativeAdView nativeAdView = (NativeAdView) this.itemView;
        nativeAdView.setIconView(this.iconView);
        nativeAdView.setHeadlineView(this.headlineView);
        nativeAdView.setBodyView(this.bodyView);
        // setNativeAd runs last, after the icon, headline and body views are registered.
        nativeAdView.setNativeAd(nativeAd);
    }
}

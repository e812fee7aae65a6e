// Plain stand-in for com.google.android.gms.ads.nativead.NativeAd (Google Mobile Ads is not served
// and the ad service is not rebuilt): an ad that the app's own ad loader makes at once from its
// headline, body and icon.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public class NativeAd {

    private final String headline;
    private final String body;
    private final Image icon;

    /** A null icon drawable makes an ad without icon (getIcon returns null). */
    public NativeAd(String headline, String body, Drawable iconDrawable) {
        this.headline = headline;
        this.body = body;
        this.icon = iconDrawable == null ? null : new Image(iconDrawable);
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public Image getIcon() {
        return icon;
    }

    public static class Image {

        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}

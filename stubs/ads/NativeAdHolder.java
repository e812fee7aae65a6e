// Ad-service stand-in: one loaded native ad, held by NativeAdManager until it is released.
package ads;

import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdHolder {
    public final NativeAd nativeAd;
    boolean released;

    NativeAdHolder(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public boolean hasIcon() {
        return nativeAd.getIcon() != null;
    }

    /** The owner shows this ad: every listener is told, so that the others give up theirs. */
    public void attach(NativeAdListener owner) {
        NativeAdManager.getInstance().claim(this, owner);
    }

    public void setReleased(boolean released) {
        this.released = released;
    }
}

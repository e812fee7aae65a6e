// Ad-service stand-in: lets through the native ads that may still be shown (not released).
package ads;

public class NativeAdFilter {
    public boolean accept(NativeAdHolder ad) {
        return !ad.released;
    }
}

// Ad-service stand-in: told when a full-screen ad comes on screen and leaves it.
package ads;

public interface AdEventListener {
    void onAdShown();

    void onAdDismissed();
}

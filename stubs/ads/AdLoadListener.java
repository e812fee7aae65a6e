// Ad-service stand-in: told when an ad has loaded.
package ads;

public interface AdLoadListener {
    void onLoaded();
}

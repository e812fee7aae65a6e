// Ad-service stand-in: told how a shown ad ended (the stand-in always finishes with its reward).
package ads;

public interface AdStateListener {
    void onAdFinished();

    void onAdCompleted();

    void onAdFailed();
}

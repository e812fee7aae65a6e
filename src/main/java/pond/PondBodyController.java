package pond;

import android.view.ViewGroup;

import app.alvara.unlock.ParticleBackdrop;

import geometry.IntRect;

/**
 * The older unlocker bodies' name for ParticleBackdrop: offsetY is its margin, setBounds its
 * updateBounds, pause and resume its stop and start.
 */
public class PondBodyController extends ParticleBackdrop {

    public int offsetY;

    public PondBodyController(ViewGroup root) {
        super(root);
        offsetY = margin;
    }

    public void setBounds(IntRect bounds) {
        updateBounds(bounds);
    }

    public void pause() {
        stop();
    }

    public void resume() {
        start();
    }
}

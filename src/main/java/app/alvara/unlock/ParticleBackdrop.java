package app.alvara.unlock;

import android.graphics.Rect;
import android.view.ViewGroup;

import app.core.DimenIds;
import geometry.FloatBounds;
import app.particles.ParticleSystem;
import app.particles.ParticleSystemFactory;

/**
 * Partikelhintergrund ueber einer ViewGroup.
 * Die Quelle liegt als Linie knapp oberhalb der oberen Kante.
 */
public class ParticleBackdrop {

    private ParticleSystem emitter;
    private FloatBounds bounds;

    public int margin;

    // Initialisiere mit Grenzen relativ zum Root-Layout.
    public ParticleBackdrop(ViewGroup root) {
        margin = root.getResources().getDimensionPixelSize(DimenIds.MARGIN_S);
        int left = 0;
        // top equals bottom, so the source is a horizontal line margin pixels above the root, as
        // wide as the root.
        int top = -margin;
        // Read once here. If root has not been laid out yet this is 0, and stays 0 until
        // updateBounds changes it.
        int right = root.getWidth();
        int bottom = -margin;
        bounds = new FloatBounds(left, top, right, bottom);

        int[] colors = new int[]{-3604294, -397056, -12654081, -16736444};
        emitter = ParticleSystemFactory.create(root, bounds, colors).build();

        emitter.setSpeed(10f);
        emitter.setLayer(0);
        // The largest long value is used as the duration. stop() is the explicit end.
        emitter.setDuration(Long.MAX_VALUE);
    }

    // Stoppe den Emitter.
    public void stop() {
        emitter.stop();
    }

    // Setze den Schnittbereich.
    public void setClipRect(Rect clip) {
        emitter.setClipRect(clip);
    }

    // Uebernimm neue Grenzen fuer die Quelle.
    public void updateBounds(FloatBounds newBounds) {
        // Overwrites the instance handed to the factory field by field instead of replacing it.
        bounds.left = newBounds.left;
        bounds.top = newBounds.top;
        bounds.right = newBounds.right;
        bounds.bottom = newBounds.bottom;
    }

    // Start des Emitters.
    public void start() {
        emitter.start();
    }
}

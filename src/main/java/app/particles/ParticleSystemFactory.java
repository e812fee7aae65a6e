package app.particles;

import android.view.ViewGroup;

import geometry.FloatBounds;

/**
 * Builds a ParticleSystem that draws into root and emits from bounds in the given colours.
 */
public class ParticleSystemFactory {

    private final ViewGroup root;
    private final FloatBounds bounds;
    private final int[] colors;

    private ParticleSystemFactory(ViewGroup root, FloatBounds bounds, int[] colors) {
        this.root = root;
        this.bounds = bounds;
        this.colors = colors;
    }

    public static ParticleSystemFactory create(ViewGroup root, FloatBounds bounds, int[] colors) {
        return new ParticleSystemFactory(root, bounds, colors);
    }

    public ParticleSystem build() {
        return new ParticleSystem(root, bounds, colors);
    }
}

/*
 * Runs a self-scheduling animation on a view of its own. start adds the view to root if it has no
 * parent yet and posts run. Each run adds a particle while emitting, moves every particle down,
 * drops those past the bottom limit and invalidates so that onDraw paints circles. Each particle
 * is a float[] holding x, y and an index into colors. Posting continues while emitting or while
 * any particle remains.
 */
package app.particles;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import geometry.FloatBounds;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Small falling particles drawn by a view of their own inside root. While emitting, one particle a
 * frame (16 ms) starts at a random point of the bounds (read on every frame, so later changes count)
 * and falls by speed pixels a frame until it leaves the clip rect.
 */
public class ParticleSystem extends View implements Runnable {

    private final ViewGroup root;
    private final FloatBounds bounds;
    private final int[] colors;
    private final List<float[]> particles = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final float radius;
    private Rect clipRect;
    private float speed = 1f;
    private int layer;
    private long duration;
    private long startTime;
    private boolean emitting;
    private boolean scheduled;

    ParticleSystem(ViewGroup root, FloatBounds bounds, int[] colors) {
        super(root.getContext());
        this.root = root;
        this.bounds = bounds;
        this.colors = colors;
        // Three density-independent pixels; on a screen of density 2 the radius is 6 px.
        radius = 3 * root.getResources().getDisplayMetrics().density;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setClipRect(Rect clipRect) {
        this.clipRect = clipRect;
    }

    public void start() {
        if (getParent() == null) {
            // Clamping keeps the index within addView's range; for example, layer 5 in a root of 3
            // children adds the view at 3, the end.
            root.addView(this, Math.min(layer, root.getChildCount()),
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        startTime = SystemClock.uptimeMillis();
        emitting = true;
        schedule();
    }

    /** Ends the emission; particles already falling fall on until they are out. */
    public void stop() {
        emitting = false;
    }

    private void schedule() {
        if (!scheduled) {
            // The flag stops start and run from posting the runnable twice for one frame.
            scheduled = true;
            postDelayed(this, 16);
        }
    }

    @Override
    public void run() {
        scheduled = false;
        // With the default duration of 0, emission ends on the first frame, so no particle is
        // made. A duration of 1000 gives about 62 frames of one particle each.
        if (emitting && SystemClock.uptimeMillis() - startTime >= duration) {
            emitting = false;
        }
        if (emitting) {
            float x = bounds.left + random.nextFloat() * (bounds.right - bounds.left);
            float y = bounds.top + random.nextFloat() * (bounds.bottom - bounds.top);
            particles.add(new float[]{x, y, random.nextInt(colors.length)});
        }
        float limit = clipRect != null ? clipRect.bottom : root.getHeight();
        // Walks backward so that removing an element does not shift the ones still to visit.
        for (int i = particles.size() - 1; i >= 0; i--) {
            float[] p = particles.get(i);
            p[1] += speed;
            // A particle goes only once its top edge passes the limit, that is, once it is fully
            // out of view.
            if (p[1] - radius > limit) particles.remove(i);
        }
        invalidate();
        if (emitting || !particles.isEmpty()) schedule();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (clipRect != null) canvas.clipRect(clipRect);
        for (float[] p : particles) {
            paint.setColor(colors[(int) p[2]]);
            canvas.drawCircle(p[0], p[1], radius, paint);
        }
    }
}

/*
 * Animates a bar's pressed look over 300 ms as a progress value runs from 0 to 1. The progress
 * fades the badge, blends the ring stroke from the press color toward a fixed color, and enlarges
 * the icon. Touch down plays it forward and up or cancel plays it back. reversed tracks the
 * current direction, and pending records whether forward progress has passed the halfway point.
 * When a forward run ends while the bar is no longer touched, a fresh animator is built and
 * reversed so a quick tap still springs back.
 */
package alvara.bar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.core.ColorIds;
import app.core.DimenIds;
import app.core.ViewIds;

public class BarPressAnimator {

    private ValueAnimator animator;
    private ImageView icon,badge;
    private GradientDrawable ring;
    private final int strokeWidth;
    private final int strokeColor;
    private boolean reversed = false;
    private boolean pending = false;
    private Bar bar;

    public BarPressAnimator(Bar bar) {
        this.bar = bar;
        View view = bar.getView();
        icon  = view.findViewById(ViewIds.iconView);
        badge = view.findViewById(ViewIds.badgeView);
        strokeWidth = view.getResources().getDimensionPixelSize(DimenIds.strokeWidth);
        strokeColor = ContextCompat.getColor(view.getContext(), ColorIds.pressColor);
        // Expects the ring view's background to be a LayerDrawable whose ringLayer layer is a
        // GradientDrawable; otherwise the casts throw ClassCastException.
        ring = (GradientDrawable) ((LayerDrawable)view.findViewById(ViewIds.ringView).getBackground()).findDrawableByLayerId(ViewIds.ringLayer);
        animator = createAnimator();
    }

    private ValueAnimator createAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateInterpolator(.8f));
        final ArgbEvaluator evaluator = new ArgbEvaluator();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float amount = (float) animation.getAnimatedValue();

                // Badge alpha goes from 1 at rest to 0.3 at full press.
                badge.setAlpha(1f - .7f * amount);

                ring.setStroke(strokeWidth, (Integer) evaluator.evaluate(amount, strokeColor, -13388315));

                // Scale is 1 + 0.15 × progress, reaching 1.15 at full press.
                icon.setScaleX(1f + .3f * 0.5f * amount);
                icon.setScaleY(1f + .3f * 0.5f * amount);

                // Once set, pending stays true until press() starts a new forward run and resets
                // it.
                if (!pending) pending = amount > .5f;

            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // This end listener also fires when a reverse finishes; reversed is then true, so
                // nothing more happens.
                if (!reversed) {
                    if (!bar.isTouched()){
                        // reverse() on a fresh 0-to-1 animator runs it from 1 back to 0. It
                        // replaces the field, so later press and release calls act on this new
                        // animator.
                        BarPressAnimator.this.animator = createAnimator();
                        BarPressAnimator.this.animator.reverse();
                        reversed = true;
                    }
                }
            }
        });
        return animator;
    }

    /**
     * When idle, starts a forward run and resets both flags. While a run is in progress, it only
     * turns a reverse back to forward once pending is true.
     */
    private void press(){
        if(!animator.isRunning()){
            animator.start();
            pending = false;
            reversed = false;
            return;
        }
        if(pending && reversed){
            animator.reverse();
            reversed = false;
        }
    }

    /**
     * When idle, meaning a forward run finished while still held, it plays back from full press.
     * While a forward run past halfway is in progress, it reverses at once. Otherwise the end
     * listener reverses once the forward run finishes, because touched is already false by then.
     */
    private void release(){
        if(!animator.isRunning()){
            animator.reverse();
            reversed = true;
            return;
        }
        if(pending && !reversed){
            animator.reverse();
            reversed = true;
        }
    }

    public void onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            press();
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            release();
        }
    }
}

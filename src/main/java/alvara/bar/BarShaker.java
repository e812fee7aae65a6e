/*
 * Shakes a bar sideways over 400 ms by animating its x through shrinking swings around its current
 * position, then back to it.
 */
package alvara.bar;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

import app.core.ViewIds;

public class BarShaker {

    private ValueAnimator animator;
    private View view;

    public BarShaker(Bar bar) {
        view = bar.getView();
        animator = new ValueAnimator();
        animator.setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float x = (float) animation.getAnimatedValue();
                view.setX(x);
            }
        });
    }

    public void shake() {

        // A shake already running is left alone, so the startX read below is never a mid-shake
        // position.
        if (animator.isRunning()) {
            return;
        }

        // Swings scale with the icon width. With a 40 px icon, x moves by -8, +8, -6, +6, -4 and
        // +4 before returning to the start. A width of 0, as before layout, gives no movement.
        int size = ((ImageView) view.findViewById(ViewIds.iconView)).getWidth();

        float startX = view.getX();

        animator.setFloatValues(startX, startX - .2f*size, startX + .2f*size, startX - .15f*size, startX + .15f*size, startX - .1f*size, startX + .1f*size, startX);
        animator.start();
    }
}

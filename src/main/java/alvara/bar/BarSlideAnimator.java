/*
 * Slides between the coins and baits bars of a BarSwitcher over 300 ms. At the start both bars are
 * visible and the incoming bar is placed transY above its resting place. Progress then moves it
 * down to rest while the outgoing bar drops by transY. At the end only the bar for the switcher's
 * current type stays visible, and both translations return to 0. A switch requested mid-slide
 * reverses the running slide rather than starting another.
 */
package alvara.bar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

public class BarSlideAnimator {

    private ValueAnimator animator;
    private BarSwitcher bar;

    public BarSlideAnimator(BarSwitcher bar) {

        this.bar = bar;
        // Built for the default type but not started, so switchTo always has an animator to check
        // isRunning on.
        animator = createAnimator(bar.type);
    }

    private ValueAnimator createAnimator(final BarType transitionType) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f,1f);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float amount = (float) animation.getAnimatedValue();
                // Half the action bar height plus half the switcher's height, recomputed on each
                // frame; for example, 56 and 40 give 48.
                int transY = bar.getActionBarHeight()/2+bar.getHeight()/2;
                if(transitionType.equals(BarType.BAITS)){
                    bar.coinsBar.setTranslationY(amount*transY);
                    bar.baitsBar.setTranslationY((1f-amount)*(-transY));
                }
                if(transitionType.equals(BarType.COINS)){
                    bar.coinsBar.setTranslationY((1f-amount)*(-transY));
                    bar.baitsBar.setTranslationY(amount*transY);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(bar.type.equals(BarType.COINS)){
                    bar.coinsBar.setVisibility(View.VISIBLE);
                    bar.baitsBar.setVisibility(View.GONE);
                }
                if(bar.type.equals(BarType.BAITS)){
                    bar.coinsBar.setVisibility(View.GONE);
                    bar.baitsBar.setVisibility(View.VISIBLE);
                }
                bar.coinsBar.setTranslationY(0f);
                bar.baitsBar.setTranslationY(0f);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                bar.coinsBar.setVisibility(View.VISIBLE);
                bar.baitsBar.setVisibility(View.VISIBLE);
                int transY = bar.getActionBarHeight()/2+bar.getHeight()/2;
                if(transitionType.equals(BarType.BAITS)){
                    bar.coinsBar.setTranslationY(0f);
                    bar.baitsBar.setTranslationY(-transY);
                }
                if(transitionType.equals(BarType.COINS)){
                    bar.coinsBar.setTranslationY(-transY);
                    bar.baitsBar.setTranslationY(0f);
                }
            }
        });
        return animator;
    }

    /**
     * With two types and setType skipping repeats, a request during a slide always asks for the
     * opposite of that slide, so reversing it is enough.
     */
    public void switchTo(BarType type){
        if(animator.isRunning()){
            animator.reverse();
            return;
        }
        animator = createAnimator(type);
        animator.start();
    }

}

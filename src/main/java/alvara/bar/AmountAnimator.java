/*
 * Counts a bar's displayed amount from an old value to a new one over one second, writing each
 * interpolated integer into the bar's amount text view. When the run ends, it writes the bar's
 * current amount so the view matches it. One ValueAnimator is reused, and a new request cancels
 * any run in progress before restarting from the given start value.
 */
package alvara.bar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import com.privevel.lwp.alvara.settings.appbar.BarText;

import app.core.ViewIds;

public class AmountAnimator {

    private ValueAnimator animator;

    public AmountAnimator(final Bar bar) {
        final BarText amountView = bar.getView().findViewById(ViewIds.amountView);
        animator = new ValueAnimator();
        animator.setInterpolator(new DecelerateInterpolator(1f));
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int amount = (int) animation.getAnimatedValue();
                amountView.setAmount(amount);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                //inorder for the amountview to have the correct net worth
                // after animation is finished
                amountView.setAmount(bar.getAmount());
            }
        });
    }

    /**
     * Cancelling also fires onAnimationEnd, which briefly sets the view to bar.getAmount() before
     * the new run restarts at previous. Example: animateTo(150, 100) shows 100 rising to 150.
     */
    public void animateTo(int amount, int previous) {
        if (animator.isRunning()) {
            animator.cancel();
        }
        animator.setIntValues(previous, amount);
        animator.start();
    }

    /**
     * Lets callers avoid overwriting the text while a count is still running, as BaitsBar.refresh
     * does.
     */
    public boolean isAnimating() {
        return animator.isRunning();
    }

}

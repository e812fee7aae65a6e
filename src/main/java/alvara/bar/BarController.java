/*
 * Groups the three animators for one bar and forwards count changes, touch events and shake
 * requests to them. amountAnimator is package-visible so BaitsBar can check whether a count is
 * running.
 */
package alvara.bar;

import android.view.MotionEvent;

public class BarController {

    AmountAnimator amountAnimator;
    BarPressAnimator pressAnimator;
    BarShaker shakeAnimator;

    public BarController(Bar bar){
        amountAnimator = new AmountAnimator(bar);
        pressAnimator = new BarPressAnimator(bar);
        shakeAnimator = new BarShaker(bar);
    }

    public void animateTo(int amount, int previous){
        amountAnimator.animateTo(amount,previous);
    }

    public void handleTouch(MotionEvent event){
        pressAnimator.onTouchEvent(event);
    }

    public void shake(){
        shakeAnimator.shake();
    }
}

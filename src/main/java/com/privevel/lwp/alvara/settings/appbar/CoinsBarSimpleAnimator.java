/*
 * Gives the coins bar a plain, instant reaction to changes and touches. The amount text is
 * replaced outright. A press dims the plus sign, enlarges the coin and recolors the background
 * stroke, and release or cancel undoes all three. The constructor looks up the child views and the
 * background layer from the bar, then builds both zero-length animations once so onTouch can reuse
 * them on each press.
 */
package com.privevel.lwp.alvara.settings.appbar;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.MotionEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.privevel.lwp.alvara.R;

public class CoinsBarSimpleAnimator extends CoinsBarAnimator {
    private CoinsBar coinsBar;

    private GradientDrawable background;
    private OutlinedTextView amountText;
    private ImageView plusSign;
    private ImageView goldCoin;
    private ScaleAnimation goldCoinAnim;
    private AlphaAnimation plusSignAnim;

    public CoinsBarSimpleAnimator(CoinsBar coinsBarParam) {
        super(coinsBarParam);
        coinsBar = coinsBarParam;

        amountText = (OutlinedTextView) coinsBar.findViewById(R.id.coinsbar_text);
        plusSign = (ImageView) coinsBar.findViewById(R.id.coinsbar_plus);
        goldCoin = (ImageView) coinsBar.findViewById(R.id.coinsbar_coin);

        // The coinsbar view's background must be a LayerDrawable whose coinsbar_bg layer is a
        // GradientDrawable, or these casts throw ClassCastException.
        LayerDrawable layerDrawable = (LayerDrawable) coinsBar.findViewById(R.id.coinsbar).getBackground();
        background = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.coinsbar_bg);

        setPlusSignAnim();
        setGoldCoinAnim();
    }

    private void setBackgroundStroke(int colorParam) {
        background.setStroke(coinsBar.bgStrokeWidth, colorParam);
    }

    private void setGoldCoinAnim() {
        // Scale is 1.15 at both start and end, pivoting on the view's center (0.5 of its own
        // size), so the coin simply shows 15% larger.
        goldCoinAnim = new ScaleAnimation(
                1.15f,
                1.15f,
                1.15f,
                1.15f,
                ScaleAnimation.RELATIVE_TO_SELF,
                0.5f,
                ScaleAnimation.RELATIVE_TO_SELF,
                0.5f
        );
        goldCoinAnim.setDuration(0);
        goldCoinAnim.setFillAfter(true); // NOTE: necessary, else it reverts back to normal
    }

    private void setPlusSignAnim() {
        // Equal start and end alpha keeps the plus sign at 30% opacity with no fade.
        plusSignAnim = new AlphaAnimation(0.3f, 0.3f);
        plusSignAnim.setDuration(0);
        plusSignAnim.setFillAfter(true); // NOTE: necessary, else it reverts back to normal
    }

    @Override
    public void animateCoinsAmount(int newAmount, int diff) {
        // diff is unused here, so the text jumps straight to the new value.
        amountText.setText(String.valueOf(newAmount));
    }

    @Override
    public void onTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            plusSign.startAnimation(plusSignAnim);
            goldCoin.startAnimation(goldCoinAnim);

            // Only the stroke color changes on press; its width stays coinsBar.bgStrokeWidth.
            setBackgroundStroke(0xff33b5e5);
        }

        // On release or cancel, undo each press change.
        if ( event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL ) {
            plusSign.clearAnimation();
            goldCoin.clearAnimation();

            // Restores the bar's normal stroke color, matching what the press changed.
            setBackgroundStroke(coinsBar.bgStrokeColor);
        }
    }

}

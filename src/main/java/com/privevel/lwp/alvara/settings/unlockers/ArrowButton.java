/*
 * Draws a paging arrow as two stacked copies of one icon: a base icon and an overlay that starts
 * transparent. animateOverlay runs a 500 ms decelerating pass in which the overlay fades out and
 * slides by offsetX, while both icons shrink from 1.3x back to normal size. When that pass ends,
 * everything snaps back to rest. fadeOutBase fades the base icon out over 500 ms, and hideBase and
 * showBase set its alpha at once.
 */
package com.privevel.lwp.alvara.settings.unlockers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import res.LayoutIds;
import res.ViewIds;

// Paging button used in the unlockers.
public class ArrowButton extends FrameLayout {
    private ValueAnimator slideAnimator;
    private ValueAnimator fadeAnimator;
    private ImageView baseIcon;
    private ImageView overlayIcon;
    /**
     * Horizontal slide distance in pixels for the overlay. It stays 0 until setOffsetX is called,
     * so until then the overlay only fades and shrinks in place.
     */
    private float offsetX;

    public ArrowButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(LayoutIds.arrowButton, this, false);
        addView(contentView);

        baseIcon = findViewById(ViewIds.arrowBaseIcon);
        overlayIcon = findViewById(ViewIds.arrowOverlayIcon);
        // The overlay is visible only while the slide animation runs.
        overlayIcon.setAlpha(0.0f);

        slideAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        slideAnimator.setDuration(500);
        slideAnimator.setInterpolator(new DecelerateInterpolator());
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float)animation.getAnimatedValue();
                // Scale eases from 1.3 at value 0 to 1.0 at value 1. At value 0.5 the overlay has
                // alpha 0.5 and scale 1.15, and sits halfway along the slide, e.g. 20 px right of
                // the base when offsetX is 40.
                float scale = 1.3f - 0.3f * value;
                overlayIcon.setAlpha(1.0f - value);
                overlayIcon.setScaleX(scale);
                overlayIcon.setScaleY(scale);
                overlayIcon.setX(baseIcon.getX() + offsetX * value);

                baseIcon.setScaleX(scale);
                baseIcon.setScaleY(scale);
            }
        });
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Restores the resting state so every later run starts from the same look.
                super.onAnimationEnd(animation);

                overlayIcon.setAlpha(0.0f);
                overlayIcon.setScaleX(1.0f);
                overlayIcon.setScaleY(1.0f);
                overlayIcon.setX(baseIcon.getX());

                baseIcon.setScaleX(1.0f);
                baseIcon.setScaleY(1.0f);
            }
        });

        fadeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        fadeAnimator.setDuration(500);
        fadeAnimator.setInterpolator(new DecelerateInterpolator());
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float)animation.getAnimatedValue();
                baseIcon.setAlpha(1.0f - value);
            }
        });
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Forces full transparency so the base stays hidden whatever the last animated
                // frame was.
                baseIcon.setAlpha(0.0f);
            }
        });
    }

    public void fadeOutBase() {
        // A call while the fade is running is ignored rather than restarting it.
        if (fadeAnimator.isStarted() == false) {
            fadeAnimator.start();
        }
    }

    public void animateOverlay() {
        // Likewise, repeated calls during a slide do not restart it.
        if (slideAnimator.isStarted() == false) {
            slideAnimator.start();
        }
    }

    public void hideBase() {
        baseIcon.setAlpha(0.0f);
    }

    public void showBase() {
        // end() fires the listener that sets alpha to 0, so full opacity must be set after it, not
        // before.
        if (fadeAnimator.isStarted()) fadeAnimator.end();
        baseIcon.setAlpha(1.0f);
    }

    public void setIcon(int icon) {
        baseIcon.setImageResource(icon);
        overlayIcon.setImageResource(icon);
    }

    public void setOffsetX(float offset) {
        offsetX = offset;
    }
}

/*
 * A FrameLayout that shows a reward panel with four overlapping layouts, picked by integer state:
 * 1 start, 2 wait, 3 progress, 4 fail. Entering the progress state starts a particle backdrop and
 * two animators. One grows the foreground and background images from zero to full size over one
 * second. The other makes the amount text rise, grow and fade over two seconds. Every other state
 * ends these effects first. Taps on the spinner and close button go to the RewardListener, which
 * is read at tap time, so it may be set after construction.
 */
package com.privevel.lwp.alvara.settings.reward;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.util.FontResourceCache;

import app.core.DimenIds;
import app.core.StringIds;
import app.core.LayoutIds;

import rewards.RewardListener;

import app.alvara.unlock.ParticleBackdrop;

import geometry.FloatBounds;

public class RewardBody extends FrameLayout {

    private RewardListener rewardListener;
    private int amount;
    private FrameLayout rootView;
    private FrameLayout waitLayout;
    private FrameLayout startLayout;
    private FrameLayout failLayout;
    private FrameLayout progressLayout;
    private ProgressBar progressBar;
    private ImageView closeButton,spinnerImage,failIcon;
    private ImageView backgroundImage,foregroundImage;
    private TextView amountText;
    private ParticleBackdrop effectHelper;
    private ValueAnimator scaleAnimator,flyAnimator;

    public RewardBody(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without attaching and then added, so it becomes the single child
        // of this view.
        rootView = (FrameLayout) inflater.inflate(
                LayoutIds.reward_body, this,false);
        addView(rootView);

        startLayout = rootView.findViewById(StringIds.reward_start);
        spinnerImage = rootView.findViewById(StringIds.reward_spinner);
        failLayout = rootView.findViewById(StringIds.reward_fail);
        failIcon = rootView.findViewById(StringIds.reward_fail_icon);
        waitLayout = rootView.findViewById(StringIds.reward_wait);
        progressBar = rootView.findViewById(StringIds.reward_progress_bar);
        progressLayout = rootView.findViewById(StringIds.reward_progress);
        foregroundImage = rootView.findViewById(StringIds.reward_foreground);
        backgroundImage = rootView.findViewById(StringIds.reward_background);
        Typeface typeface = FontResourceCache.getInstance().loadTypefaceFromResource(DimenIds.appFont);
        amountText = rootView.findViewById(StringIds.reward_amount);
        amountText.setTypeface(typeface);
        // The amount text stays hidden until the fly animation shows it.
        amountText.setAlpha(0f);

        spinnerImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rewardListener != null)
                    rewardListener.onSpin();
            }
        });

        closeButton = rootView.findViewById(StringIds.reward_close);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rewardListener != null)
                    rewardListener.onClose();
            }
        });

        effectHelper = new ParticleBackdrop(rootView);

        // No interpolator is set, so the scale follows ValueAnimator's default easing through
        // getAnimatedFraction.
        scaleAnimator = ValueAnimator.ofFloat(0f,1f);
        scaleAnimator.setDuration(1000);

        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                float scale = animation.getAnimatedFraction();
                foregroundImage.setScaleX(scale);
                foregroundImage.setScaleY(scale);
                backgroundImage.setScaleX(scale);
                backgroundImage.setScaleY(scale);
            }
        });

        // end() also runs this listener, so an animation stopped early leaves both images at full
        // size.
        scaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                foregroundImage.setScaleX(1f);
                foregroundImage.setScaleY(1f);
                backgroundImage.setScaleX(1f);
                backgroundImage.setScaleY(1f);
            }
        });

        flyAnimator = ValueAnimator.ofFloat(0f,1f);
        flyAnimator.setDuration(2000);
        flyAnimator.setInterpolator(new AccelerateInterpolator());

        flyAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // After the AccelerateInterpolator, the value goes from 0 to 1, slowly at first.
                float fraction = (float) animation.getAnimatedValue();

                // flyDif is the travel distance. The text starts at flyDif and moves up to Y 0.
                // For example, with a 300 px layout and 60 px text, flyDif is 240. At a fraction
                // of 0.5 that gives Y 120, scale 2 and alpha 0.5; at 1 it gives Y 0, scale 3 and
                // alpha 0.
                float flyDif = progressLayout.getHeight() - amountText.getHeight();
                amountText.setY(flyDif - (flyDif * fraction));

                amountText.setScaleX(1f+(fraction*2f));
                amountText.setScaleY(1f+(fraction*2f));

                amountText.setAlpha(1f-fraction);
            }
        });

        flyAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Hides the text again, including when stopAnimations ends the animation early.
                amountText.setAlpha(0f);
            }
        });

        // Must run after effectHelper and both animators exist, because state 1 calls
        // stopAnimations, which uses them.
        setState(1);

    }

    /**
     * end() jumps the animators to their final values and fires their end listeners, so the images
     * go back to scale 1 and the text to alpha 0.
     */
    private void stopAnimations() {

        effectHelper.stop();
        if(scaleAnimator.isStarted())
            scaleAnimator.end();
        if(flyAnimator.isStarted())
            flyAnimator.end();
    }

    private void showIdleState() {

        progressLayout.setVisibility(INVISIBLE);
        failLayout.setVisibility(INVISIBLE);
        waitLayout.setVisibility(INVISIBLE);
        startLayout.setVisibility(VISIBLE);
    }

    private void showWaitingState() {
        progressLayout.setVisibility(INVISIBLE);
        startLayout.setVisibility(INVISIBLE);
        failLayout.setVisibility(INVISIBLE);
        waitLayout.setVisibility(VISIBLE);
    }

    private void showProgressState() {

        startLayout.setVisibility(INVISIBLE);
        waitLayout.setVisibility(INVISIBLE);
        failLayout.setVisibility(INVISIBLE);
        progressLayout.setVisibility(VISIBLE);
        effectHelper.start();
        scaleAnimator.start();
        flyAnimator.start();
    }

    private void showFailState() {
        progressLayout.setVisibility(INVISIBLE);
        waitLayout.setVisibility(INVISIBLE);
        startLayout.setVisibility(INVISIBLE);
        failLayout.setVisibility(VISIBLE);
    }

    /**
     * The spinner's drawable must be an AnimationDrawable, or the cast throws. Calling this again
     * while it runs has no effect.
     */
    public void startSpinner() {
        AnimationDrawable animationDrawable =
                (AnimationDrawable) spinnerImage.getDrawable();
        if(!animationDrawable.isRunning())
            animationDrawable.start();
    }

    public int getAmount(){
        return amount;
    }

    /**
     * State 3 does not stop anything first; it starts the effects from showProgressState. Values
     * other than 1 to 4 change nothing.
     */
    public void setState(int state){

        if (state == 1){
            stopAnimations();
            showIdleState();
        }

        if (state == 2){
            stopAnimations();
            showWaitingState();
        }

        if (state == 4){
            stopAnimations();
            showFailState();
        }

        if (state == 3)
            showProgressState();

    }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The particle bounds span the full width, with top and bottom both at minus
        // effectHelper.margin. The clip rect matches the root view. Both are recomputed on every
        // layout, so they follow size changes.
        effectHelper.updateBounds(new FloatBounds(
                0,
                -effectHelper.margin,
                rootView.getWidth(),
                -effectHelper.margin));
        effectHelper.setClipRect(
                new Rect(0,0,rootView.getWidth(),rootView.getHeight()));
    }

    public void setAmount(int amount){
        this.amount = amount;
        // For example, 5 is shown as " + 5".
        amountText.setText(" + "+amount);
    }

    public void setBG(int id){
        backgroundImage.setImageResource(id);
    }
    public void setFG(int id){
        foregroundImage.setImageResource(id);
    }
    public void setRewardListener(RewardListener rewardListener) {
        this.rewardListener = rewardListener;
    }

}

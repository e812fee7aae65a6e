/*
 * Displays a poster image and a lock icon over inflated content driven by a PondBodyController.
 * setPoster and setPosterBG take drawable resource ids for the poster's image and background.
 * setUnlocked swaps the lock icon and pauses or resumes the controller. Every layout pass gives
 * the controller bounds and a clip rectangle from the content size.
 */
package com.privevel.lwp.alvara.settings.unlockers;

import pond.PondBodyController;
import geometry.IntRect;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import res.LayoutIds;
import res.OptionIds;
import res.ViewIds;

// Body view of a single unlocker.
public class UnlockerBody extends FrameLayout {
    private FrameLayout contentView;
    private PondBodyController motionHelper;
    private ImageView posterView;
    private ImageView lockIcon;

    public UnlockerBody(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = (FrameLayout)inflater.inflate(LayoutIds.unlockerBody, this, false);
        addView(contentView);

        posterView = contentView.findViewById(ViewIds.poster);
        lockIcon = contentView.findViewById(ViewIds.lockIcon);

        motionHelper = new PondBodyController(contentView);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Bounds use the controller's current offsetY negated, e.g. offsetY 8 gives (0, -8, width,
        // -8). The clip rect spans the full content view.
        int offset = -motionHelper.offsetY;
        motionHelper.setBounds(new IntRect(0, offset, contentView.getWidth(), offset));
        motionHelper.setClipRect(new Rect(0, 0, contentView.getWidth(), contentView.getHeight()));
    }

    public void setPoster(int poster) {
        posterView.setImageResource(poster);
    }

    public void setPosterBG(int background) {
        posterView.setBackgroundResource(background);
    }

    /**
     * Nothing is remembered here, so every call reapplies the icon and calls pause or resume
     * again, even when the value has not changed.
     */
    public void setUnlocked(boolean unlocked) {
        if (unlocked == false) {
            lockIcon.setImageResource(OptionIds.iconLocked);
            motionHelper.pause();
        }
        if (unlocked == true) {
            lockIcon.setImageResource(OptionIds.iconUnlocked);
            motionHelper.resume();
        }
    }
}

/*
 * Builds the footer of an unlocker: price, amount and status texts, a pair of lock-state icons and
 * badges, and a single button. Fonts are applied once in the constructor, and setters fill in the
 * texts and the icon. setUnlocked shows either the locked or the unlocked icon-and-badge pair.
 * Clicks on the button are forwarded to whichever listener setClickListener last stored.
 */
package com.privevel.lwp.alvara.settings.unlockers;

import app.util.TypefaceCache;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import res.FontPaths;
import res.LayoutIds;
import res.ViewIds;

// Footer of a single unlocker.
public class UnlockerFooter extends FrameLayout {
    private View lockedIcon;
    private View unlockedIcon;
    private View unlockedBadge;
    private View lockedBadge;
    private TextView priceText;
    private TextView amountText;
    private TextView statusText;
    /**
     * Kept apart from the button, so the button's listener can be installed once in the
     * constructor and the target swapped later. While it is null, clicks are dropped.
     */
    private View.OnClickListener clickListener;

    public UnlockerFooter(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(LayoutIds.unlockerFooter, this, false);
        addView(contentView);

        // Both fonts are loaded by asset path through TypefaceCache.
        Typeface fontMain = TypefaceCache.getInstance().loadTypefaceFromAsset(FontPaths.mainFont);
        Typeface fontSecondary = TypefaceCache.getInstance().loadTypefaceFromAsset("fonts/century-gothic.ttf");

        lockedIcon = contentView.findViewById(ViewIds.lockedIcon);
        unlockedIcon = contentView.findViewById(ViewIds.unlockedIcon);
        unlockedBadge = contentView.findViewById(ViewIds.unlockedBadge);
        lockedBadge = contentView.findViewById(ViewIds.lockedBadge);

        priceText = contentView.findViewById(ViewIds.priceText);
        priceText.setTypeface(fontMain);

        amountText = contentView.findViewById(ViewIds.amountText);
        amountText.setTypeface(fontMain);

        statusText = contentView.findViewById(ViewIds.statusText);
        statusText.setTypeface(fontSecondary);

        // Only styled here and not kept in a field; this class never sets its text.
        TextView summaryText = contentView.findViewById(ViewIds.footerSummaryText);
        summaryText.setTypeface(fontMain);

        contentView.findViewById(ViewIds.footerButton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at click time, so a listener set after construction still
                // receives clicks.
                if (clickListener != null) clickListener.onClick(v);
            }
        });
    }

    public void setAmountText(String amount) {
        amountText.setText(amount);
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    /**
     * Looks up both image views on every call and gives them the same drawable resource.
     */
    public void setIcon(int icon) {
        ((ImageView)findViewById(ViewIds.footerIcon)).setImageResource(icon);
        ((ImageView)findViewById(ViewIds.footerIconOverlay)).setImageResource(icon);
    }

    public void setPriceText(String price) {
        priceText.setText(price);
    }

    /**
     * Takes a string resource id, not literal text.
     */
    public void setStatusText(int status) {
        statusText.setText(status);
    }

    /**
     * INVISIBLE keeps the hidden views' layout space, so switching state does not shift the
     * footer's other content.
     */
    public void setUnlocked(boolean unlocked) {
        if (unlocked == true) {
            lockedIcon.setVisibility(INVISIBLE);
            unlockedIcon.setVisibility(VISIBLE);
            unlockedBadge.setVisibility(VISIBLE);
            lockedBadge.setVisibility(INVISIBLE);
        }
        if (unlocked == false) {
            lockedIcon.setVisibility(VISIBLE);
            unlockedIcon.setVisibility(INVISIBLE);
            unlockedBadge.setVisibility(INVISIBLE);
            lockedBadge.setVisibility(VISIBLE);
        }
    }
}

/*
 * Holds one turtle row: a thumbnail, a size label and a trash-can area. bindView fills these from
 * the turtle and from the fragment's current edit mode, then wires the clicks. Tapping the trash
 * can opens the remove dialog and tapping the row opens the update dialog, each given that turtle.
 * The fragment calls animateTrashCan when edit mode changes.
 */
package com.privevel.lwp.alvara.settings.turtle;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.t0;

import com.privevel.lwp.alvara.R;
import com.privevel.lwp.alvara.models.TurtleModel;
import com.privevel.lwp.alvara.settings.AlvaRaSettings;
import com.privevel.lwp.alvara.utils.FontCache;

class TurtleViewHolder extends t0 {
    private final TurtleFragment turtleFragment;
    private final ImageView thumbnail;
    private final TextView size;
    private final View trashCan;

    public TurtleViewHolder(View itemView, TurtleFragment turtleFragment) {
        super(itemView);
        this.turtleFragment = turtleFragment;
        this.thumbnail = (ImageView) itemView.findViewById(R.id.turtlePreviewImage);
        this.size = (TextView) itemView.findViewById(R.id.turtleSize);
        this.trashCan = itemView.findViewById(R.id.deleteArea);
        if (AlvaRaSettings.useGothic) {
            this.size.setTypeface(FontCache.getInstance().getTypeface("fonts/century-gothic.ttf"));
        }
    }

    public void animateTrashCan(boolean animateToEdit) {
        // Fades from transparent to opaque when entering edit mode and the reverse when leaving.
        // The animation only alters drawn alpha for its 300 ms; visibility comes from bindView.
        AlphaAnimation animation = new AlphaAnimation(animateToEdit ? 0.0f : 1.0f, animateToEdit ? 1.0f : 0.0f);
        animation.setDuration(300);
        this.trashCan.startAnimation(animation);
    }

    public void bindView(final TurtleModel turtle) {
        // Each species and size must have an entry in these maps, because the looked-up value is
        // unboxed.
        this.thumbnail.setImageResource(TurtleData.speciesThumbnails.get(turtle.species).intValue());
        this.size.setText(TurtleData.turtleSizeStrings.get(turtle.size).intValue());

        boolean inEditMode = this.turtleFragment.inEditMode();
        this.trashCan.setVisibility(inEditMode ? View.VISIBLE : View.GONE);
        // Listeners are set again on each bind, so a recycled holder acts on the turtle it now
        // shows rather than one it showed before.
        this.trashCan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                RemoveDialogFragment removeDialog = new RemoveDialogFragment();
                removeDialog.setArgs(turtle);
                removeDialog.safelyShow(TurtleViewHolder.this.turtleFragment.getActivity());
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                UpdateDialogFragment updateDialog = new UpdateDialogFragment();
                updateDialog.setArgs(turtle);
                updateDialog.safelyShow(TurtleViewHolder.this.turtleFragment.getActivity());
            }
        });
    }
}

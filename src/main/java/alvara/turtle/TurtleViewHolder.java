/*
 * Holds one list row's image, size label and delete control, each found once in the constructor.
 * bind fills them from a TurtleItem and asks the owning fragment whether edit mode is on. Clicking
 * the delete control opens a delete dialog for that item, and clicking the row opens an update
 * dialog. The fragment calls animateSelection when edit mode changes.
 */
package alvara.turtle;

import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import aquarium.TurtleItem;
import res.ViewIds;
import app.util.TypefaceCache;

import java.util.Map;

/**
 * Row for one turtle; the delete control is visible only in edit mode.
 */
class TurtleViewHolder extends RecyclerView.ViewHolder {
    private final View deleteButton;
    private final TextView sizeText;
    private final ImageView imageView;
    private final TurtleListFragment fragment;

    TurtleViewHolder(View itemView, TurtleListFragment itemFragment) {
        super(itemView);
        this.fragment = itemFragment;
        this.imageView = itemView.findViewById(ViewIds.turtleImage);
        this.sizeText = itemView.findViewById(ViewIds.turtleLabel);
        this.deleteButton = itemView.findViewById(ViewIds.deleteButton);

        // Each holder asks the typeface cache for the same asset font.
        Typeface typeface = TypefaceCache.getInstance().loadTypefaceFromAsset("fonts/century-gothic.ttf");
        sizeText.setTypeface(typeface);
    }

    /**
     * Fades deleteButton in (alpha 0 to 1) or out (1 to 0) over 300 ms; it leaves visibility alone,
     * which bind sets.
     */
    void animateSelection(boolean isIn) {
        Animation animation = new AlphaAnimation(isIn ? 0.0F : 1.0F, isIn ? 1.0F : 0.0F);
        animation.setDuration(300L);
        deleteButton.startAnimation(animation);
    }

    void bind(TurtleItem item) {
        Map imageMap = TurtleResources.speciesImages;
        // Unboxing throws NullPointerException if the species has no entry in speciesImages; the
        // size lookup below behaves the same way for sizeNames.
        int resId = ((Integer) imageMap.get(item.species)).intValue();
        imageView.setImageResource(resId);

        int sizeResId = ((Integer) TurtleResources.sizeNames.get(item.size)).intValue();
        sizeText.setText(sizeResId);

        boolean isEditMode = fragment.isEditMode();
        // INVISIBLE rather than GONE keeps the row's layout the same in both modes.
        deleteButton.setVisibility(isEditMode ? View.VISIBLE : View.INVISIBLE);

        // Both listeners are replaced on every bind, so a recycled row acts on the item it
        // currently shows, which each listener captures.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TurtleDeleteDialog deleteDialog = new TurtleDeleteDialog();
                deleteDialog.setTurtleArgs(item);
                deleteDialog.showFrom(TurtleViewHolder.this.fragment.getActivity());
            }
        };
        deleteButton.setOnClickListener(onClickListener);

        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TurtleUpdateDialog updateDialog = new TurtleUpdateDialog();
                updateDialog.setTurtleArgs(item);
                updateDialog.showFrom(TurtleViewHolder.this.fragment.getActivity());
            }
        };
        this.itemView.setOnClickListener(onClickListener);
    }
}

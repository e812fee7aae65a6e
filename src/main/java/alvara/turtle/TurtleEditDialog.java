/*
 * Shows a title-less dialog with two wheels, one of species images and one of size labels. Their
 * current positions map back through TurtleItem.turtleSpecies and TurtleResources.sizes to the
 * selected species and size. The cancel button is wired here, while the confirm action comes from
 * the caller through setOnConfirmListener, and setSelection presets both wheels.
 */
package alvara.turtle;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import aquarium.TurtleItem;
import app.core.LayoutIds;
import com.privevel.lwp.alvara.settings.AlvaRaSettings;
import com.privevel.lwp.alvara.uiwidgets.wheel.WheelView;
import res.ViewIds;
import wheelsupport.AbstractWheelAdapter;

/**
 * Two-wheel picker for a turtle's species and size. Callers attach the confirm action through
 * setOnConfirmListener; cancel only dismisses.
 */
public class TurtleEditDialog extends AppCompatDialog {
    private final WheelView speciesWheel;
    private final WheelView sizeWheel;

    public TurtleEditDialog(AlvaRaSettings settings) {
        super(settings);
        // Window features must be requested before setContentView, and setContentView must run
        // before the findViewById calls below or they return null.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.turtleEditDialog);

        speciesWheel = findViewById(ViewIds.turtleSpeciesWheel);
        speciesWheel.setViewAdapter(new AbstractWheelAdapter() {
            @Override
            public View getItem(int index, View cachedView, ViewGroup parent) {
                // The wheel may hand back a view it made earlier; only its picture is replaced.
                ImageView image = cachedView != null ? (ImageView) cachedView : new ImageView(parent.getContext());
                // The species name at index picks its drawable id from speciesImages; a species
                // missing from that map gives null, which fails the Integer unboxing.
                image.setImageResource((Integer) TurtleResources.speciesImages.get(TurtleItem.turtleSpecies.get(index)));
                return image;
            }

            @Override
            public int getItemsCount() {
                return TurtleItem.turtleSpecies.size();
            }
        });

        sizeWheel = findViewById(ViewIds.turtleSizeWheel);
        sizeWheel.setViewAdapter(new AbstractWheelAdapter() {
            @Override
            public View getItem(int index, View cachedView, ViewGroup parent) {
                TextView text = cachedView != null ? (TextView) cachedView : new TextView(parent.getContext());
                // Maps the wheel position to a size, then the size to its string resource; for
                // example, index 2 gives BIG and then StringIds.SIZE_BIG.
                text.setText((Integer) TurtleResources.sizeNames.get(TurtleResources.sizes.get(index)));
                text.setPadding(0, 24, 0, 24);
                // The colour is chosen when the view is produced, so only the row at the wheel's
                // current position at that moment is drawn black.
                text.setTextColor(index == sizeWheel.getCurrentItem() ? Color.BLACK : Color.LTGRAY);
                return text;
            }

            @Override
            public int getItemsCount() {
                return TurtleResources.sizes.size();
            }
        });

        findViewById(ViewIds.turtleCancelButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        // A view keeps one click listener, so a later call replaces the earlier action.
        findViewById(ViewIds.turtleConfirmButton).setOnClickListener(listener);
    }

    public String getSelectedSpecies() {
        return TurtleItem.turtleSpecies.get(speciesWheel.getCurrentItem());
    }

    public TurtleItem.TurtleSize getSelectedSize() {
        return (TurtleItem.TurtleSize) TurtleResources.sizes.get(sizeWheel.getCurrentItem());
    }

    /**
     * Indices are positions in TurtleItem.turtleSpecies and TurtleResources.sizes.
     */
    public void setSelection(int speciesIndex, int sizeIndex) {
        speciesWheel.setCurrentItem(speciesIndex);
        sizeWheel.setCurrentItem(sizeIndex);
    }
}

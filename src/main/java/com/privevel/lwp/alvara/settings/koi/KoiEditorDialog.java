/*
 * A title-less dialog with two wheels, one for species and one for size, whose current positions
 * index into KoiData.koiSpecies and KoiData.koiSizes. Clicking a species that KoiUtils reports as
 * not activated switches the host settings activity to the STORE fragment and closes the dialog.
 * Cancel only dismisses. The confirm button does nothing until a caller passes a listener to
 * setConfirmListener. Callers preset the wheels with setCurrentItems and read the choice through
 * getSpecies and getSize.
 */
package com.privevel.lwp.alvara.settings.koi;

import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.M;

import com.privevel.lwp.alvara.R;
import com.privevel.lwp.alvara.models.KoiModel;
import com.privevel.lwp.alvara.settings.AlvaRaSettings;
import com.privevel.lwp.alvara.uiwidgets.wheel.OnWheelChangedListener;
import com.privevel.lwp.alvara.uiwidgets.wheel.OnWheelClickedListener;
import com.privevel.lwp.alvara.uiwidgets.wheel.WheelView;
import com.privevel.lwp.alvara.utils.FontCache;

/**
 * Provides dialog to for selecting koi species and size.
 */

public class KoiEditorDialog extends M {

    WheelView speciesWheel;
    WheelView sizeWheel;

    public KoiEditorDialog(final AlvaRaSettings context) {
        super(context, 0);
        // This must come before setContentView, because Android only accepts window feature
        // requests before content is added.
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        // The typeface is fetched every time but applied only when AlvaRaSettings.useGothic is
        // set.
        Typeface translucentThin = FontCache.getInstance().getTypeface("fonts/century-gothic.ttf");
        setContentView(R.layout.koi_editor_dialog);
        final TextView title = (TextView) findViewById(R.id.koiEditorTitle);
        final TextView species = (TextView) findViewById(R.id.koiEditorSpecies);
        final TextView size = (TextView) findViewById(R.id.koiEditorSize);

        speciesWheel = (WheelView) findViewById(R.id.speciesWheel);
        speciesWheel.setViewAdapter(new SpeciesWheelAdapter());
        speciesWheel.setVisibleItems(3);
        speciesWheel.addClickingListener(new OnWheelClickedListener() {
            @Override
            public void onItemClicked(WheelView wheel, int itemIndex) {
                // itemIndex is a wheel position looked up in koiSpecies. A free species, or a paid
                // one that is unlocked, leaves the dialog open with no other effect.
                if (!KoiUtils.isActivated(KoiData.koiSpecies.get(itemIndex))) {
                    context.switchFragment("STORE");
                    dismiss();
                }
            }
        });
        speciesWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                wheel.invalidateWheel(false);
            }
        });

        sizeWheel = (WheelView) findViewById(R.id.sizeWheel);
        // Unlike the species adapter, the size adapter is given this dialog.
        sizeWheel.setViewAdapter(new SizeWheelAdapter(this));
        sizeWheel.setVisibleItems(3);
        sizeWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                sizeWheel.invalidateWheel(false);
            }
        });

        // The confirm button gets no listener in the constructor; it waits for setConfirmListener.
        Button confirm = (Button) findViewById(R.id.confirmButton);
        Button cancel = (Button) findViewById(R.id.cancelButton);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        if (AlvaRaSettings.useGothic) {
            title.setTypeface(translucentThin, Typeface.NORMAL);
            species.setTypeface(translucentThin, Typeface.NORMAL);
            size.setTypeface(translucentThin, Typeface.NORMAL);
            confirm.setTypeface(translucentThin, Typeface.NORMAL);
            cancel.setTypeface(translucentThin, Typeface.NORMAL);
        }

    }

    /**
     * For example, wheel position 2 returns BIG.
     */
    public KoiModel.KoiSize getSize() {
        int sizeIndex = sizeWheel.getCurrentItem();
        return KoiData.koiSizes.get(sizeIndex);
    }

    /**
     * For example, position 0 returns KOIA1 and position 11 returns KOID05.
     */
    public String getSpecies() {
        int speciesIndex = speciesWheel.getCurrentItem();
        return KoiData.koiSpecies.get(speciesIndex);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        // The button is looked up again by id because the constructor keeps no field for it. A
        // later call replaces the earlier listener.
        Button confirm = (Button) findViewById(R.id.confirmButton);
        confirm.setOnClickListener(listener);
    }

    public void setCurrentItems(int speciesIndex, int sizeIndex) {
        // Both indices are wheel positions and must fall within the ranges of KoiData.koiSpecies
        // and KoiData.koiSizes.
        speciesWheel.setCurrentItem(speciesIndex);
        sizeWheel.setCurrentItem(sizeIndex);
    }

}

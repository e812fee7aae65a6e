/*
 * Static tables that drive the koi settings. They hold the species ids with their thumbnail
 * drawables, the subset that needs a purchase or reward, the size label strings, and the ordered
 * species and size lists used by the editor. KoiEditorDialog turns wheel positions into values by
 * indexing koiSpecies and koiSizes. Reordering either list therefore changes what a given position
 * selects, including the preset index 1 used by AddDialogFragment.
 */
package com.privevel.lwp.alvara.settings.koi;

import com.privevel.lwp.alvara.R;
import com.privevel.lwp.alvara.models.KoiModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Koi data sets
 */

public class KoiData {

    /**
     * Species thumbnails, the keys are KoiSpecies
     */
    public static final Map<String, Integer> speciesThumbnails = new LinkedHashMap<String, Integer>() {
        // Needed because the anonymous subclass of a serializable map declares its own serial
        // version.
        private static final long serialVersionUID = 1L;
        {
            // LinkedHashMap keeps insertion order, so iterating the keys gives the same 23 ids in
            // the same order as koiSpecies. The drawables koi1 to koi9 are paired with ids out of
            // their numeric order.
            put("KOIA1", R.drawable.koi1);
            put("KOIB4", R.drawable.koi2);
            put("KOIB3", R.drawable.koi3);
            put("KOIB7", R.drawable.koi4);
            put("KOIB6", R.drawable.koi5);
            put("KOIA6", R.drawable.koi6);
            put("KOIB5", R.drawable.koi7);
            put("KOIB1", R.drawable.koi8);
            put("KOIB2", R.drawable.koi9);
            put("KOID03", R.drawable.koid03);
            put("KOID04", R.drawable.koid04);
            put("KOID05", R.drawable.koid05);
            put("KOID06", R.drawable.koid06);
            put("KOID07", R.drawable.koid07);
            put("KOID08", R.drawable.koid08);
            put("KOID09", R.drawable.koid09);
            put("KOID10", R.drawable.koid10);
            put("KOID11", R.drawable.koid11);
            put("KOID12", R.drawable.koid12);
            put("KOID13", R.drawable.koid13);
            put("KOID14", R.drawable.koid14);
            put("KOID15", R.drawable.koid15);
            put("KOID16", R.drawable.koid16);
        }
    };

    /**
     * KoiSpecies of nonfree species
     */
    public static final List<String> nonfreeSpecies = new ArrayList<String>() {
        {
            // KoiUtils.isActivated rejects unknown ids before it consults this list, so an entry
            // here only matters if it is also in koiSpecies. KOID03 and KOID04 are absent, so they
            // are free, like the KOIA and KOIB ids.
            add("KOID05");
            add("KOID06");
            add("KOID07");
            add("KOID08");
            add("KOID09");
            add("KOID10");
            add("KOID11");
            add("KOID12");
            add("KOID13");
            add("KOID14");
            add("KOID15");
            add("KOID16");
        }
    };

    /**
     * Koi size string resource id
     */
    public static final Map<KoiModel.KoiSize, Integer> koiSizeStrings = new LinkedHashMap<KoiModel.KoiSize, Integer>() {
        private static final long serialVersionUID = 1L;
        {
            // The LinkedHashMap keeps the order SMALL, MEDIUM, BIG when iterated.
            put(KoiModel.KoiSize.SMALL, R.string.koi_size_small);
            put(KoiModel.KoiSize.MEDIUM, R.string.koi_size_medium);
            put(KoiModel.KoiSize.BIG, R.string.koi_size_big);
        }
    };

    /**
     * KoiSpecies used in dialogs
     */
    public static final List<String> koiSpecies = new ArrayList<String>() {
        {
            // Positions matter: position 0 is KOIA1, 1 is KOIB4, 9 is KOID03 and 11 is KOID05, the
            // first nonfree one.
            add("KOIA1");
            add("KOIB4");
            add("KOIB3");
            add("KOIB7");
            add("KOIB6");
            add("KOIA6");
            add("KOIB5");
            add("KOIB1");
            add("KOIB2");
            add("KOID03");
            add("KOID04");
            add("KOID05");
            add("KOID06");
            add("KOID07");
            add("KOID08");
            add("KOID09");
            add("KOID10");
            add("KOID11");
            add("KOID12");
            add("KOID13");
            add("KOID14");
            add("KOID15");
            add("KOID16");
        }
    };

    /**
     * KoiSize used in dialogs
     */
    public static final List<KoiModel.KoiSize> koiSizes = new ArrayList<KoiModel.KoiSize>() {
        {
            // Position 0 is SMALL, 1 is MEDIUM and 2 is BIG; getSize maps the size wheel position
            // through this list.
            add(KoiModel.KoiSize.SMALL);
            add(KoiModel.KoiSize.MEDIUM);
            add(KoiModel.KoiSize.BIG);
        }
    };

}

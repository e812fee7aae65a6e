/*
 * Holds one turtle: an allocator-issued ID, a species, a size and a custom size value. toString
 * produces the "id|species|size|customSize" entry that TurtleManager persists and parses back.
 */
package com.privevel.lwp.alvara.models;

import java.util.ArrayList;
import java.util.List;

public class TurtleModel {
    public static final String SPECIES_TURTLEA01 = "TURTLEA01";
    public static final String SPECIES_TURTLEA02 = "TURTLEA02";
    public static final String SPECIES_TURTLEA03 = "TURTLEA03";
    /**
     * The species accepted when loading from the store. It holds only TURTLEA03, so stored
     * TURTLEA01 or TURTLEA02 entries are replaced by it on load.
     */
    public static final List<String> turtleSpecies =
            new ArrayList<String>() {{
                add(SPECIES_TURTLEA03);
            }};
    public enum TurtleSize {BIG, MEDIUM, SMALL, CUSTOM};

    protected int id;
    public String species;
    public TurtleSize size;
    public float customSize;

    public TurtleModel() {
        // -1 is never accepted as an ID, so the allocator returns the lowest free one, e.g. 3 when
        // 1, 2 and 4 are taken.
        this(-1);
    }

    public TurtleModel(int preferID) {
        TurtleIdAllocator turtleIdAllocator = TurtleIdAllocator.getInstance();
        id = turtleIdAllocator.allocID(preferID);
        // The ID is reserved at construction, even if the model is never added to TurtleManager.
        turtleIdAllocator.turtleIds.add(id);
        species = SPECIES_TURTLEA03;
        size = TurtleSize.MEDIUM;
        customSize = 1f;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return "" + id + "|" + species + "|" + size.toString() + "|" + customSize;
    }

    /**
     * Changes the fields only. Persistence and EDIT events happen when this is called through
     * TurtleManager.updateTurtleModel.
     */
    public void update(String species, TurtleSize size) {
        this.species = species;
        this.size = size;
    }

    public void updateSize(TurtleSize size) {
        this.size = size;
    }

    public void updateSpecies(String species) {
        this.species = species;
    }
}

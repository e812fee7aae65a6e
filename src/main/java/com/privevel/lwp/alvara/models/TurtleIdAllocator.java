package com.privevel.lwp.alvara.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide record of turtle IDs in use. allocID only picks an ID; the caller must add it to
 * turtleIds.
 */
public class TurtleIdAllocator {
    private static int MAX_ID = 100000;
    private static TurtleIdAllocator sInstance;
    protected List<Integer> turtleIds = new ArrayList<>();

    private TurtleIdAllocator() {}

    public static TurtleIdAllocator getInstance() {
        if(sInstance == null) {
            sInstance = new TurtleIdAllocator();
        }
        return sInstance;
    }

    // Return the preferred ID if it is free, otherwise the minimum available turtle ID.
    public int allocID(int preferID) {
        // With IDs {1, 2, 4} taken, preferID 2 or 0 gives 3 and preferID 7 gives 7. Returns -1
        // when 1..MAX_ID are all taken.
        if(turtleIds.contains(preferID) || preferID <= 0) {
            for(int i = 1; i <= MAX_ID; i++) {
                if(!turtleIds.contains(i))
                    return i;
            }
            return -1;
        }
        return preferID;
    }

    // A removed turtle's ID may be handed out again.
    public void freeID(int id) {
        turtleIds.remove((Integer) id);
    }

    public void dispose() {
        sInstance = null;
        turtleIds.clear();
        turtleIds = null;
    }
}

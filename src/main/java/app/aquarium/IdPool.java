/*
 * Hands out integer ids: the requested one if it is free, otherwise the smallest positive id
 * missing from usedIds.
 */
package app.aquarium;

import java.util.ArrayList;
import java.util.List;

public class IdPool {
    public List usedIds;
    private static IdPool instance;
    private static int maxId = Integer.MAX_VALUE;
    
    private IdPool() {
        usedIds = new ArrayList();
    }
    
    public static IdPool getInstance() {
        if (instance == null) {
            instance = new IdPool();
        }
        
        return instance;
    }
    
    /**
     * With usedIds holding 1, 2 and 5, a preferred id of 7 returns 7, while 5 or 0 returns 3. The
     * int is boxed, so contains matches stored Integers.
     */
    public int nextAvailableId(int preferredId) {
        if (!usedIds.contains(preferredId) && preferredId > 0) {
            return preferredId;
        }
        else {
            for (int i = 1; i <= maxId; i++) {
                if (!usedIds.contains(i)) {
                    return i;
                }
            }
        }
                
        return -1;
    }
}

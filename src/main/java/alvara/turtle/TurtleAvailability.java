package alvara.turtle;

import aquarium.TurtleItem;
import premium.PremiumStatus;
import billing.UnlockManager;

public abstract class TurtleAvailability {
    /**
     * Unknown species are never unlocked; non-premium species always are; premium species need
     * premium status or the "alvara_turtle_pack_1" unlock.
     */
    public static boolean isTurtleUnlocked(String turtleId) {
        if (!TurtleItem.turtleSpecies.contains(turtleId)) {
            return false;
        }

        if (!TurtleResources.premiumSpecies.contains(turtleId)) {
            return true;
        }

        if (PremiumStatus.getInstance().isPremium()) {
            return true;
        }

        return UnlockManager.getInstance().isUnlocked("alvara_turtle_pack_1");
    }
}

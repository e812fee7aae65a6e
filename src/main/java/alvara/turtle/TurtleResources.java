package alvara.turtle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import aquarium.TurtleItem;
import app.core.DrawableIds;
import app.core.StringIds;

public abstract class TurtleResources {
    /**
     * The species of the "alvara_turtle_pack_1" unlock; TurtleAvailability lets the others pass.
     */
    public static final List premiumSpecies = new ArrayList() {{
        add(TurtleItem.SPECIES_TURTLEA03);
    }};

    /**
     * The size wheel's order: 0 SMALL, 1 MEDIUM, 2 BIG. CUSTOM has a label only.
     */
    public static final List sizes = new ArrayList() {{
        add(TurtleItem.TurtleSize.SMALL);
        add(TurtleItem.TurtleSize.MEDIUM);
        add(TurtleItem.TurtleSize.BIG);
    }};

    /**
     * An image for every species of TurtleItem.turtleSpecies.
     */
    public static final Map speciesImages = new LinkedHashMap() {{
        put(TurtleItem.SPECIES_TURTLEA03, DrawableIds.turtleA03);
    }};

    public static final Map sizeNames = new LinkedHashMap() {{
        put(TurtleItem.TurtleSize.SMALL, StringIds.SIZE_SMALL);
        put(TurtleItem.TurtleSize.MEDIUM, StringIds.SIZE_MEDIUM);
        put(TurtleItem.TurtleSize.BIG, StringIds.SIZE_BIG);
        put(TurtleItem.TurtleSize.CUSTOM, StringIds.SIZE_CUSTOM);
    }};
}

package aquarium;

import com.privevel.lwp.alvara.models.TurtleModel;

/**
 * The turtle of the running screens and of app.aquarium.TurtleStore: the older TurtleModel (id from
 * TurtleIdAllocator, species, size, customSize, "id|species|size|customSize" form) under this name.
 */
public class TurtleItem extends TurtleModel {

    public TurtleItem() {
        super();
    }

    public TurtleItem(int preferID) {
        super(preferID);
    }
}

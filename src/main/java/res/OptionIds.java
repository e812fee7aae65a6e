/*
 * Holds drawable resource ids as fixed ints in public, mutable static fields that callers read by
 * name.
 */
package res;

/** Drawable resource identify. */
public abstract class OptionIds {

	public static int iconLocked = 2131234560;
	public static int iconUnlocked = 2131234561;
	public static int arrowPrev = 2131233815;
	public static int arrowNext = 2131233816;
}

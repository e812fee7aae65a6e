/*
 * Holds layout resource ids as fixed int values in public, mutable static fields that callers read
 * by name.
 */
package res;

/** Layout resource identify. */
public abstract class LayoutIds {

	public static int unlockerHeader = 2131496704;
	public static int unlockerFooter = 2131496705;
	public static int unlockerBody = 2131496706;
	public static int turtleUnlockerBody = 2131496707;
	public static int koiUnlockerBody = 2131495942;
	public static int arrowButton = 2131496449;
}

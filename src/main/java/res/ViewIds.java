/*
 * Holds view id resource ids as fixed int values in public static fields, which callers read by
 * name when finding views. The fields are not final, so code anywhere can reassign one, and every
 * later lookup through that field then uses the new value.
 */
package res;

/** View id resource identify. */
public abstract class ViewIds {

	public static int turtleList = 2131299584;
	public static int editButton = 2131299585;
	public static int addButton = 2131299586;
	public static int turtleImage = 2131299587;
	public static int turtleLabel = 2131299588;
	public static int deleteButton = 2131299589;
	public static int turtleSpeciesWheel = 2131299591;
	public static int turtleSizeWheel = 2131299592;
	public static int turtleConfirmButton = 2131299593;
	public static int turtleCancelButton = 2131299594;
	public static int titleText = 2131300096;
	public static int summaryText = 2131300097;
	public static int lockedIcon = 2131300098;
	public static int unlockedIcon = 2131300099;
	public static int unlockedBadge = 2131300100;
	public static int lockedBadge = 2131300101;
	public static int priceText = 2131300102;
	public static int amountText = 2131300103;
	public static int statusText = 2131300104;
	public static int footerSummaryText = 2131300105;
	public static int footerButton = 2131300106;
	public static int footerIcon = 2131300107;
	public static int footerIconOverlay = 2131300108;
	public static int poster = 2131300109;
	public static int lockIcon = 2131299348;
	public static int koiPager = 2131299349;
	public static int koiTabs = 2131299350;
	public static int prevArrow = 2131299351;
	public static int nextArrow = 2131299352;
	/**
	 * These five snake_case fields match lockIcon, koiPager, koiTabs, prevArrow and nextArrow
	 * above in meaning by name, but hold different values. Finding a view with one set does not
	 * find a view that carries the other set's id.
	 */
	public static int lock_icon = 2131299840;
	public static int view_pager = 2131299841;
	public static int tab_layout = 2131299842;
	public static int left_arrow = 2131299843;
	public static int right_arrow = 2131299844;
	public static int arrowBaseIcon = 2131299845;
	public static int arrowOverlayIcon = 2131299846;
}

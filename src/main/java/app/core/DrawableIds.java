/*
 * Holds drawable resource ids as non-final public static int fields in an abstract class that only
 * groups them, so callers read a field by name to load an image.
 */
package app.core;

/** Drawable resource identify. */
public abstract class DrawableIds {

	public static int drawableA = 2131230720;
	public static int drawableB = 2131230721;

	/**
	 * Declaration order does not follow value order: turtleA03 is larger than the fields declared
	 * after it.
	 */
	public static int turtleA03 = 2131234048;
	public static int baitIcon = 2131233536;
	public static int coinIcon = 2131233537;
	public static int adIcon1 = 2131233538;
	public static int adIcon2 = 2131233539;
	public static int adIcon3 = 2131233540;
	public static int adIcon4 = 2131233541;
	public static int adIcon5 = 2131233542;
	public static int adIcon6 = 2131233543;
	public static int adIcon7 = 2131233544;
	/**
	 * From KOI_E03 through KOI_D16 the values rise by one per field in declaration order, so
	 * KOI_D03 equals KOI_E03 plus 9.
	 */
	public static int KOI_E03 = 2131233792;
	public static int KOI_E04 = 2131233793;
	public static int KOI_E05 = 2131233794;
	public static int KOI_E06 = 2131233795;
	public static int KOI_E07 = 2131233796;
	public static int KOI_E08 = 2131233797;
	public static int KOI_E09 = 2131233798;
	public static int KOI_E10 = 2131233799;
	public static int KOI_E11 = 2131233800;
	public static int KOI_D03 = 2131233801;
	public static int KOI_D04 = 2131233802;
	public static int KOI_D05 = 2131233803;
	public static int KOI_D06 = 2131233804;
	public static int KOI_D07 = 2131233805;
	public static int KOI_D08 = 2131233806;
	public static int KOI_D09 = 2131233807;
	public static int KOI_D10 = 2131233808;
	public static int KOI_D11 = 2131233809;
	public static int KOI_D12 = 2131233810;
	public static int KOI_D13 = 2131233811;
	public static int KOI_D14 = 2131233812;
	public static int KOI_D15 = 2131233813;
	public static int KOI_D16 = 2131233814;
	public static int custom_bg_poster = 2131234562;
	public static int custom_bg_icon = 2131234563;
	public static int gyro_poster = 2131234564;
	public static int gyro_icon = 2131234565;
	public static int school_poster = 2131234566;
	public static int school_poster_bg = 2131234567;
	public static int school_icon = 2131234568;
	public static int turtle_icon = 2131234569;
	public static int rewardForeground = 2131234816;
	public static int rewardForegroundLow = 2131234817;
	public static int rewardBackground = 2131234818;
	public static int reward_fg = 2131234819;
	public static int reward_fg_small = 2131234820;
	public static int reward_bg = 2131234821;
	/**
	 * reward_icon holds the same value as baitIcon, so both names resolve to one drawable;
	 * reassigning one field does not change the other.
	 */
	public static int reward_icon = 2131233536;
	public static int ic_locked = 2131234304;
	public static int ic_unlocked = 2131234305;
	public static int ic_arrow_left = 2131234306;
	public static int ic_arrow_right = 2131234307;
}

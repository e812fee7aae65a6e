/*
 * Holds layout resource ids as non-final public static int fields, grouped in an abstract class
 * that cannot be instantiated directly and only serves as a namespace for lookups by name, such as
 * inflating a layout.
 */
package app.core;

/** Layout resource identify. */
public abstract class LayoutIds {
	
	/**
	 * Lettered fields A through Z are in ascending order, though the values skip in places, e.g.
	 * layoutF to layoutG jumps by four.
	 */
	public static int layoutA = 2131493024;
	public static int layoutB = 2131493025;
	public static int layoutC = 2131493026;
	public static int layoutD = 2131493027;
	public static int layoutE = 2131493028;
	public static int layoutF = 2131493029;
	public static int layoutG = 2131493033;
	public static int layoutH = 2131493034;
	public static int layoutI = 2131493035;
	public static int layoutJ = 2131493036;
	public static int layoutK = 2131493037;
	public static int layoutL = 2131493039;
	public static int layoutM = 2131493040;
	public static int layoutN = 2131493041;
	public static int layoutO = 2131493042;
	public static int layoutP = 2131493043;
	public static int layoutQ = 2131493045;
	public static int layoutR = 2131493046;
	public static int layoutS = 2131493047;
	public static int layoutT = 2131493048;
	public static int layoutU = 2131493049;
	public static int layoutV = 2131493050;
	public static int layoutW = 2131493051;
	public static int layoutX = 2131493052;
	public static int layoutY = 2131493053;
	public static int layoutZ = 2131493054;
	/**
	 * The 1-suffixed series holds smaller values than the plain letters and is interleaved with
	 * the short 2-suffixed series; each field stands alone.
	 */
	public static int layoutA1 = 2131492893;
	public static int layoutA2 = 2131493055;
	public static int layoutB1 = 2131492894;
	public static int layoutB2 = 2131493056;
	public static int layoutC1 = 2131492895;
	public static int layoutD1 = 2131492896;
	public static int layoutE1 = 2131492899;
	public static int layoutF1 = 2131492922;
	public static int layoutG1 = 2131492923;
	public static int layoutH1 = 2131492924;
	public static int layoutI1 = 2131492925;
	public static int layoutJ1 = 2131492926;
	public static int layoutK1 = 2131492927;
	public static int layoutL1 = 2131492928;
	public static int layoutM1 = 2131492930;
	public static int layoutN1 = 2131492931;
	public static int layoutO1 = 2131492934;
	public static int layoutP1 = 2131492935;
	public static int layoutQ1 = 2131492943;
	public static int layoutR1 = 2131492958;
	public static int layoutS1 = 2131492992;
	public static int layoutT1 = 2131492995;
	public static int layoutU1 = 2131492996;
	public static int layoutV1 = 2131493002;
	public static int layoutW1 = 2131493003;
	public static int layoutX1 = 2131493004;
	public static int layoutY1 = 2131493006;
	public static int layoutZ1 = 2131493007;
	/**
	 * The named fields below are not sorted by value: the turtle group is larger than the settings
	 * group declared after it.
	 */
	public static int turtleListFragment = 2131496192;
	public static int turtleListItem = 2131496193;
	public static int turtleEditDialog = 2131496194;
	public static int turtleDeleteDialog = 2131496195;
	public static int settingsActivity = 2131495680;
	public static int imagePickerWidget = 2131495681;
	public static int nativeAdPreference = 2131495682;
	public static int notificationWidget = 2131495683;
	public static int barText = 2131495684;
	public static int barLayout = 2131495685;
	public static int notificationAllowedDialog = 2131495686;
	public static int notificationRequestDialog = 2131495687;
	public static int resetDialog = 2131495688;
	public static int shopDialog = 2131495689;
	/**
	 * Upper-case names here are ordinary mutable fields, not final constants.
	 */
	public static int KOI_LIST = 2131495936;
	public static int KOI_ITEM = 2131495937;
	public static int KOI_PICKER = 2131495938;
	public static int KOI_IMAGE_ITEM = 2131495939;
	public static int SIZE_ITEM = 2131495940;
	public static int REMOVE_DIALOG = 2131495941;
	public static int unlocker = 2131496708;
	public static int turtle_unlocker = 2131496709;
	public static int sweet_msgbox = 2131496710;
	/**
	 * coinRewardLayout and baits_reward hold the same value, so they name one layout and inflating
	 * either gives the same view tree; changing one field leaves the other as is.
	 */
	public static int coinRewardLayout = 2131496960;
	public static int baits_reward = 2131496960;
	public static int reward_body = 2131496961;
	public static int reward_footer = 2131496962;
	/**
	 * theme_unlocker_body has a smaller value than the reward group above it, so value order does
	 * not follow declaration order here either.
	 */
	public static int theme_unlocker_body = 2131496448;
}

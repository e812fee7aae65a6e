package app.core;

/** String resource identify. */
public abstract class StringIds2 {

	public static int SHOP_TITLE = 2131823616;
	public static int EDIT_LABEL = 2131823617;
	public static int EDIT_DONE_LABEL = 2131823618;
	public static int MAX_KOI_REACHED = 2131823619;
	public static int SIZE_SMALL = 2131823620;
	public static int SIZE_MEDIUM = 2131823621;
	public static int SIZE_BIG = 2131823622;
	public static int SIZE_CUSTOM = 2131823623;
	public static int baits_title = 2131824643;
	public static int baits_summary = 2131824644;
	public static int watch_ad_hint = 2131824645;
	public static int reward_wait_more = 2131824646;
	public static int home_key_ad_theme = 2131823392;
	public static int home_key_ad_koi = 2131823393;
	public static int home_key_ad_turtle = 2131823394;
	public static int home_key_ad_school = 2131823395;
	public static int home_key_ad_gyro = 2131823396;
	public static int home_key_ad_coins = 2131823397;
	public static int home_key_ad_pan = 2131823398;
	public static int home_key_ad_notification = 2131823399;
	public static int home_key_ad_links = 2131823400;
	public static int home_key_ad_info = 2131823401;
}

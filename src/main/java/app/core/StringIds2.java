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
	public static int W0 = 2131824646;
	public static int q0 = 2131823392;
	public static int f0 = 2131823393;
	public static int s0 = 2131823394;
	public static int V = 2131823395;
	public static int u0 = 2131823396;
	public static int N = 2131823397;
	public static int Q = 2131823398;
	public static int j0 = 2131823399;
	public static int g0 = 2131823400;
	public static int a0 = 2131823401;
}

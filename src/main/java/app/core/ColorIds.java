/*
 * Holds color resource ids as public static int fields; they are not final, so they are not
 * compile-time constants and any code can reassign them.
 */
package app.core;

/** Color resource identify. */
public abstract class ColorIds {
	
	public static int colorA = 2131099738;
	public static int colorB = 2131099752;
	public static int colorC = 2131099755;
	public static int colorD = 2131099756;
	public static int colorE = 2131099759;
	public static int colorF = 2131099760;
	public static int colorG = 2131099761;
	public static int colorH = 2131100698;
	public static int colorI = 2131100699;
	
	public static int pressColor = 2131102464;
}

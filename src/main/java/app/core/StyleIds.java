/*
 * Holds two style resource ids as static ints.
 */
package app.core;

public abstract class StyleIds {
	public static int defaultStyle = 2132017159;
	public static int homePreferences = 2132085504;
}

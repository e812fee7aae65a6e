package app.core;

/** Drawable resource identify. */
public abstract class DrawableIds {

	/**
	 * Raw resource ids in mutable static fields; an assignment anywhere affects every reader.
	 */
	public static int drawableA = 2131230720;
	public static int drawableB = 2131230721;

	public static int turtleA03 = 2131234048;
	public static int baitIcon = 2131233536;
	public static int coinIcon = 2131233537;
	public static int o = 2131233538;
	public static int p = 2131233539;
	public static int q = 2131233540;
	public static int F = 2131233541;
	public static int H = 2131233542;
	public static int I = 2131233543;
	public static int J = 2131233544;
}

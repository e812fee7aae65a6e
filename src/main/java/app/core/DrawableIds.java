package app.core;

/** Drawable resource identify. */
public abstract class DrawableIds {

	/**
	 * Raw resource ids in mutable static fields; an assignment anywhere affects every reader.
	 */
	public static int drawableA = 2131230720;
	public static int drawableB = 2131230721;

}

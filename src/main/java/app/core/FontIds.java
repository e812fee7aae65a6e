package app.core;

/** Font resource identify. */
public abstract class FontIds {

	public static int FONT = 2131169025;
	/** The dimen item home_font_file, which refers to the font file res/font/home_dejavu_sans.ttf. */
	public static int fontFile = 2131168003;
}

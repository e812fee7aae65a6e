package res;

/** Font asset paths. */
public abstract class FontPaths {

	public static String mainFont = "fonts/elephant.ttf";
}

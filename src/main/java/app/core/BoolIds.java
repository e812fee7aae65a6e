package app.core;

/** Bool resource identify. */
public abstract class BoolIds {
	
	/**
	 * Raw resource id; not final, so any write changes it for every reader.
	 */
	public static int boolA = 2131034164;
	
}

package res;

/** View id resource identify. */
public abstract class ViewIds {

	public static int turtleList = 2131299584;
	public static int editButton = 2131299585;
	public static int addButton = 2131299586;
	public static int turtleImage = 2131299587;
	public static int turtleLabel = 2131299588;
	public static int deleteButton = 2131299589;
	public static int turtleSpeciesWheel = 2131299591;
	public static int turtleSizeWheel = 2131299592;
	public static int turtleConfirmButton = 2131299593;
	public static int turtleCancelButton = 2131299594;
}

package app.core;

/** View id resource identify. */
public abstract class StringIds {

	public static int RECYCLER = 2131299328;
	public static int EDIT_BUTTON = 2131299329;
	public static int ADD_BUTTON = 2131299330;
	public static int KOI_IMAGE = 2131299331;
	public static int KOI_NAME = 2131299332;
	public static int SELECTION_OVERLAY = 2131299333;
	public static int PICKER_TITLE = 2131299334;
	public static int PICKER_KOI_LABEL = 2131299335;
	public static int PICKER_SIZE_LABEL = 2131299336;
	public static int KOI_WHEEL = 2131299337;
	public static int SIZE_WHEEL = 2131299338;
	public static int PICKER_CONFIRM_BUTTON = 2131299339;
	public static int PICKER_CANCEL_BUTTON = 2131299340;
	public static int WHEEL_KOI_IMAGE = 2131299341;
	public static int LOCK_ICON = 2131299342;
	public static int SIZE_TEXT = 2131299343;
	public static int REMOVE_TITLE = 2131299344;
	public static int REMOVE_MESSAGE = 2131299345;
	public static int REMOVE_CONFIRM_BUTTON = 2131299346;
	public static int REMOVE_CANCEL_BUTTON = 2131299347;
}

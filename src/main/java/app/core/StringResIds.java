/*
 * Holds integer string resource ids that the dialogs and text helpers pass to Context.getString or
 * Toast.makeText to fetch localized text. The class is abstract and has only static fields, so
 * callers read the ids as StringResIds.name without making an instance. Each id is a plain static
 * int, read when a dialog or helper builds its text, so the value in the field at that moment is
 * the one used. The formatted ids take arguments that callers supply through getString(id, args).
 */
package app.core;

// String resource ids.
public abstract class StringResIds {
	public static int string7f11001b = 2131820571;
	public static int string7f110084 = 2131820676;
	public static int string7f110161 = 2131820897;
	/**
	 * InfoDialogFactory resolves this id to text and passes that text as the only argument of
	 * formatAboutMessage, so the title appears inside the message and not on its own.
	 */
	public static int aboutTitle = 2131820575;
	public static int string7f110085 = 2131820677;
	public static int string7f110169 = 2131820905;
	public static int string7f110022 = 2131820578;
	public static int string7f110086 = 2131820678;
	public static int string7f11016f = 2131820911;
	public static int string7f110023 = 2131820579;
	public static int string7f110087 = 2131820679;
	public static int string7f110173 = 2131820915;
	public static int string7f110036 = 2131820598;
	/**
	 * Format string that InfoDialogFactory fills with one argument, the resolved aboutTitle text.
	 * If the resource held more placeholders than that one argument, formatting would throw for
	 * the missing value.
	 */
	public static int formatAboutMessage = 2131820793;
	public static int string7f110174 = 2131820916;
	public static int string7f11010a = 2131820810;
	public static int string7f110176 = 2131820918;
	public static int string7f110052 = 2131820626;
	public static int string7f11010b = 2131820811;
	public static int string7f11017a = 2131820922;
	public static int string7f110053 = 2131820627;
	public static int string7f110058 = 2131820632;
	public static int string7f11010c = 2131820812;
	/**
	 * Passed straight to Toast.makeText by the reset dialog's confirm button after the koi count
	 * config, koi store and turtle store have been reset. makeText resolves the id itself, so no
	 * getString call is needed first.
	 */
	public static int resetDoneToast = 2131820925;
	public static int string7f11005a = 2131820634;
	public static int string7f11010d = 2131820813;
	public static int string7f11018f = 2131820943;
	public static int string7f110064 = 2131820644;
	public static int string7f110116 = 2131820822;
	public static int string7f110190 = 2131820944;
	public static int string7f110065 = 2131820645;
	public static int string7f110122 = 2131820834;
	public static int string7f110191 = 2131820945;
	public static int string7f110066 = 2131820646;
	public static int string7f110128 = 2131820840;
	public static int string7f110192 = 2131820946;
	public static int string7f110067 = 2131820647;
	public static int string7f110129 = 2131820841;
	public static int string7f110193 = 2131820947;
	public static int string7f110068 = 2131820648;
	public static int string7f11012a = 2131820842;
	public static int string7f110194 = 2131820948;
	public static int string7f11006a = 2131820650;
	public static int string7f11012c = 2131820844;
	public static int string7f110195 = 2131820949;
	public static int string7f11006b = 2131820651;
	public static int string7f11012d = 2131820845;
	public static int string7f110196 = 2131820950;
	public static int string7f110073 = 2131820659;
	public static int string7f11012e = 2131820846;
	public static int string7f110197 = 2131820951;
	public static int string7f110074 = 2131820660;
	public static int string7f11012f = 2131820847;
	public static int string7f110198 = 2131820952;
	public static int string7f110075 = 2131820661;
	public static int string7f110131 = 2131820849;
	public static int string7f110199 = 2131820953;
	public static int string7f110076 = 2131820662;
	public static int string7f110132 = 2131820850;
	public static int string7f11019b = 2131820955;
	public static int string7f110078 = 2131820664;
	public static int string7f110133 = 2131820851;
	public static int string7f11019c = 2131820956;
	public static int string7f11007b = 2131820667;
	public static int string7f110134 = 2131820852;
	/**
	 * DisplayTextHelper.getVersionText fills this with the installed package's versionName. That
	 * name is an empty string when the package lookup throws.
	 */
	public static int versionFormat = 2131820960;
	public static int string7f110135 = 2131820853;
	public static int string7f1101a1 = 2131820961;
	public static int string7f110136 = 2131820854;
	public static int string7f1101a2 = 2131820962;
	public static int string7f110138 = 2131820856;
	public static int string7f110139 = 2131820857;
	public static int string7f11013a = 2131820858;
	public static int string7f11013c = 2131820860;
	public static int string7f11013d = 2131820861;
	public static int string7f11013e = 2131820862;
	public static int string7f11013f = 2131820863;
	public static int string7f110140 = 2131820864;
	public static int string7f110142 = 2131820866;
	public static int string7f110143 = 2131820867;
	public static int string7f110144 = 2131820868;
	public static int string7f110146 = 2131820870;
	public static int string7f110147 = 2131820871;
	public static int string7f110148 = 2131820872;
	public static int string7f11014a = 2131820874;
	public static int string7f11014b = 2131820875;
	public static int string7f11014c = 2131820876;
	public static int string7f11014d = 2131820877;
	public static int string7f11014e = 2131820878;
	public static int string7f11014f = 2131820879;
	public static int string7f110151 = 2131820881;
	public static int string7f110153 = 2131820883;
	public static int string7f110154 = 2131820884;
	public static int string7f110155 = 2131820885;
	public static int string7f11007c = 2131820668;
	public static int string7f110157 = 2131820887;
	public static int string7f11007d = 2131820669;
	/**
	 * getDefaultBaitCountText resolves this label and feeds it into koiCountFormat, so the default
	 * line shows the label where the bait count would otherwise go.
	 */
	public static int koiCountLabel = 2131820888;
	public static int string7f110081 = 2131820673;
	/**
	 * Both bait count texts share this format with a single argument. It is either BaitWallet's
	 * count as a decimal string (a count of 12 becomes "12") or the koiCountLabel text.
	 */
	public static int koiCountFormat = 2131820889;
	public static int string7f110082 = 2131820674;
	public static int string7f11015a = 2131820890;
}

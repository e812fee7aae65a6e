/*
 * Holds view id resource ids as non-final public static int fields, the kind of id passed to
 * findViewById. The class is abstract only to keep it from being instantiated directly and has no
 * behavior. Because the fields are not final they are not compile-time constants, so they cannot
 * serve as case labels in a switch, and any assignment to one is seen by every later reader.
 */
package app.core;

/** View id resource identify. */
public abstract class ViewIds {

	/**
	 * Each letter has a plain name and a 0-suffixed name declared in pairs; within each series the
	 * values rise with the letter, from idA to idZ and from idA0 to idZ0.
	 */
	public static int idA = 2131296398;
	public static int idA0 = 2131296720;
	public static int idB = 2131296399;
	public static int idB0 = 2131296725;
	public static int idC = 2131296410;
	public static int idC0 = 2131296726;
	public static int idD = 2131296419;
	public static int idD0 = 2131296727;
	public static int idE = 2131296420;
	public static int idE0 = 2131296730;
	public static int idF = 2131296421;
	public static int idF0 = 2131296731;
	public static int idG = 2131296422;
	public static int idG0 = 2131296732;
	public static int idH = 2131296425;
	public static int idH0 = 2131296733;
	public static int idI = 2131296426;
	public static int idI0 = 2131296738;
	public static int idJ = 2131296436;
	public static int idJ0 = 2131296742;
	public static int idK = 2131296450;
	public static int idK0 = 2131296744;
	public static int idL = 2131296451;
	public static int idL0 = 2131296745;
	public static int idM = 2131296453;
	public static int idM0 = 2131296746;
	public static int idN = 2131296478;
	public static int idN0 = 2131296747;
	public static int idO = 2131296498;
	public static int idO0 = 2131296776;
	public static int idP = 2131296499;
	public static int idP0 = 2131296780;
	public static int idQ = 2131296500;
	public static int idQ0 = 2131296781;
	public static int idR = 2131296513;
	public static int idR0 = 2131296782;
	public static int idS = 2131296515;
	public static int idS0 = 2131296790;
	public static int idT = 2131296522;
	public static int idT0 = 2131296791;
	public static int idU = 2131296523;
	public static int idU0 = 2131296802;
	public static int idV = 2131296529;
	public static int idV0 = 2131296803;
	public static int idW = 2131296532;
	public static int idW0 = 2131296822;
	public static int idX = 2131296533;
	public static int idX0 = 2131296824;
	public static int idY = 2131296537;
	public static int idY0 = 2131296825;
	public static int idZ = 2131296538;
	public static int idZ0 = 2131296829;
	/**
	 * Three series interleave by letter here: 1-suffixed values sit below idA, 2-suffixed ones
	 * fall between idZ and idA0, and 3-suffixed ones lie above idZ0.
	 */
	public static int idA1 = 2131296327;
	public static int idA2 = 2131296539;
	public static int idA3 = 2131296833;
	public static int idB1 = 2131296330;
	public static int idB2 = 2131296540;
	public static int idB3 = 2131296865;
	public static int idC1 = 2131296338;
	public static int idC2 = 2131296545;
	public static int idC3 = 2131296866;
	public static int idD1 = 2131296340;
	public static int idD2 = 2131296548;
	public static int idD3 = 2131296868;
	public static int idE1 = 2131296347;
	public static int idE2 = 2131296550;
	public static int idE3 = 2131296888;
	public static int idF1 = 2131296348;
	public static int idF2 = 2131296558;
	public static int idF3 = 2131296889;
	public static int idG1 = 2131296358;
	public static int idG2 = 2131296560;
	public static int idG3 = 2131296890;
	public static int idH1 = 2131296359;
	public static int idH2 = 2131296566;
	public static int idH3 = 2131296891;
	public static int idI1 = 2131296360;
	public static int idI2 = 2131296570;
	public static int idI3 = 2131296892;
	public static int idJ1 = 2131296361;
	public static int idJ2 = 2131296571;
	public static int idJ3 = 2131296893;
	public static int idK1 = 2131296362;
	public static int idK2 = 2131296572;
	public static int idK3 = 2131296897;
	public static int idL1 = 2131296363;
	public static int idL2 = 2131296573;
	public static int idL3 = 2131296898;
	public static int idM1 = 2131296364;
	public static int idM2 = 2131296574;
	public static int idM3 = 2131296899;
	public static int idN1 = 2131296365;
	public static int idN2 = 2131296575;
	public static int idN3 = 2131296900;
	public static int idO1 = 2131296366;
	public static int idO2 = 2131296578;
	public static int idO3 = 2131296901;
	public static int idP1 = 2131296367;
	public static int idP2 = 2131296587;
	public static int idP3 = 2131296914;
	public static int idQ1 = 2131296368;
	public static int idQ2 = 2131296589;
	public static int idQ3 = 2131296915;
	public static int idR1 = 2131296374;
	public static int idR2 = 2131296592;
	public static int idR3 = 2131296916;
	public static int idS1 = 2131296375;
	public static int idS2 = 2131296618;
	public static int idS3 = 2131296917;
	public static int idT1 = 2131296377;
	public static int idT2 = 2131296652;
	public static int idT3 = 2131296918;
	public static int idU1 = 2131296378;
	public static int idU2 = 2131296653;
	public static int idU3 = 2131296921;
	/**
	 * idV1 through idZ2 continue only the 1 and 2 series.
	 */
	public static int idV1 = 2131296379;
	public static int idV2 = 2131296672;
	public static int idW1 = 2131296393;
	public static int idW2 = 2131296702;
	public static int idX1 = 2131296394;
	public static int idX2 = 2131296714;
	public static int idY1 = 2131296395;
	public static int idY2 = 2131296715;
	public static int idZ1 = 2131296397;
	public static int idZ2 = 2131296719;
	
	/**
	 * The named ids run consecutively from amountView to ringLayer, one apart in declaration
	 * order, and are separate from the lettered series.
	 */
	public static int amountView = 2131299091;
	public static int iconView = 2131299092;
	public static int infinityLabel = 2131299093;
	public static int badgeView = 2131299094;
	public static int ringView = 2131299095;
	public static int ringLayer = 2131299096;
	/**
	 * header, body and footer, then the text and yes/no ids, form another consecutive run up to
	 * txt_no.
	 */
	public static int header = 2131300112;
	public static int body = 2131300113;
	public static int footer = 2131300114;
	public static int txt_2 = 2131300115;
	public static int txt = 2131300116;
	public static int txt_yes = 2131300117;
	public static int txt_no = 2131300118;
	/**
	 * The unlocker ids form a third consecutive run; rewardBody and rewardFooter differ in value
	 * from the body and footer ids above, so each names a distinct view id.
	 */
	public static int unlockerHeader = 2131300352;
	public static int rewardBody = 2131300353;
	public static int rewardFooter = 2131300354;
}

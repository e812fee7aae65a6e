/*
 * Holds dimension resource ids as public static int fields that callers read by name, for example
 * to look up a pixel size through Resources. The class is abstract with no abstract members, so it
 * cannot be instantiated directly and serves only as a namespace. The fields are not final, so
 * they are not compile-time constants: they cannot be case labels in a switch, and any code can
 * reassign one, changing what every later reader gets.
 */
package app.core;

/** Dimension resource identify. */
public abstract class DimenIds {

	/**
	 * Letter names pair with a 0-suffixed name; each field is independent, so adding, removing or
	 * reordering fields changes no other value.
	 */
	public static int dimenA = 2131165413;
	public static int dimenA0 = 2131165586;
	public static int dimenB = 2131165414;
	public static int dimenB0 = 2131165587;
	public static int dimenC = 2131165419;
	public static int dimenC0 = 2131165588;
	public static int dimenD = 2131165430;
	public static int dimenD0 = 2131165592;
	public static int dimenE = 2131165432;
	public static int dimenE0 = 2131165593;
	public static int dimenF = 2131165434;
	public static int dimenF0 = 2131165596;
	public static int dimenG = 2131165440;
	public static int dimenH = 2131165441;
	public static int dimenI = 2131165442;
	public static int dimenJ = 2131165443;
	public static int dimenK = 2131165444;
	public static int dimenL = 2131165450;
	public static int dimenM = 2131165451;
	public static int dimenN = 2131165452;
	public static int dimenO = 2131165454;
	public static int dimenP = 2131165457;
	public static int dimenQ = 2131165459;
	public static int dimenR = 2131165460;
	public static int dimenS = 2131165461;
	public static int dimenT = 2131165462;
	public static int dimenU = 2131165463;
	public static int dimenV = 2131165464;
	public static int dimenW = 2131165465;
	public static int dimenX = 2131165466;
	public static int dimenY = 2131165467;
	public static int dimenZ = 2131165468;
	/**
	 * The 1- and 2-suffixed series are interleaved by letter, and declaration order is not numeric
	 * order: dimenA1, for example, is smaller than dimenA.
	 */
	public static int dimenA1 = 2131165315;
	public static int dimenA2 = 2131165469;
	public static int dimenB1 = 2131165317;
	public static int dimenB2 = 2131165470;
	public static int dimenC1 = 2131165318;
	public static int dimenC2 = 2131165471;
	public static int dimenD1 = 2131165319;
	public static int dimenD2 = 2131165472;
	public static int dimenE1 = 2131165332;
	public static int dimenE2 = 2131165473;
	public static int dimenF1 = 2131165333;
	public static int dimenF2 = 2131165474;
	public static int dimenG1 = 2131165334;
	public static int dimenG2 = 2131165475;
	public static int dimenH1 = 2131165360;
	public static int dimenH2 = 2131165476;
	public static int dimenI1 = 2131165361;
	public static int dimenI2 = 2131165477;
	public static int dimenJ1 = 2131165368;
	public static int dimenJ2 = 2131165478;
	public static int dimenK1 = 2131165371;
	public static int dimenK2 = 2131165479;
	public static int dimenL1 = 2131165372;
	public static int dimenL2 = 2131165480;
	public static int dimenM1 = 2131165376;
	public static int dimenM2 = 2131165481;
	public static int dimenN1 = 2131165378;
	public static int dimenN2 = 2131165482;
	public static int dimenO1 = 2131165379;
	public static int dimenO2 = 2131165483;
	public static int dimenP1 = 2131165380;
	public static int dimenP2 = 2131165570;
	public static int dimenQ1 = 2131165381;
	public static int dimenQ2 = 2131165571;
	public static int dimenR1 = 2131165393;
	public static int dimenR2 = 2131165573;
	public static int dimenS1 = 2131165394;
	public static int dimenS2 = 2131165574;
	public static int dimenT1 = 2131165395;
	public static int dimenT2 = 2131165577;
	public static int dimenU1 = 2131165396;
	public static int dimenU2 = 2131165580;
	public static int dimenV1 = 2131165402;
	public static int dimenV2 = 2131165581;
	public static int dimenW1 = 2131165403;
	public static int dimenW2 = 2131165582;
	public static int dimenX1 = 2131165404;
	public static int dimenX2 = 2131165583;
	public static int dimenY1 = 2131165407;
	public static int dimenY2 = 2131165584;
	public static int dimenZ1 = 2131165408;
	public static int dimenZ2 = 2131165585;
	/**
	 * Named ids follow; like the rest, each value is unique within this class.
	 */
	public static int appFont = 2131168000;
	public static int barFont = 2131168001;
	public static int strokeWidth = 2131168002;
	/**
	 * Upper-case names such as this one are plain mutable fields like the others, not final
	 * constants.
	 */
	public static int FONT_CENTURY_GOTHIC = 2131168256;
	public static int MARGIN_S = 2131169024;
}

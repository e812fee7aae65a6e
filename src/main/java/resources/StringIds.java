package resources;

public abstract class StringIds {
    /**
     * Ids must match the packaged string resources. They are not strictly consecutive: stringId8
     * to stringId9 skips one value.
     */
    public static int stringId1 = 2131820599;
    public static int stringId2 = 2131820600;
    public static int stringId3 = 2131820601;
    public static int stringId4 = 2131820602;
    public static int stringId5 = 2131820603;
    public static int stringId6 = 2131820604;
    public static int stringId7 = 2131820605;
    public static int stringId8 = 2131820606;
    public static int stringId9 = 2131820608;
    public static int stringId10 = 2131820609;
    public static int stringId11 = 2131820610;
    public static int stringId12 = 2131820611;
    public static int stringId13 = 2131820612;
    public static int stringId14 = 2131820613;
    public static int stringId15 = 2131820614;
}

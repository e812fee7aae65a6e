/*
 * A static catalog of the species codes, sizes, labels and images that the picker wheels, list
 * rows and unlock checks all index into. The position of an entry in koiIds is its index on the
 * koi wheel, and its position in sizes is its index on the size wheel. Callers cast values out of
 * these raw collections themselves.
 */
package koi.shop;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import aquarium.KoiItem;
import app.core.DrawableIds;
import app.core.StringIds;

public abstract class KoiCatalog 
{
	
	/**
	 * The order here sets the size wheel's order, so index 0 is SMALL, 1 is MEDIUM and 2 is BIG.
	 */
	public static final List sizes = new  ArrayList() {{
		add(KoiItem.Size.SMALL);
		add(KoiItem.Size.MEDIUM);
		add(KoiItem.Size.BIG);
	}};
	
	/**
	 * Also maps CUSTOM, which is not in sizes, so a list row can label a CUSTOM koi even though
	 * the wheel never offers it.
	 */
	public static final Map sizeLabels = new LinkedHashMap() {{
		put(KoiItem.Size.SMALL, StringIds.SIZE_SMALL);
		put(KoiItem.Size.MEDIUM, StringIds.SIZE_MEDIUM);
		put(KoiItem.Size.BIG, StringIds.SIZE_BIG);
		put(KoiItem.Size.CUSTOM, StringIds.SIZE_CUSTOM);
	}};
	
	/**
	 * Every species code the picker offers; KoiUnlockChecker reports any code outside this list as
	 * locked.
	 */
	public static final List koiIds = new ArrayList() {
		{
			add("KOIE03");
			add("KOIE04");
			add("KOIE05");
			add("KOIE06");
			add("KOIE07");
			add("KOIE08");
			add("KOIE09");
			add("KOIE10");
			add("KOIE11");
			add("KOID03");
			add("KOID04");
			add("KOID05");
			add("KOID06");
			add("KOID07");
			add("KOID08");
			add("KOID09");
			add("KOID10");
			add("KOID11");
			add("KOID12");
			add("KOID13");
			add("KOID14");
			add("KOID15");
			add("KOID16");
		}
	};
	
	/**
	 * Codes that need an unlock, all drawn from koiIds; codes in koiIds but not here, such as
	 * "KOIE03", are always available.
	 */
	public static final List lockedKoiIds = new ArrayList() {
		{
			add("KOIE10");
			add("KOIE11");
			add("KOID05");
			add("KOID06");
			add("KOID07");
			add("KOID08");
			add("KOID09");
			add("KOID10");
			add("KOID11");
			add("KOID12");
			add("KOID13");
			add("KOID14");
			add("KOID15");
			add("KOID16");
		}
	};

	/**
	 * One drawable per entry in koiIds; a code missing here would make the (Integer) unboxing in
	 * the wheel adapter or view holder throw.
	 */
	public static final Map koiImages = new LinkedHashMap() {{
		put("KOIE03", DrawableIds.KOI_E03);
		put("KOIE04", DrawableIds.KOI_E04);
		put("KOIE05", DrawableIds.KOI_E05);
		put("KOIE06", DrawableIds.KOI_E06);
		put("KOIE07", DrawableIds.KOI_E07);
		put("KOIE08", DrawableIds.KOI_E08);
		put("KOIE09", DrawableIds.KOI_E09);
		put("KOIE10", DrawableIds.KOI_E10);
		put("KOIE11", DrawableIds.KOI_E11);
		put("KOID03", DrawableIds.KOI_D03);
		put("KOID04", DrawableIds.KOI_D04);
		put("KOID05", DrawableIds.KOI_D05);
		put("KOID06", DrawableIds.KOI_D06);
		put("KOID07", DrawableIds.KOI_D07);
		put("KOID08", DrawableIds.KOI_D08);
		put("KOID09", DrawableIds.KOI_D09);
		put("KOID10", DrawableIds.KOI_D10);
		put("KOID11", DrawableIds.KOI_D11);
		put("KOID12", DrawableIds.KOI_D12);
		put("KOID13", DrawableIds.KOI_D13);
		put("KOID14", DrawableIds.KOI_D14);
		put("KOID15", DrawableIds.KOI_D15);
		put("KOID16", DrawableIds.KOI_D16);
	}};

	
}

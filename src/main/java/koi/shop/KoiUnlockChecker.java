/*
 * Decides whether a species code may be used: unknown codes never, free codes always, locked codes
 * only after a full unlock or a per-code koi pack unlock.
 */
package koi.shop;


import billing.UnlockManager;

public abstract class KoiUnlockChecker 
{

	public static boolean isKoiUnlocked(String koiId)
	{
		if(!KoiCatalog. koiIds.contains(koiId))
		{
			return false;
		}
		
		if(!KoiCatalog.lockedKoiIds.contains(koiId))
		{
			return true;
		}
		
		if(UnlockManager.getInstance().isAllUnlocked())
		{
			return true;
		}

        if(app.unlock.UnlockManager.getInstance().isUnlockedFor("alvara_koi_pack_1", koiId)) {
            return true;
        }
		
		return false;
		
	}
	
}

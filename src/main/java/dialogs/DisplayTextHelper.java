/*
 * Builds display strings from the application context, each formatted through a string resource: a
 * version line from the installed package info and two bait count lines, one from BaitWallet's
 * current count and one from a fixed label.
 */
package dialogs;

import android.content.Context;

import app.aquarium.BaitWallet;
import app.core.StringResIds;

import com.privevel.lwp.alvara.AlvaRaApplication;

public abstract class DisplayTextHelper {

	public static String getVersionText() {
		Context context = AlvaRaApplication.getContext();
		String versionName = "";
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			// The failure is printed and swallowed, so versionName stays empty and the format
			// still gets its one argument.
			e.printStackTrace();
		}
		return context.getString(StringResIds.versionFormat, versionName);
	}

	public static String getBaitCountText() {
		Context context = AlvaRaApplication.getContext();
		String baitCount = String.valueOf(BaitWallet.getInstance().getCount());
		return context.getString(StringResIds.koiCountFormat, baitCount);
	}
	
	public static String getDefaultBaitCountText() {
		Context context = AlvaRaApplication.getContext();
		String baitCountLabel = context.getString(StringResIds.koiCountLabel);
		return context.getString(StringResIds.koiCountFormat, baitCountLabel);
	}
}

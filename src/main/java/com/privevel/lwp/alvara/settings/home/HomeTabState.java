/*
 * Chooses which home tab gets an ad at the next view creation, from the slots visible at onStop
 * and the tab id set by the last navigation click.
 */
package com.privevel.lwp.alvara.settings.home;

import java.util.List;

import resources.StringIds;

public class HomeTabState {
	private int selectedTabId = StringIds.themeCategory;
	private int pendingTabId = 0;

	public int getSelectedTabId() {
		return selectedTabId;
	}

	public void setPendingTabId(int tabId) {
		pendingTabId = tabId;
	}

	/**
	 * Priority goes to the first bound ad's tab, then the pending tab, then the first visible
	 * slot. With no visible slot it resets to the theme tab, and every path clears the pending id.
	 */
	public void update(HomeSettingsFragment fragment) {
		List<Integer> visible = SettingsItemHelper.getVisibleIds(fragment);
		if (visible.isEmpty()) {
			selectedTabId = StringIds.themeCategory;
			pendingTabId = 0;
			return;
		}
		int promotionBoundId = SettingsItemHelper.getFirstBoundId(fragment);
		if (visible.contains(promotionBoundId)) {
			selectedTabId = promotionBoundId;
			pendingTabId = 0;
		} else if (visible.contains(pendingTabId)) {
			selectedTabId = pendingTabId;
			pendingTabId = 0;
		} else {
			selectedTabId = visible.get(0);
			pendingTabId = 0;
		}
	}
}

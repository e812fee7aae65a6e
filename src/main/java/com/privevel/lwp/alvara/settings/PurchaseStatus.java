/*
 * Two-state marker for whether a store item has been bought.
 */
package com.privevel.lwp.alvara.settings;

public enum PurchaseStatus {
	PURCHASED,
	UNPURCHASED
}

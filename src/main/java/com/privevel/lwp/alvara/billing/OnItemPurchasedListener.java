/*
 * Callback interface that receives the product id string of a purchased item.
 */
package com.privevel.lwp.alvara.billing;

public interface OnItemPurchasedListener {
    void onItemPurchased(String productId);
}

package com.privevel.lwp.alvara.settings.store;

import com.privevel.lwp.alvara.settings.PurchaseStatus;

/**
 * Plain field holder for one store entry; store.StoreFragment sets its key.
 */
public class PurchaseItemModel {
    public String key;
    String title;
    String summary;
    PurchaseStatus status;
    int previewImageId;
    float price;
}

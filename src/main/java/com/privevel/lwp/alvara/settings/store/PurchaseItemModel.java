package com.privevel.lwp.alvara.settings.store;

import com.privevel.lwp.alvara.settings.PurchaseStatus;

/**
 * Plain field holder for one store entry, used within this package.
 */
class PurchaseItemModel {
    String key;
    String title;
    String summary;
    PurchaseStatus status;
    int previewImageId;
    float price;
}

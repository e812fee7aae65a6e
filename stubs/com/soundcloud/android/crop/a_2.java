// Stands in for com.soundcloud.android.crop.Crop under its short name a_2: a thin wrapper over the
// served library's Crop (android-crop 1.0.1). d = Crop.of, a = asSquare, c = getIntent, and b gives
// the image picker intent that Crop.pickImage starts (private there).
package com.soundcloud.android.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class a_2 {

    private final Crop crop;

    private a_2(Crop crop) {
        this.crop = crop;
    }

    public static a_2 d(Uri source, Uri destination) {
        return new a_2(Crop.of(source, destination));
    }

    public a_2 a() {
        crop.asSquare();
        return this;
    }

    public Intent c(Context context) {
        return crop.getIntent(context);
    }

    public static Intent b(Activity activity) {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
    }
}

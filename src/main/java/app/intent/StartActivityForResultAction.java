/*
 * Redirect that launches the stored intent through the activity-result host with request code 2,
 * and does nothing when the intent is null.
 */
package app.intent;

import android.content.Intent;

import app.lifecycle.ActivityResultHost;

final class StartActivityForResultAction
        extends IntentRedirect {
    final Intent intent;
    final ActivityResultHost host;

    StartActivityForResultAction(Intent intent, ActivityResultHost host, int coins) {
        super();
        this.intent = intent;
        this.host = host;
    }

    @Override
    public final void redirect() {
        Intent target = this.intent;
        if (target != null) {
            this.host.startActivityForResult(target, 2);
        }

    }
}

/*
 * shoot draws a view tree into a bitmap of the view's own size, writes it as a PNG and prints its
 * path and size. It then walks the tree with printTexts. start calls shoot once for the activity's
 * decor view and, when the newest dialog is showing, once more for that dialog's decor view.
 */
package com.privevel.lwp.alvara.settings;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The settings start: mvn -q test -Dtest=StartShot [-Dstatus=N] [-Dshot=file.png]. Launches AlvaRaSettings
 * (with EXTRA_INITIAL_STATUS N when given), draws the window (and a dialog on top) into a PNG and prints the
 * texts on screen; a dialog shown on top goes into a second PNG (-dialog.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h860dp")
public class StartShot {

	@Test
	public void start() throws Exception {
		Intent intent = new Intent();
		String status = System.getProperty("status");
		// An empty -Dstatus counts as absent. A value that is not an integer makes parseInt throw
		// and fails the run.
		if (status != null && !status.isEmpty()) {
			intent.putExtra("com.privevel.lwp.alvara.EXTRA_INITIAL_STATUS", Integer.parseInt(status));
		}
		AlvaRaSettings settings = Robolectric.buildActivity(AlvaRaSettings.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		// With no -Dshot, the PNG goes to the JVM temp directory.
		String out = System.getProperty("shot", System.getProperty("java.io.tmpdir") + "/alvara-start.png");
		shoot(settings.getWindow().getDecorView(), out);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("DIALOG");
			// If the path does not contain ".png", replace leaves it unchanged, and the dialog
			// shot is written to the same file.
			shoot(dialog.getWindow().getDecorView(), out.replace(".png", "-dialog.png"));
		}
	}

	private static void shoot(View root, String out) throws Exception {
		// createBitmap throws on a zero width or height, so an unmeasured view still gets a 1x1
		// bitmap.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream stream = new FileOutputStream(out)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("PNG " + out + " (" + root.getWidth() + "x" + root.getHeight() + ")");
		printTexts(root);
	}

	private static void printTexts(View view) {
		// isShown is false when the view or any ancestor is hidden, so hidden subtrees are skipped
		// as a whole.
		if (!view.isShown()) {
			return;
		}
		// Empty texts are left out of the printout.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("TEXT " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

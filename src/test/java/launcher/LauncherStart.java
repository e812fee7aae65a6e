package launcher;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privevel.lwp.alvara.AlvaRaActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The launcher start: mvn -q test -Dtest=LauncherStart [-Dhint] [-Dshot=file.png]. Launches AlvaRaActivity
 * as the launcher does (the menu; with -Dhint as the menu's wallpaper button does: the hint), draws the
 * dialog's window into a PNG and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h860dp")
public class LauncherStart {

	@Test
	public void start() throws Exception {
		Intent intent = System.getProperty("hint") == null ? new Intent(Intent.ACTION_MAIN) : new Intent();
		Robolectric.buildActivity(AlvaRaActivity.class, intent).setup();
		View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		String out = System.getProperty("shot", System.getProperty("java.io.tmpdir") + "/alvara-launcher.png");
		try (FileOutputStream stream = new FileOutputStream(out)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("PNG " + out + " (" + root.getWidth() + "x" + root.getHeight() + ")");
		print(root);
	}

	private static void print(View view) {
		if (view instanceof TextView) {
			System.out.println("TEXT " + ((TextView) view).getText());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}

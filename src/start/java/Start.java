/*
 * Builds the home activity through its lifecycle under Robolectric and drains the main looper so
 * the dialogs shown at launch are open. It then prints the visible texts of the activity window
 * and of each shown dialog, and saves each of them as a PNG. Native graphics mode makes draw
 * produce real pixels for the screenshots.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.telnezo.translatemywords.mywords;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Opens the app's launcher as a person would on a first launch, prints the texts of the screen and
 * of each dialog over it, and writes their screenshots to target/start-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		mywords home = Robolectric.buildActivity(mywords.class).setup().get();
		// Runs the queued main-looper messages so dialogs posted during startup are shown before
		// they are listed.
		shadowOf(Looper.getMainLooper()).idle();
		show("Screen", home.getWindow().getDecorView(), "target/start-screen.png");
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = 0; i < dialogs.size(); i++) {
			// Dialogs come in the order they were shown, so with two dialogs the second is printed
			// as "Dialog 2 (on top)".
			String place = i == dialogs.size() - 1 ? " (on top)" : "";
			show("Dialog " + (i + 1) + place, dialogs.get(i).getWindow().getDecorView(),
					"target/start-dialog" + (i + 1) + ".png");
		}
	}

	private static void show(String title, View root, String png) throws Exception {
		System.out.println("== " + title + " ==");
		print(root);
		// The bitmap takes the laid-out size of the view; a view with zero width or height makes
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target directory must exist, or opening the file fails; try-with-resources closes
		// the stream even if compress throws.
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   screenshot: " + png);
	}

	private static void print(View view) {
		// A hidden or gone view is skipped together with all of its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Spinner is tested before ViewGroup because a Spinner is also a ViewGroup; it prints as
		// its selected item followed by v, like a closed dropdown.
		if (view instanceof Spinner) {
			System.out.println("   [" + ((Spinner) view).getSelectedItem() + " v]");
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			// Button extends TextView, so buttons print in brackets and other texts print plain;
			// an empty TextView prints nothing.
			String kind = view instanceof android.widget.Button ? "   [%s]" : "   %s";
			System.out.println(String.format(kind, ((TextView) view).getText()));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

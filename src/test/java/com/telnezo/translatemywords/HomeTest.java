/*
 * Robolectric tests of the home activity. They check that each menu button starts its screen with
 * the right modeType extra and finishes home, that back finishes home, that the first-launch
 * welcome dialog imports the chosen language pair, and that the licence dialog's buy, quit and key
 * paths behave. Each test launches a fresh home and waits for its background work before
 * asserting.
 */
package com.telnezo.translatemywords;

import static com.telnezo.translatemywords.Robo.click;
import static com.telnezo.translatemywords.Robo.nextStarted;
import static com.telnezo.translatemywords.Robo.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.Spinner;

import com.telnezo.translatemywords.activities.database.database;
import com.telnezo.translatemywords.activities.testsheet.TestSheetActivity;
import com.telnezo.translatemywords.menu.options.OptionsActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	private static mywords launch() {
		// setup takes the activity through create, start and resume; settle then waits for its
		// AsyncTasks so dialogs and imports are finished.
		mywords home = Robolectric.buildActivity(mywords.class).setup().get();
		settle();
		return home;
	}

	/**
	 * A null mode means the intent must carry no modeType extra, since getStringExtra returns null
	 * for a missing key.
	 */
	private static void assertOpens(int button, Class<?> screen, String mode) {
		mywords home = launch();
		click(home, button);
		Intent intent = nextStarted(home);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		assertEquals(mode, intent.getStringExtra("modeType"));
		// Home must finish itself after starting the next screen.
		assertTrue(home.isFinishing());
	}

	@Test
	public void testButtonOpensTheTestSheet() {
		assertOpens(R.id.accueilTestMode, TestSheetActivity.class, null);
	}

	@Test
	public void searchButtonOpensTheSearchScreen() {
		assertOpens(R.id.accueilSearchMode, database.class, "Search");
	}

	@Test
	public void databaseButtonOpensTheDatabaseScreen() {
		assertOpens(R.id.accueilDatabaseMode, database.class, "Database");
	}

	@Test
	public void optionsButtonOpensTheOptions() {
		assertOpens(R.id.accueilOptionMode, OptionsActivity.class, null);
	}

	@Test
	public void backEndsHome() {
		mywords home = launch();
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}

	@Test
	public void firstLaunchWelcomeImportsTheChosenPair() {
		mywords home = launch();
		Dialog welcome = ShadowDialog.getShownDialogs().get(0);
		Spinner source = welcome.findViewById(R.id.spinnerselectelangue);
		Spinner target = welcome.findViewById(R.id.spinnerselectelanguedst);
		// The language array holds 52 names.
		assertEquals(52, source.getCount());
		source.setSelection(4); // German
		settle();
		// The target spinner lists only languages that have a word list with the source, so German
		// narrows it to the single choice English.
		assertEquals(1, target.getCount());
		assertEquals("English", target.getSelectedItem());

		click(welcome.findViewById(R.id.closepopupwelcome));
		assertFalse(welcome.isShowing());
		// The chosen pair is stored as spinner indexes in long preferences, 4 for German and 1 for
		// English; -1 would show the key is missing.
		assertEquals(4, PreferenceManager.getDefaultSharedPreferences(home).getLong("sl1", -1));
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(home).getLong("sl2", -1));

		Intent open = new Intent(home, database.class).putExtra("modeType", "Database");
		database screen = Robolectric.buildActivity(database.class, open).setup().get();
		settle();
		// The imported German–English list shows as 12 words in Database mode.
		assertEquals(12, ((ListView) screen.findViewById(R.id.listDatabase)).getAdapter().getCount());
	}

	@Test
	public void secondLaunchShowsNoWelcome() {
		launch();
		int shown = ShadowDialog.getShownDialogs().size();
		launch();
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		// Preferences persist within the test, so the second launch adds exactly one dialog, the
		// licence AlertDialog, and no welcome dialog.
		assertEquals(shown + 1, dialogs.size());
		assertTrue(dialogs.get(shown) instanceof AlertDialog);
	}

	@Test
	public void refusedLicenceOffersToBuy() {
		mywords home = launch();
		// The licence dialog is expected to be showing right after launch.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
		Intent store = nextStarted(home);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The store address is built from the package name.
		assertEquals("market://details?id=com.telnezo.translatemywords", store.getDataString());
		assertTrue(home.isFinishing());
	}

	@Test
	public void refusedLicenceQuitEndsHome() {
		mywords home = launch();
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
		assertTrue(home.isFinishing());
		// Quitting starts no activity.
		assertEquals(null, nextStarted(home));
	}

	@Test
	public void keyOnTheLicenceDialogEndsHome() {
		mywords home = launch();
		// A back key on the licence dialog also finishes home.
		ShadowAlertDialog.getLatestAlertDialog()
				.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
	}
}

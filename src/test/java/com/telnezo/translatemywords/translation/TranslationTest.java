/*
 * Runs the search screen (database) and the add-word screen against a TranslationServer started on
 * a free loopback port before each test, with the translation_service preference pointing at its
 * /translate address. Tests click each screen's translate button and check result fields, toasts
 * and dialogs, including across a rotation and when the connection drops. A dropped connection is
 * simulated by handing a CONNECTIVITY_ACTION intent straight to every receiver the application
 * registered.
 */
package com.telnezo.translatemywords.translation;

import static com.telnezo.translatemywords.Robo.addScreen;
import static com.telnezo.translatemywords.Robo.click;
import static com.telnezo.translatemywords.Robo.rotateDuring;
import static com.telnezo.translatemywords.Robo.searchScreen;
import static com.telnezo.translatemywords.Robo.settle;
import static com.telnezo.translatemywords.Robo.string;
import static com.telnezo.translatemywords.Robo.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.telnezo.translatemywords.R;
import com.telnezo.translatemywords.Robo;
import com.telnezo.translatemywords.activities.database.database;
import com.telnezo.translatemywords.activities.dictionary.AddWordActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/** Both translation screens against the translation stand-in started here on this machine. */
@RunWith(RobolectricTestRunner.class)
public class TranslationTest {

	/**
	 * Started in startTheService and stopped in stopTheService for each test.
	 */
	private HttpServer service;

	@Before
	public void startTheService() throws Exception {
		// Port 0 lets the system pick a free port; the raw word lists are read from a path
		// relative to the working directory.
		service = translationservice.TranslationServer.start(0, new File("src/main/res/raw"));
		String address = "http://" + service.getAddress().getHostString() + ":" + service.getAddress().getPort()
				+ "/translate";
		PreferenceManager.getDefaultSharedPreferences(Robo.context()).edit()
				.putString("translation_service", address).commit();
	}

	@After
	public void stopTheService() {
		// The connection is reported as back before the server stops, undoing any drop a test
		// simulated.
		connectivity(false);
		service.stop(0);
	}

	private static void connectivity(boolean lost) {
		Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
				.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, lost);
		// Calling onReceive on each registered receiver delivers the intent at once on the test
		// thread, with no broadcast queue to run.
		for (ShadowApplication.Wrapper receiver : shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			receiver.getBroadcastReceiver().onReceive(Robo.context(), intent);
		}
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void searchScreenTranslatesAnUnknownWordThenAddsIt() {
		database screen = searchScreen("chien");
		assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.linearLayouttextraduction).getVisibility());
		// The same button first translates, then turns into the add button; the second click adds
		// the word, leaving one entry showing "dog", and the button goes back to translate.
		click(screen, R.id.listviewdefadd2);
		assertEquals("dog", text(screen, R.id.texttraduction));
		assertEquals(string(R.string.button_add_word), text(screen, R.id.listviewdefadd2));

		click(screen, R.id.listviewdefadd2);
		ListView list = screen.findViewById(R.id.listDatabase);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("dog", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.text2)).getText().toString());
		assertEquals(string(R.string.button_translate), text(screen, R.id.listviewdefadd2));
	}

	@Test
	public void addScreenTranslateFillsTheSecondField() {
		AddWordActivity screen = addScreen("chien");
		click(screen, R.id.GetTranslation);
		assertEquals("dog", text(screen, R.id.addWord2));
	}

	@Test
	public void translationFinishesOnTheTurnedScreens() {
		AddWordActivity add = addScreen("chien");
		// The click starts the translation while the screen is being recreated; its dialog must
		// end closed and the result must reach the new instance, on both screens.
		AddWordActivity turned = rotateDuring(add, () -> add.findViewById(R.id.GetTranslation).performClick());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("dog", text(turned, R.id.addWord2));

		database search = searchScreen("chien");
		database turnedSearch = rotateDuring(search, () -> search.findViewById(R.id.listviewdefadd2).performClick());
		assertEquals("dog", text(turnedSearch, R.id.texttraduction));
	}

	@Test
	public void aRefusedWordShowsTheQuotaNoticeOnBothScreens() {
		// "zzz" is in no word list, so the server answers 403, which both screens must report as
		// the quota notice while leaving the result field empty.
		database search = searchScreen("zzz");
		click(search, R.id.listviewdefadd2);
		assertEquals(string(R.string.translation_quota), toast());
		assertEquals("", text(search, R.id.texttraduction));

		AddWordActivity add = addScreen("zzz");
		click(add, R.id.GetTranslation);
		assertEquals(string(R.string.translation_quota), toast());
		assertEquals("", text(add, R.id.addWord2));
	}

	/** The connection drops while the translation runs; a later Translate finds none. */
	private static void assertLostConnectionCancels(Activity screen, int translate, int result) {
		screen.findViewById(translate).performClick();
		// The latest dialog is expected to be the progress dialog the click just opened.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		connectivity(true);
		settle();
		assertFalse(progress.isShowing());
		assertEquals(string(R.string.cancel_traduction_en_cours), toast());
		assertEquals("", text(screen, result));

		// The connection is still reported lost, so a new Translate must refuse at once.
		click(screen, translate);
		assertEquals(string(R.string.no_internet_connection), toast());
	}

	@Test
	public void lostConnectionCancelsTheSearchScreensTranslation() {
		assertLostConnectionCancels(searchScreen("chien"), R.id.listviewdefadd2, R.id.texttraduction);
	}

	@Test
	public void lostConnectionCancelsTheAddScreensTranslation() {
		assertLostConnectionCancels(addScreen("chien"), R.id.GetTranslation, R.id.addWord2);
	}
}

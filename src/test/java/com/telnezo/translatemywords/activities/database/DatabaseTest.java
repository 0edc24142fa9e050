/*
 * Robolectric tests of the database activity in its Database and Search modes: listing an imported
 * pair, prefix search, favourites and their warning texts, the definition panel and its edit,
 * delete, add and translation actions, the language spinners, the menu import, the percent-sign
 * guard and the text-to-speech data check. Helpers open a screen by mode and read list rows
 * through the adapter. Most tests first import the French–English list, languages 0 and 1, with
 * Robo.importPair. The tests read fields of the screen directly, such as databaseList and
 * searchInput.
 */
package com.telnezo.translatemywords.activities.database;

import static com.telnezo.translatemywords.Robo.click;
import static com.telnezo.translatemywords.Robo.importPair;
import static com.telnezo.translatemywords.Robo.language;
import static com.telnezo.translatemywords.Robo.nextStarted;
import static com.telnezo.translatemywords.Robo.settle;
import static com.telnezo.translatemywords.Robo.string;
import static com.telnezo.translatemywords.Robo.toast;
import static com.telnezo.translatemywords.Robo.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.telnezo.translatemywords.R;
import com.telnezo.translatemywords.Robo;
import com.telnezo.translatemywords.activities.dictionary.AddWordActivity;
import com.telnezo.translatemywords.activities.dictionary.EditWordActivity;
import com.telnezo.translatemywords.activities.model.Word;
import com.telnezo.translatemywords.lookup.WordRepository;
import com.telnezo.translatemywords.mywords;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

	static database open(String mode) {
		Intent intent = new Intent(Robo.context(), database.class).putExtra("modeType", mode);
		database screen = Robolectric.buildActivity(database.class, intent).setup().get();
		settle();
		// The screen starts a text-to-speech data check when it opens; taking that intent here
		// lets later nextStarted calls return the intent of the action under test.
		nextStarted(screen); // the text-to-speech data check
		return screen;
	}

	static ListAdapter list(database screen) {
		return screen.databaseList.getAdapter();
	}

	static View row(ListAdapter adapter, int position) {
		// A null convertView makes the adapter inflate a fresh row on each call, so every call
		// returns a new view.
		return adapter.getView(position, null, null);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static void search(database screen, String text) {
		screen.searchInput.setText(text);
		settle();
	}

	/** Opens the definition panel of "chien", the second word found for "ch". */
	static database definitionOfChien() {
		database screen = open("Search");
		search(screen, "ch");
		// Row 1 is "chien" because "chat" comes first for "ch", as
		// searchListsTheWordsStartingWithTheText shows.
		click(row(list(screen), 1).findViewById(R.id.listviewdtb));
		return screen;
	}

	@Test
	public void databaseModeListsEveryWordOfThePairReadably() {
		importPair(0, 1);
		importPair(2, 1);
		ListAdapter adapter = list(open("Database"));
		// Both lists are imported, yet 12 rows are listed, so Database mode shows only the
		// selected pair (French–English by default) and not French's other list.
		assertEquals(12, adapter.getCount());
		View first = row(adapter, 0);
		assertEquals("arbre", text(first, R.id.text1));
		assertEquals("tree", text(first, R.id.text2));
		// The row text must be larger than 10 pixels.
		assertTrue(((TextView) first.findViewById(R.id.text1)).getTextSize() > 10);
	}

	@Test
	public void searchListsTheWordsStartingWithTheText() {
		importPair(0, 1);
		database screen = open("Search");
		// Search mode has no adapter until text is typed.
		assertNull(list(screen));
		search(screen, "ch");
		assertEquals(2, list(screen).getCount());
		assertEquals("chat", text(row(list(screen), 0), R.id.text1));
		assertEquals("chien", text(row(list(screen), 1), R.id.text1));
	}

	@Test
	public void aSearchFinishesOnTheTurnedScreen() {
		importPair(0, 1);
		database screen = open("Search");
		// The text is typed while the search AsyncTask is held, the screen is recreated, and then
		// the task runs; the result must reach the new screen and its progress dialog must be
		// closed.
		database turned = Robo.rotateDuring(screen, () -> screen.searchInput.setText("ch"));
		assertTrue(!turned.progressDialog.isShowing());
		assertEquals(2, list(turned).getCount());
	}

	@Test
	public void favouritesAreSearchedFirstWithWarningsWhenNone() {
		importPair(0, 1);
		database screen = open("Search");
		// With the favourites button clicked, "ch" has words but no favourite and gets one
		// warning, while "zz" has no word at all and gets the other.
		click(screen.findViewById(R.id.affichefavorit));
		search(screen, "ch");
		assertEquals(string(R.string.message_favorit_vide_nlist), screen.warningText.getText().toString());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.linearLayoutavertissement).getVisibility());
		search(screen, "zz");
		assertEquals(string(R.string.message_favorit_vide), screen.warningText.getText().toString());

		// updateWord replaces the stored chat/cat with a copy whose favourite flag is 1.
		WordRepository.getInstance(null, screen).updateWord(new Word(language(0), "chat", language(1), "cat"),
				favourite(new Word(language(0), "chat", language(1), "cat")));
		search(screen, "ch");
		assertEquals(1, list(screen).getCount());
		assertEquals("chat", text(row(list(screen), 0), R.id.text1));
		// Once a favourite matches, the list panel is shown again.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.linearLayoutListDtb).getVisibility());
	}

	private static Word favourite(Word word) {
		word.setFavorite(1);
		return word;
	}

	@Test
	public void favouriteBoxIsStored() {
		importPair(0, 1);
		database screen = open("Database");
		// Ticking the box on the first row stores the favourite at once, and a newly opened screen
		// shows it ticked.
		click(row(list(screen), 0).findViewById(R.id.favorit));
		assertEquals(1, WordRepository.getInstance(null, screen).countFavorites(language(0), language(1)));
		assertTrue(((CheckBox) row(list(open("Database")), 0).findViewById(R.id.favorit)).isChecked());
	}

	@Test
	public void rowClickOpensTheDefinition() {
		importPair(0, 1);
		database screen = definitionOfChien();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.linearLayoutDetaildefinition).getVisibility());
		// The definition panel replaces the list, which is made invisible rather than gone.
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.linearLayoutListDtb).getVisibility());
		assertEquals("chien", screen.definitionText.getText().toString());
		ListAdapter translations = screen.databaseWordList.getAdapter();
		assertEquals(1, translations.getCount());
		assertEquals("dog", text(row(translations, 0), R.id.text1def));
	}

	@Test
	public void definitionEditOpensTheEditScreenWithThePair() {
		importPair(0, 1);
		database screen = definitionOfChien();
		click(row(screen.databaseWordList.getAdapter(), 0).findViewById(R.id.listviewdefedit));
		assertEquals(EditWordActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
		// The pair reaches EditWordActivity through the static pendingWords and pendingLanguages
		// maps under key 0, with language 0, French, as the left side.
		Word word = (Word) database.pendingWords.get(0L);
		assertEquals("chien", word.getWord1());
		assertEquals("dog", word.getWord2());
		assertSame(database.languages.get(0), database.pendingLanguages.get(0L));
	}

	@Test
	public void definitionDeleteAsksThenDeletes() throws Exception {
		importPair(0, 1);
		final database screen = definitionOfChien();
		View delete = row(screen.databaseWordList.getAdapter(), 0).findViewById(R.id.listviewdefdel);
		click(delete);
		Dialog confirmation = ShadowDialog.getLatestDialog();
		click(confirmation.findViewById(R.id.cancelConfirmation));
		// Cancel leaves all 12 pairs in place.
		assertEquals(12, WordRepository.getInstance(null, screen).countAllPairs(language(0), language(1)));

		click(delete);
		click(ShadowDialog.getLatestDialog().findViewById(R.id.okConfirmation));
		// The deletion finishes outside the AsyncTasks, so the test polls until the list panel
		// returns; only "chat" then remains for "ch".
		waitFor(() -> screen.findViewById(R.id.linearLayoutListDtb).getVisibility() == View.VISIBLE);
		assertEquals(1, list(screen).getCount());
		assertEquals("chat", text(row(list(screen), 0), R.id.text1));
	}

	@Test
	public void translationClickSwapsTheLanguagesAndSearchesIt() {
		importPair(0, 1);
		database screen = definitionOfChien();
		click(row(screen.databaseWordList.getAdapter(), 0).findViewById(R.id.listviewdef));
		// Clicking a translation swaps the spinners to English then French and searches that word,
		// so "dog" finds dog/chien.
		assertEquals(1, screen.language1Spinner.getSelectedItemId());
		assertEquals(0, screen.language2Spinner.getSelectedItemId());
		assertEquals("dog", screen.searchInput.getText().toString());
		assertEquals(1, list(screen).getCount());
		View row = row(list(screen), 0);
		assertEquals("dog", text(row, R.id.text1));
		assertEquals("chien", text(row, R.id.text2));
	}

	@Test
	public void definitionAddOpensTheAddScreenWithTheWord() {
		importPair(0, 1);
		database screen = definitionOfChien();
		click(screen, R.id.listviewdefadd);
		Intent add = nextStarted(screen);
		assertEquals(AddWordActivity.class.getName(), add.getComponent().getClassName());
		// The add screen is given the word of the open definition as its first text.
		assertEquals("chien", add.getStringExtra("defaultText1"));
	}

	@Test
	public void backGoesFromTheDefinitionToTheListThenHome() {
		importPair(0, 1);
		database screen = definitionOfChien();
		screen.onBackPressed();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.linearLayoutListDtb).getVisibility());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.linearLayoutDetaildefinition).getVisibility());
		// The first back returns from the definition to the list and starts nothing; the second
		// starts home and finishes this screen.
		assertNull(nextStarted(screen));
		screen.onBackPressed();
		assertEquals(mywords.class.getName(), nextStarted(screen).getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void spinnersNeverMatchSwapAndAreRestored() {
		database screen = open("Database");
		Spinner first = screen.language1Spinner;
		Spinner second = screen.language2Spinner;
		first.setSelection(1);
		settle();
		assertEquals(1, first.getSelectedItemId());
		// Choosing index 1 on the left while the right holds 1 moves the right to 2, so the two
		// spinners never hold the same language.
		assertEquals(2, second.getSelectedItemId());
		click(screen, R.id.buttonSwapDatabase);
		assertEquals(2, first.getSelectedItemId());
		assertEquals(1, second.getSelectedItemId());
		// The swap is saved at once: sl1 becomes 2, and a newly opened Search screen restores 2
		// and 1.
		assertEquals(2, PreferenceManager.getDefaultSharedPreferences(screen).getLong("sl1", -1));

		database again = open("Search");
		assertEquals(2, again.language1Spinner.getSelectedItemId());
		assertEquals(1, again.language2Spinner.getSelectedItemId());
	}

	@Test
	public void menuAddOpensAnEmptyAddScreen() {
		database screen = open("Database");
		// Menu item 2 opens an empty add screen; its languages go through pendingLanguages, key 1
		// for the left and key 2 for the right.
		assertTrue(shadowOf(screen).clickMenuItem(2));
		Intent add = nextStarted(screen);
		assertEquals(AddWordActivity.class.getName(), add.getComponent().getClassName());
		assertEquals("", add.getStringExtra("defaultText1"));
		assertSame(database.languages.get(0), database.pendingLanguages.get(1L));
		assertSame(database.languages.get(1), database.pendingLanguages.get(2L));
	}

	@Test
	public void searchModeHasNoMenu() {
		database screen = open("Search");
		// Search mode either creates no options menu or one with no visible items.
		assertTrue(shadowOf(screen).getOptionsMenu() == null || !shadowOf(screen).getOptionsMenu().hasVisibleItems());
	}

	@Test
	public void menuImportImportsThePairOnceAndCancelOnlyCloses() {
		database screen = open("Database");
		shadowOf(screen).clickMenuItem(1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((Spinner) dialog.findViewById(R.id.spinnerselectelangueimport1)).setSelection(28); // Italian
		settle();
		click(dialog.findViewById(R.id.cancelpopupimport));
		assertTrue(!dialog.isShowing());
		WordRepository repository = WordRepository.getInstance(null, screen);
		assertEquals(0, repository.countAllPairs(language(28), language(1)));

		// The import runs twice, but the German list still shows 12 words afterwards, so a
		// repeated import adds no second copy.
		for (int time = 0; time < 2; time++) {
			shadowOf(screen).clickMenuItem(1);
			dialog = ShadowDialog.getLatestDialog();
			((Spinner) dialog.findViewById(R.id.spinnerselectelangueimport1)).setSelection(4); // German
			settle();
			Spinner partners = dialog.findViewById(R.id.spinnerselectelangueimport2);
			assertEquals(1, partners.getCount());
			assertEquals("English", partners.getSelectedItem());
			click(dialog.findViewById(R.id.okpopupimport));
		}
		screen.language1Spinner.setSelection(4);
		settle();
		assertEquals(12, list(screen).getCount());
		// Selecting German on the left lists the imported words, "baum" first.
		assertEquals("baum", text(row(list(screen), 0), R.id.text1));
	}

	@Test
	public void percentSignShowsTheNoticeAndStartsNoSearch() {
		importPair(0, 1);
		database screen = open("Search");
		search(screen, "%");
		assertEquals(string(R.string.percent_not_allowed), toast());
		// A % shows the notice and leaves the list without an adapter.
		assertNull(list(screen));
	}

	@Test
	public void textToSpeechDataCheckOpensTheInstallerWhenDataIsMissing() {
		ActivityController<database> controller = Robolectric.buildActivity(database.class,
				new Intent().putExtra("modeType", "Search")).setup();
		settle();
		ShadowActivity shadow = shadowOf(controller.get());
		Intent check = shadow.getNextStartedActivity();
		assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.getAction());
		// A FAIL result from the data check makes the screen start the installer action.
		shadow.receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL, null);
		assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadow.getNextStartedActivity().getAction());
	}
}

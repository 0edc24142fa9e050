/*
 * Robolectric tests of the add and edit word screens: saving and then returning to search, the
 * field checks and their messages, the percent-sign notice, language swapping, back navigation,
 * finishing a save across a screen rotation, and keeping a user word apart from an imported word
 * with the same text. The screens get their input through database's static pending maps, as the
 * search screen passes it. Results are checked through WordRepository and the rows listed by a
 * fresh search screen.
 */
package com.telnezo.translatemywords.activities.dictionary;

import static com.telnezo.translatemywords.Robo.addScreen;
import static com.telnezo.translatemywords.Robo.click;
import static com.telnezo.translatemywords.Robo.searchScreen;
import static com.telnezo.translatemywords.Robo.importPair;
import static com.telnezo.translatemywords.Robo.language;
import static com.telnezo.translatemywords.Robo.nextStarted;
import static com.telnezo.translatemywords.Robo.rotateDuring;
import static com.telnezo.translatemywords.Robo.settle;
import static com.telnezo.translatemywords.Robo.string;
import static com.telnezo.translatemywords.Robo.toast;
import static com.telnezo.translatemywords.Robo.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.telnezo.translatemywords.R;
import com.telnezo.translatemywords.Robo;
import com.telnezo.translatemywords.activities.database.database;
import com.telnezo.translatemywords.activities.model.Word;
import com.telnezo.translatemywords.lookup.WordRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddEditWordTest {

	/** The edit screen of the stored pair chien/dog, with the given language on the left. */
	private static EditWordActivity editScreen(int left) {
		importPair(0, 1);
		// Looks up the stored chien/dog pair and takes the first match.
		Word chien = (Word) WordRepository.getInstance(null, Robo.context())
				.searchWordsByPrefix(5, "chien", language(0), language(1)).get(0);
		database.pendingWords.put(Long.valueOf(0), chien);
		// The pending language decides which word of the pair goes in the left field; 1, English,
		// puts "dog" first.
		database.pendingLanguages.put(Long.valueOf(0), language(left));
		EditWordActivity screen = Robolectric.buildActivity(EditWordActivity.class).setup().get();
		settle();
		return screen;
	}

	private static void type(Activity screen, int field, String text) {
		((TextView) screen.findViewById(field)).setText(text);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static long selected(Activity screen, int spinner) {
		return ((Spinner) screen.findViewById(spinner)).getSelectedItemId();
	}

	/** Words listed by the search screen for the French–English pair and the given beginning. */
	private static String listed(String beginning) {
		database screen = searchScreen(beginning);
		ListView list = screen.findViewById(R.id.listDatabase);
		StringBuilder words = new StringBuilder();
		// The adapter is null when nothing is searched, which yields an empty string.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			android.view.View row = list.getAdapter().getView(i, null, list);
			// Rows are joined as word1/word2 with spaces between them, e.g. "chat/cat chien/dog".
			words.append(((TextView) row.findViewById(R.id.text1)).getText()).append('/')
					.append(((TextView) row.findViewById(R.id.text2)).getText()).append(' ');
		}
		return words.toString().trim();
	}

	private static void assertReturnsToSearch(Activity screen) {
		Intent search = nextStarted(screen);
		assertEquals(database.class.getName(), search.getComponent().getClassName());
		assertEquals("Search", search.getStringExtra("modeType"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void addSavesAUserWordThenOpensTheSearchScreen() {
		AddWordActivity screen = addScreen("");
		type(screen, R.id.addWord1, "Maison");
		type(screen, R.id.addWord2, "house");
		type(screen, R.id.addWordPhrase2, "My house is small");
		// Saving stores the word in lower case, so "Maison" is listed as "maison".
		click(screen, R.id.AddWord);
		assertFalse(screen.progressDialog.isShowing());
		assertReturnsToSearch(screen);
		assertEquals(1, WordRepository.getInstance(null, screen).countListOne(language(0), language(1)));
		assertEquals("maison/house", listed("mai"));
	}

	/** Each failed check overwrites the message, so the later checks win. */
	private static void assertValidation(Activity screen, int first, int second, int save) {
		// Each case holds the first field, the second field and the name of the expected message.
		// Trace ("", "d%"): the empty first field sets the word1-empty message, then the bad
		// second field overwrites it, so word2_bad is shown.
		String[][] cases = {
				{ "", "", "message_add_word_vide" },
				{ "", "dog", "message_add_word1_vide" },
				{ "chien", "", "message_add_word2_vide" },
				{ "ch%", "dog", "message_add_word1_bad" },
				{ "chien", "d%", "message_add_word2_bad" },
				{ "ch%", "d%", "message_add_word_bad" },
				{ "", "d%", "message_add_word2_bad" },
				{ "ch%", "", "message_add_word1_bad" },
		};
		for (String[] c : cases) {
			type(screen, first, c[0]);
			type(screen, second, c[1]);
			click(screen, save);
			int message = screen.getResources().getIdentifier(c[2], "string", screen.getPackageName());
			// The inputs are the assertion message, so a failure names the case that broke.
			assertEquals(c[0] + "|" + c[1], String.format(string(message)), toast());
			// A failed check starts no screen.
			assertEquals(null, nextStarted(screen));
		}
	}

	@Test
	public void addChecksBothFields() {
		assertValidation(addScreen(""), R.id.addWord1, R.id.addWord2, R.id.AddWord);
	}

	@Test
	public void addSwapExchangesTheLanguagesThatNeverMatch() {
		AddWordActivity screen = addScreen("");
		click(screen, R.id.addWordButtonSwap);
		// The swap puts English (1) on the left and French (0) on the right; choosing French on
		// the left again moves the right back to English.
		assertEquals(1, selected(screen, R.id.addWordSpinnerLangue1));
		assertEquals(0, selected(screen, R.id.addWordSpinnerLangue2));
		((Spinner) screen.findViewById(R.id.addWordSpinnerLangue1)).setSelection(0);
		settle();
		assertEquals(1, selected(screen, R.id.addWordSpinnerLangue2));
	}

	@Test
	public void percentSignInEitherFieldShowsTheNotice() {
		AddWordActivity add = addScreen("");
		type(add, R.id.addWord1, "a%");
		// The notice appears while typing, before any save; resetting the toasts makes each later
		// check see only a new notice.
		assertEquals(string(R.string.percent_not_allowed), toast());
		type(add, R.id.addWord1, "a");
		org.robolectric.shadows.ShadowToast.reset();
		type(add, R.id.addWord2, "%");
		assertEquals(string(R.string.percent_not_allowed), toast());

		EditWordActivity edit = editScreen(0);
		org.robolectric.shadows.ShadowToast.reset();
		type(edit, R.id.editWord1, "%");
		assertEquals(string(R.string.percent_not_allowed), toast());
		org.robolectric.shadows.ShadowToast.reset();
		type(edit, R.id.editWord2, "b%");
		assertEquals(string(R.string.percent_not_allowed), toast());
	}

	@Test
	public void backOpensTheSearchScreen() {
		AddWordActivity add = addScreen("");
		add.onBackPressed();
		assertReturnsToSearch(add);
		EditWordActivity edit = editScreen(0);
		edit.onBackPressed();
		assertReturnsToSearch(edit);
	}

	@Test
	public void editShowsThePairWithTheChosenLanguageOnTheLeft() {
		EditWordActivity screen = editScreen(1);
		// With English on the left, the fields show "dog" then "chien".
		assertEquals("dog", text(screen, R.id.editWord1));
		assertEquals("chien", text(screen, R.id.editWord2));
		assertEquals("English", ((Spinner) screen.findViewById(R.id.editWordSpinnerLangue1)).getSelectedItem());
		assertEquals("French", ((Spinner) screen.findViewById(R.id.editWordSpinnerLangue2)).getSelectedItem());
	}

	@Test
	public void editReplacesTheStoredPairThenOpensTheSearchScreen() {
		EditWordActivity screen = editScreen(1);
		type(screen, R.id.editWord1, "hound");
		click(screen, R.id.editWord);
		assertFalse(screen.progressDialog.isShowing());
		assertReturnsToSearch(screen);
		// Only the English side changes, so chien/dog becomes chien/hound and chat/cat is
		// untouched.
		assertEquals("chat/cat chien/hound", listed("ch"));
	}

	@Test
	public void saveAndUpdateFinishOnTheTurnedScreen() {
		AddWordActivity add = addScreen("");
		type(add, R.id.addWord1, "maison");
		type(add, R.id.addWord2, "house");
		// The save is clicked while its AsyncTasks are held, the screen turns, and the turned
		// screen must close its progress dialog and open search.
		AddWordActivity turned = rotateDuring(add, () -> add.findViewById(R.id.AddWord).performClick());
		assertFalse(turned.progressDialog.isShowing());
		assertReturnsToSearch(turned);

		EditWordActivity edit = editScreen(1);
		type(edit, R.id.editWord1, "hound");
		EditWordActivity turnedEdit = rotateDuring(edit, () -> edit.findViewById(R.id.editWord).performClick());
		assertFalse(turnedEdit.progressDialog.isShowing());
		assertReturnsToSearch(turnedEdit);
	}

	/** The translations of chien stored for French–English, sorted. */
	private static String translationsOfChien() {
		List<String> words = new ArrayList<>();
		for (Object word : WordRepository.getInstance(null, Robo.context()).searchWordsByPrefix(5, "chien", language(0), language(1))) {
			words.add(((Word) word).getWord2());
		}
		Collections.sort(words);
		return String.join(" ", words);
	}

	@Test
	public void deleteAndEditLeaveTheSamePairInTheOtherListAlone() throws Exception {
		// The user word is inserted before the import, so chien/dog is stored twice, once as a
		// user word and once imported.
		WordRepository.getInstance(null, Robo.context()).insertWord(new Word(language(0), "chien", language(1), "dog", "", ""));
		importPair(0, 1);
		assertEquals("dog dog", translationsOfChien());
		final WordRepository repository = WordRepository.getInstance(new Handler(Looper.getMainLooper()), Robo.context());
		for (Object word : repository.searchWordsByPrefix(5, "chien", language(0), language(1))) {
			if (((Word) word).getList() == 1) {
				repository.deleteWord(0, (Word) word);
			}
		}
		// deleteWord with a main-looper handler finishes outside the AsyncTasks, so the test polls
		// until the user list for French–English is empty.
		waitFor(() -> repository.countListOne(language(0), language(1)) == 0);
		assertEquals("dog", translationsOfChien());

		WordRepository.getInstance(null, Robo.context()).insertWord(new Word(language(0), "chien", language(1), "dog", "", ""));
		EditWordActivity screen = editScreen(0);
		type(screen, R.id.editWord2, "hound");
		click(screen, R.id.editWord);
		// Editing changes one of the two chien/dog pairs and leaves the other as it was.
		assertEquals("dog hound", translationsOfChien());
	}

	@Test
	public void editChecksBothFields() {
		assertValidation(editScreen(0), R.id.editWord1, R.id.editWord2, R.id.editWord);
	}

	@Test
	public void editSwapExchangesFieldsPhraseAndLanguages() {
		EditWordActivity screen = editScreen(0);
		type(screen, R.id.editWordPhrase2, "a phrase");
		click(screen, R.id.editWordButtonSwap);
		assertEquals("dog", text(screen, R.id.editWord1));
		assertEquals("chien", text(screen, R.id.editWord2));
		// The swap exchanges the words and languages and clears the phrase field.
		assertEquals("", text(screen, R.id.editWordPhrase2));
		assertEquals("English", ((Spinner) screen.findViewById(R.id.editWordSpinnerLangue1)).getSelectedItem());

		type(screen, R.id.editWord1, "puppy");
		click(screen, R.id.editWord);
		// After the swap the left field is English, so typing "puppy" turns chien/dog into
		// chien/puppy in the French–English list.
		assertEquals("chat/cat chien/puppy", listed("ch"));
	}
}

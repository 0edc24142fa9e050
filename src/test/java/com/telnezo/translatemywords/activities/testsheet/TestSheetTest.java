/*
 * Robolectric tests of the test sheet. Each test stores words in list 1 or imports a built-in
 * pair, then opens a sheet with the automatic-switch preference set and settles it. It then drives
 * the check (Brepondre), hint (giveResponse), next (NWord) and swap buttons and reads the word
 * under test (MotTestee), the answer field (Reponse), toasts and the static
 * TestSheetActivity.wordCount. Because wordCount and dialog are static, each test reads them right
 * after the sheet it has just opened or changed.
 */
package com.telnezo.translatemywords.activities.testsheet;

import static com.telnezo.translatemywords.Robo.click;
import static com.telnezo.translatemywords.Robo.importPair;
import static com.telnezo.translatemywords.Robo.language;
import static com.telnezo.translatemywords.Robo.nextStarted;
import static com.telnezo.translatemywords.Robo.settle;
import static com.telnezo.translatemywords.Robo.string;
import static com.telnezo.translatemywords.Robo.toast;
import static com.telnezo.translatemywords.Robo.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Spinner;
import android.widget.TextView;

import com.telnezo.translatemywords.R;
import com.telnezo.translatemywords.Robo;
import com.telnezo.translatemywords.activities.model.Word;
import com.telnezo.translatemywords.lookup.WordRepository;
import com.telnezo.translatemywords.mywords;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestSheetTest {

	/** Stores a user word of the first language with its translation in the second. */
	static void store(int first, String word1, int second, String word2) {
		Word word = new Word(language(first), word1, language(second), word2, (byte) 0);
		// Every stored word goes in list 1, the list OptionsTest's own word uses and expects to
		// stay on the sheet once the built-in words are unticked.
		word.setList(1);
		// A null handler is passed here, unlike the delete test's main-looper handler, and the
		// sheet opened afterwards is expected to find the word.
		WordRepository.getInstance(null, Robo.context()).insertWord(word);
	}

	/**
	 * The preference is written with commit(), which writes synchronously, before the activity is
	 * built, so the sheet sees it from creation; settle() runs before the sheet is handed back, so
	 * assertions see the state after start-up.
	 */
	static TestSheetActivity open(boolean automaticSwitch) {
		PreferenceManager.getDefaultSharedPreferences(Robo.context()).edit()
				.putBoolean("switchlangueauto", automaticSwitch).commit();
		TestSheetActivity sheet = Robolectric.buildActivity(TestSheetActivity.class).setup().get();
		settle();
		return sheet;
	}

	static String shown(TestSheetActivity sheet) {
		return ((TextView) sheet.findViewById(R.id.MotTestee)).getText().toString();
	}

	static void answer(TestSheetActivity sheet, String text) {
		((TextView) sheet.findViewById(R.id.Reponse)).setText(text);
	}

	@Test
	public void openingShowsAWordOfThePairInTheFirstLanguage() {
		store(0, "chien", 1, "dog");
		// This pair shares the English side "dog" but has another first language, so it must not
		// be counted: the pair shown on opening holds 1 word.
		store(2, "perro", 1, "dog");
		TestSheetActivity sheet = open(false);
		assertEquals(1, TestSheetActivity.wordCount);
		assertEquals("chien", shown(sheet));
	}

	@Test
	public void emptyPairWithTheBuiltInListOffersTheImport() {
		TestSheetActivity sheet = open(false);
		Dialog popup = ShadowDialog.getLatestDialog();
		assertTrue(popup.isShowing());
		click(popup.findViewById(R.id.cancelpopupimport));
		assertFalse(popup.isShowing());
		assertEquals(0, TestSheetActivity.wordCount);

		// Cancelling imported nothing, so a fresh sheet on the same empty pair offers the import
		// again, with its two spinners preset to the pair.
		sheet = open(false);
		popup = ShadowDialog.getLatestDialog();
		assertEquals("French", ((Spinner) popup.findViewById(R.id.spinnerselectelangueimport1)).getSelectedItem());
		assertEquals("English", ((Spinner) popup.findViewById(R.id.spinnerselectelangueimport2)).getSelectedItem());
		click(popup.findViewById(R.id.okpopupimport));
		// The built-in list for this pair holds 12 words, any one of which may be drawn first.
		assertEquals(12, TestSheetActivity.wordCount);
		assertTrue(Arrays.asList("eau maison chien chat livre soleil pain arbre main jour poisson lait".split(" "))
				.contains(shown(sheet)));
	}

	@Test
	public void withAllListsWordsAddedAfterAnImportAreAskedAndADeleteIsCounted() throws Exception {
		importPair(0, 1);
		store(0, "lune", 1, "moon");
		store(0, "nuage", 1, "cloud");
		TestSheetActivity sheet = open(false);
		// 12 imported words plus the 2 stored after the import give 14.
		assertEquals(14, TestSheetActivity.wordCount);
		// The draw is not fixed, so Next is clicked until one of the two added words shows; the
		// 200-click bound keeps a failing run finite.
		for (int i = 0; i < 200 && !Arrays.asList("lune", "nuage").contains(shown(sheet)); i++) {
			click(sheet, R.id.NWord);
		}
		assertTrue(Arrays.asList("lune", "nuage").contains(shown(sheet)));

		// This delete runs asynchronously, so waitFor polls the pair count until it reaches 13
		// before the sheet is reopened and counts again.
		final WordRepository repository = WordRepository.getInstance(new Handler(Looper.getMainLooper()), Robo.context());
		Word moon = new Word(language(0), "lune", language(1), "moon", (byte) 0);
		moon.setList(1);
		repository.deleteWord(0, moon);
		waitFor(() -> repository.countAllPairs(language(0), language(1)) == 13);
		open(false);
		assertEquals(13, TestSheetActivity.wordCount);
	}

	@Test
	public void checkTellsARightAnswerThenMovesOnAndAWrongOne() {
		store(0, "chien", 1, "dog");
		TestSheetActivity sheet = open(false);
		answer(sheet, "cat");
		click(sheet, R.id.Brepondre);
		assertEquals(string(R.string.bad_response), toast());

		// Surrounding spaces and a capital letter must still count as right. With a single word in
		// the pair, the sheet then clears the answer and draws "chien" again.
		answer(sheet, " Dog ");
		click(sheet, R.id.Brepondre);
		assertEquals(String.format(string(R.string.good_response), "dog"), toast());
		assertEquals("", ((TextView) sheet.findViewById(R.id.Reponse)).getText().toString());
		assertEquals("chien", shown(sheet));
	}

	@Test
	public void hintWritesTheAnswerAndNextDrawsAWord() {
		store(0, "chien", 1, "dog");
		TestSheetActivity sheet = open(false);
		click(sheet, R.id.giveResponse);
		assertEquals("dog", ((TextView) sheet.findViewById(R.id.Reponse)).getText().toString());
		// Next clears the hint from the answer field, and the only word of the pair is drawn
		// again.
		click(sheet, R.id.NWord);
		assertEquals("", ((TextView) sheet.findViewById(R.id.Reponse)).getText().toString());
		assertEquals("chien", shown(sheet));
	}

	@Test
	public void withoutWordsCheckAndNextTellSoAndHintDoesNothing() {
		// With the built-in list off, no import is offered, so the pair stays empty.
		PreferenceManager.getDefaultSharedPreferences(Robo.context()).edit()
				.putBoolean("prendrelistinit", false).commit();
		TestSheetActivity sheet = open(false);
		assertEquals(0, TestSheetActivity.wordCount);
		click(sheet, R.id.Brepondre);
		assertEquals(String.format(string(R.string.empty_database)), toast());
		// The first toast is cleared so the next assertion can only pass on the toast from Next.
		ShadowToast.reset();
		click(sheet, R.id.NWord);
		assertEquals(String.format(string(R.string.empty_database)), toast());
		answer(sheet, "mine");
		// With no word drawn, the hint leaves whatever the user typed.
		click(sheet, R.id.giveResponse);
		assertEquals("mine", ((TextView) sheet.findViewById(R.id.Reponse)).getText().toString());
	}

	@Test
	public void swapExchangesTheLanguagesAndTheWordsSides() {
		store(0, "chien", 1, "dog");
		TestSheetActivity sheet = open(false);
		click(sheet, R.id.modeTestButtonSwap);
		// Swapping exchanges the spinner selections 0 and 1, shows the other side of the same word
		// without recounting, and expects the answer in the first language.
		assertEquals(1, sheet.leftSpinner.getSelectedItemId());
		assertEquals(0, sheet.rightSpinner.getSelectedItemId());
		assertEquals("dog", shown(sheet));
		assertEquals(1, TestSheetActivity.wordCount);
		answer(sheet, "chien");
		click(sheet, R.id.Brepondre);
		assertEquals(String.format(string(R.string.good_response), "chien"), toast());
	}

	@Test
	public void automaticSwitchSometimesSwapsOnNext() {
		store(0, "chien", 1, "dog");
		TestSheetActivity sheet = open(true);
		// The switch happens at random on Next, so up to 40 clicks are made until the left spinner
		// leaves language 0; after that the state must match a manual swap.
		for (int i = 0; i < 40 && sheet.leftSpinner.getSelectedItemId() == 0; i++) {
			click(sheet, R.id.NWord);
		}
		assertEquals(1, sheet.leftSpinner.getSelectedItemId());
		assertEquals(0, sheet.rightSpinner.getSelectedItemId());
		assertEquals("dog", shown(sheet));
	}

	@Test
	public void anotherPairIsCountedAgain() {
		store(0, "chien", 1, "dog");
		store(0, "chien", 2, "perro");
		store(0, "chat", 2, "gato");
		TestSheetActivity sheet = open(false);
		assertEquals(1, TestSheetActivity.wordCount);
		// Choosing item 2 on the right forms a new pair, and settling lets the sheet recount it:
		// "chien" and "chat" make 2, and "chien" is counted again even though it was already
		// counted for the first pair.
		sheet.rightSpinner.setSelection(2);
		settle();
		assertEquals(2, TestSheetActivity.wordCount);
		assertTrue(Arrays.asList("chien", "chat").contains(shown(sheet)));
	}

	@Test
	public void aLoadFinishesOnTheTurnedSheet() {
		store(0, "chien", 1, "dog");
		store(0, "chien", 2, "perro");
		TestSheetActivity sheet = open(false);
		// The pair changes and its load runs while the sheet is being recreated; the load's dialog
		// must end closed and the new instance must show the only word of the new pair.
		TestSheetActivity turned = Robo.rotateDuring(sheet, () -> {
			sheet.rightSpinner.setSelection(2);
			shadowOf(Looper.getMainLooper()).idle();
		});
		assertFalse(TestSheetActivity.dialog.isShowing());
		assertEquals("chien", shown(turned));
	}

	@Test
	public void backOpensHome() {
		TestSheetActivity sheet = open(false);
		sheet.onBackPressed();
		assertEquals(mywords.class.getName(), nextStarted(sheet).getComponent().getClassName());
		assertTrue(sheet.isFinishing());
	}
}

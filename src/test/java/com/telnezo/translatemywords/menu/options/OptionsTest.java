/*
 * Checks that unticking the built-in words option changes what the test sheet draws. A pair is
 * imported and one own word of list 1 added. On the options screen, the second of four entries
 * (key prendrelistinit, ticked at first) is clicked through its ListView, the way a tap would be.
 * Five fresh sheets must then each show only the own word.
 */
package com.telnezo.translatemywords.menu.options;

import static com.telnezo.translatemywords.Robo.importPair;
import static com.telnezo.translatemywords.Robo.language;
import static com.telnezo.translatemywords.Robo.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.CheckBoxPreference;
import android.widget.ListView;
import android.widget.TextView;

import com.telnezo.translatemywords.R;
import com.telnezo.translatemywords.Robo;
import com.telnezo.translatemywords.activities.model.Word;
import com.telnezo.translatemywords.activities.testsheet.TestSheetActivity;
import com.telnezo.translatemywords.lookup.WordRepository;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

	/**
	 * A new sheet is built on each call, so each call is a separate load and draw; the word is
	 * read after settling.
	 */
	private static String testSheetWord() {
		TestSheetActivity sheet = Robolectric.buildActivity(TestSheetActivity.class).setup().get();
		settle();
		return ((TextView) sheet.findViewById(R.id.MotTestee)).getText().toString();
	}

	@Test
	public void untickingTheBuiltInWordsLeavesMyWordsToTheTestSheet() {
		importPair(0, 1);
		Word mine = new Word(language(0), "chaton", language(1), "kitten", (byte) 0);
		mine.setList(1);
		WordRepository.getInstance(null, Robo.context()).insertWord(mine);

		OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class).setup().get();
		settle();
		ListView list = options.getListView();
		assertEquals(4, list.getAdapter().getCount());
		CheckBoxPreference builtIn = (CheckBoxPreference) list.getAdapter().getItem(1);
		assertEquals("prendrelistinit", builtIn.getKey());
		assertEquals(true, builtIn.isChecked());
		// The click passes the item's own view, position and id, as a tap on the row would, and
		// settle() runs before the checkbox is read.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, list.getAdapter().getItemId(1));
		settle();
		assertEquals(false, builtIn.isChecked());

		// Either side is accepted, since the sheet may show the word in either language; with 13
		// words in the pair, five draws in a row would rarely all land on the own word unless the
		// imported words were left out.
		for (int draw = 0; draw < 5; draw++) {
			assertTrue(Arrays.asList("chaton", "kitten").contains(testSheetWord()));
		}
	}
}

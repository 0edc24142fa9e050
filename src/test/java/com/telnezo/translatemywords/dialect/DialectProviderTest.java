/*
 * Tests the static language pairing of DialectProvider, built with the test context just before
 * each static lookup. English pairs with 51 languages, French first and Yiddish last, never
 * itself. Any other language, Japanese here, pairs with English alone.
 */
package com.telnezo.translatemywords.dialect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.telnezo.translatemywords.Robo;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialectProviderTest {

	@Test
	public void englishPairsWithEveryOtherLanguageInLanguageOrder() {
		new DialectProvider(Robo.context());
		String[] dialects = DialectProvider.getDialects("English");
		assertEquals(51, dialects.length);
		assertEquals("French", dialects[0]);
		assertEquals("Spanish", dialects[1]);
		assertEquals("Yiddish", dialects[50]);
		assertFalse(Arrays.asList(dialects).contains("English"));
	}

	@Test
	public void anotherLanguagePairsWithEnglishAlone() {
		new DialectProvider(Robo.context());
		assertArrayEquals(new String[] { "English" }, DialectProvider.getDialects("Japanese"));
	}
}

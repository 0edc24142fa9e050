package com.telnezo.translatemywords.dialect;

import android.content.Context;

import com.telnezo.translatemywords.R;
import com.telnezo.translatemywords.activities.model.Language;
import com.telnezo.translatemywords.activities.model.LanguagePair;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Knows the languages of the application and the built-in word lists that pair them. Each word
 * list is a raw resource named i followed by the two-digit indexes of its languages, e.g. i0100.
 */
public final class DialectProvider {

	/**
	 * These lists are static and shared. Each construction clears and refills both, so readers see
	 * the lists of the last context given.
	 */
	public static List languages = new ArrayList();
	public static List languagePairs = new ArrayList();

	public DialectProvider(Context context) {
		String[] names = context.getResources().getStringArray(R.array.language);
		languages.clear();
		for (int index = 0; index < names.length; index++) {
			// A language's id is its index in the array, and the two digits of a word-list name
			// refer to that index.
			languages.add(new Language(Integer.valueOf(index), names[index]));
		}
		languagePairs.clear();
		for (Field field : R.raw.class.getFields()) {
			String name = field.getName();
			// Only names made of i followed by exactly four digits are word lists; other raw
			// resources are skipped.
			if (name.matches("i\\d{4}")) {
				// For example, i0401 gives a first index of 4 and a second index of 1.
				int first = Integer.parseInt(name.substring(1, 3));
				int second = Integer.parseInt(name.substring(3, 5));
				int resource = context.getResources().getIdentifier(name, "raw", context.getPackageName());
				// An index past the end of the language array throws here, so every word-list name
				// must point at existing languages.
				languagePairs.add(new LanguagePair((Language) languages.get(first),
						(Language) languages.get(second), resource));
			}
		}
	}

	/**
	 * Names of the languages that have a word list with the named language, in language order.
	 */
	public static String[] getDialects(String languageName) {
		List dialects = new ArrayList();
		for (int i = 0; i < languages.size(); i++) {
			Language language = (Language) languages.get(i);
			for (int j = 0; j < languagePairs.size(); j++) {
				LanguagePair pair = (LanguagePair) languagePairs.get(j);
				// The named language may stand on either side of a pair. Languages are compared by
				// identity, names by equals.
				if ((pair.getFirst() == language && pair.getSecond().getName().equals(languageName))
						|| (pair.getSecond() == language && pair.getFirst().getName().equals(languageName))) {
					dialects.add(language.getName());
					// The break keeps a language from being listed twice when several pairs join
					// it to the named language.
					break;
				}
			}
		}
		return (String[]) dialects.toArray(new String[dialects.size()]);
	}
}

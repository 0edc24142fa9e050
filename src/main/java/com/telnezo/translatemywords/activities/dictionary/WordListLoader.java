/*
 * Fills one shared in-memory word list from a bundled text resource chosen by two language
 * indexes. getInstance always returns the same instance and stores the given handler; load runs
 * readWords, turning an IOException into a RuntimeException. readWords finds the LanguagePair
 * matching the indexes in either order, reads its resource as UTF-8 lines of two €-separated words
 * and adds one Word per usable line, and getWords returns that same list, so its contents change
 * on the next load.
 */
package com.telnezo.translatemywords.activities.dictionary;

import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;

import com.telnezo.translatemywords.R;
import com.telnezo.translatemywords.activities.model.Language;
import com.telnezo.translatemywords.activities.model.LanguagePair;
import com.telnezo.translatemywords.activities.model.Word;
import com.telnezo.translatemywords.dialect.DialectProvider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class WordListLoader {

  private static Handler gestionnaire;

  private final static WordListLoader INSTANCE = new WordListLoader();
  private final List words = new ArrayList();
  private final List reverseWords = new ArrayList();

  private boolean loaded = false;

  private WordListLoader() {
    // Exists only to defeat instantiation.
  }

  public static WordListLoader getInstance(Handler handler) {
    gestionnaire = handler;
    return INSTANCE;
  }

  private synchronized void readWords(Resources resources,
      int langIndex1,
      int langIndex2) throws IOException {
    // Fichier par défaut si aucune paire de langues ne correspond
    int listResource = R.raw.i0100;
    Language langue1 = new Language();
    Language langue2 = new Language();
    // Starting from the first pair keeps pair non-null; when nothing matches, the default file is
    // read with that pair's languages.
    LanguagePair pair = (LanguagePair) DialectProvider.languagePairs.get(0);
    // No break: if several pairs match, the last one in the list wins.
    for (final LanguagePair lp: (List<LanguagePair>) DialectProvider.languagePairs) {
      if (lp.getFirst().getIndex() == langIndex1 && lp.getSecond()
          .getIndex() == langIndex2) {
        listResource = lp.getIndex();
        pair = lp;
      }

      if (lp.getSecond().getIndex() == langIndex1 && lp.getFirst()
          .getIndex() == langIndex2) {
        listResource = lp.getIndex();
        pair = lp;
      }

    }

    for (final Language language: (List<Language>) DialectProvider.languages) {
      if (language.getIndex() == langIndex1) {
        langue1 = language;
      }
      if (language.getIndex() == langIndex2) {
        langue2 = language;
      }
    }

    final InputStream ins = resources.openRawResource(listResource);
    final BufferedReader reader = new BufferedReader(
        new InputStreamReader(
            ins,
            "UTF8"));

    words.clear();

    try {
      String ligne;
      // Chaque ligne contient deux mots séparés par le caractère €
      while ((ligne = reader.readLine()) != null) {
        // An empty line splits into an empty array and is skipped; fields past the second are
        // ignored.
        final String[] mots = TextUtils.split(ligne, "€");
        if (mots.length >= 2) {
          Word word = null;
          // The first column goes with the pair's second language when that language has index 1,
          // otherwise with the first; e.g. pair (3,1) gives Word(language 1, mots[0], language 3,
          // mots[1]).
          if (pair.getSecond().getIndex() == 1) {
            word = new Word(
                (pair
                    .getSecond()),
                mots[0]
                    .trim(),
                pair.getFirst(),
                mots[1]
                    .trim(),
                (byte) 0);
          } else {
            word = new Word(
                pair
                    .getFirst(),
                mots[0]
                    .trim(),
                pair.getSecond(),
                mots[1]
                    .trim(),
                (byte) 0);
          }
          word.setList(0);

          // Lines whose second word is blank after trimming are dropped, e.g. "chat€ ".
          if (mots[1].trim().compareTo("") != 0) {
            words
                .add(word);
          }
        }
      }
    } finally {
      reader.close();
    }

    loaded = true;
  }

  public final List getWords() {
    return words;
  }

  public final synchronized void load(Resources resources,
      int langIndex1,
      int langIndex2) {

    try {
      readWords(resources, langIndex1, langIndex2);
    } catch (IOException e) {
      throw new RuntimeException(e);

    }
  }

}

/*
 * Gives the app one shared object that reads, counts, picks at random and changes translation rows
 * through a content provider, and keeps per-language-pair counts in the default shared
 * preferences. getInstance stores the Context and Handler in static fields that every query,
 * insert, cache and delete path reads, so it must be called before any other member is used. Rows
 * are written with the lower language index in Language1, and most queries search in that same
 * sorted order, while queryList accepts either column order. The count readers for all pairs,
 * favourites and list 1 return a cached value and only query when it is missing or not positive;
 * the cache methods always query and overwrite. Random pickers turn such a count into an index
 * into a freshly queried list.
 */
package com.telnezo.translatemywords.lookup;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.telnezo.translatemywords.activities.database.database;
import com.telnezo.translatemywords.activities.dictionary.DictionaryProvider;
import com.telnezo.translatemywords.activities.dictionary.WordListLoader;
import com.telnezo.translatemywords.activities.model.Language;
import com.telnezo.translatemywords.activities.model.Word;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Reads and writes words through the dictionary provider and caches the word counts of each
 * language pair in the default shared preferences.
 */
public final class WordRepository {
  /**
   * Used only by updateWord and by the delete in WordUpdateThread. Reads, inserts and searches go
   * through DictionaryProvider.CONTENT_URI instead.
   */
  public static final Uri contentUri;
  public static final Uri irregularUri;
  /**
   * Projection for every query here, with the same names and order as the table
   * TranslationDbHelper creates.
   */
  private static final String[] columns;
  private static final String[] wordColumns;
  /**
   * One shared object. getInstance returns it every time, only swapping the static context and
   * handler.
   */
  private static final WordRepository instance = new WordRepository();
  /**
   * Read by static and instance methods and by WordUpdateThread. It stays null until getInstance
   * is first called, so any earlier query throws.
   */
  static Context context;
  /**
   * Receives the messages WordUpdateThread posts after a delete, and is handed to WordListLoader
   * during import.
   */
  static Handler handler;

  static {
    contentUri = Uri
        .parse("content://database/com.telnezo.translatemywords.activities.dictionary/DictionaryProvider");
    irregularUri = Uri
        .parse("content://database/com.jigg.memolanguage.activities.dictionary.SearchableDictionary/DictionaryProvider/irregular");
    columns = new String[] { "ID", "Language1", "Word1", "Language2", "Word2", "Type", "Favorit",
        "List", "Phrase1", "Phrase2", "DependanceW1", "DependanceW2", "TypeDependance1",
        "TypeDependance2", "Fault" };
    wordColumns = new String[] { "Language1", "Word1", "Language2", "Word2" };
  }

  /**
   * Always queries every row of the pair and overwrites the count stored under "lz" followed by
   * the lower and then the higher index. For example, languages 3 and 1 give the key "lz13". It
   * returns that size, or -1 when the lookup throws, in which case nothing is stored.
   * Package-private and static so WordUpdateThread can call it after a delete.
   */
  static long cacheAllPairCount( final Language language1, final Language language2 ) {
    long result;
    result = -1L;

    try {
      final SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences( WordRepository.context );
      final Editor editor = sharedpreferences.edit();

      int i, j;
      // swap languages if needed
      if ( language1.getIndex() < language2.getIndex() ) {
        i = language1.getIndex();
        j = language2.getIndex();
      }
      else {
        i = language2.getIndex();
        j = language1.getIndex();
      }

      final List list = queryAllPairs( language1, language2 );

      // Because the key uses the sorted pair, both call orders share one cache entry.
      editor.putLong( "lz" + i + j, list.size() );
      // commit writes synchronously, so later readers in this process see the new value as soon as
      // this returns.
      editor.commit();
      result = list.size();
    }
    catch ( final Exception e ) {
      /* empty */
    }

    return result;
  }

  /**
   * Same refresh as cacheAllPairCount, but for rows with Favorit = 1, stored under "lzf".
   */
  final long cacheFavoriteCount( final Language language1, final Language language2 ) {
    long result;
    result = -1L;

    try {
      final SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences( WordRepository.context );
      final Editor editor = sharedpreferences.edit();

      int i, j;
      // swap languages if needed
      if ( language1.getIndex() < language2.getIndex() ) {
        i = language1.getIndex();
        j = language2.getIndex();
      }
      else {
        i = language2.getIndex();
        j = language1.getIndex();
      }

      final List list = queryFavorites( language1, language2 );

      editor.putLong( "lzf" + i + j, list.size() );
      editor.commit();
      result = list.size();
    }
    catch ( final Exception e ) {
      /* empty */
    }

    return result;
  }

  /**
   * Same refresh for rows with List = 1, stored under "lzlu". queryList matches the pair in either
   * column order.
   */
  final long cacheListOneCount( final Language language1, final Language language2 ) {
    long result;
    result = -1L;

    try {
      final SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences( WordRepository.context );
      final Editor editor = sharedpreferences.edit();

      int i, j;

      // swap languages if needed
      if ( language1.getIndex() < language2.getIndex() ) {
        i = language1.getIndex();
        j = language2.getIndex();
      }
      else {
        i = language2.getIndex();
        j = language1.getIndex();
      }

      final List list = queryList( language1, language2, 1 );

      editor.putLong( "lzlu" + i + j, list.size() );
      editor.commit();
      result = list.size();
    }
    catch ( final Exception e ) {
      /* empty */
    }

    return result;
  }

  /**
   * Same refresh for rows with List = 0, stored under "lzpl". insertWord, importWords, updateWord
   * and WordUpdateThread call this one. The count and random methods call cacheListZeroCount,
   * which does the same work.
   */
  final long cacheListZeroCountValue( final Language language1, final Language language2 ) {
    long result;
    result = -1L;

    try {
      final SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences( WordRepository.context );
      final Editor editor = sharedpreferences.edit();

      int i, j;

      // swap languages if needed
      if ( language1.getIndex() < language2.getIndex() ) {
        i = language1.getIndex();
        j = language2.getIndex();
      }
      else {
        i = language2.getIndex();
        j = language1.getIndex();
      }

      final List list = queryList( language1, language2, 0 );

      editor.putLong( "lzpl" + i + j, list.size() );
      editor.commit();
      result = list.size();
    }
    catch ( final Exception e ) {
      /* empty */
    }

    return result;
  }

  /**
   * Serves as the list-0 count for countListZero, the two combined counts and randomListZeroWord.
   * It never reads the cache, so every call queries and rewrites "lzpl".
   */
  private long cacheListZeroCount( final Language language1, final Language language2 ) {
    long result;
    result = -1L;

    try {
      final SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences( WordRepository.context );
      final Editor editor = sharedpreferences.edit();

      int i, j;

      // swap languages if needed
      if ( language1.getIndex() < language2.getIndex() ) {
        i = language1.getIndex();
        j = language2.getIndex();
      }
      else {
        i = language2.getIndex();
        j = language1.getIndex();
      }
      final List list = queryList( language1, language2, 0 );

      editor.putLong( "lzpl" + i + j, list.size() );
      editor.commit();
      result = list.size();
    }
    catch ( final Exception e ) {
      /* empty */
    }

    return result;
  }

  /**
   * Returns the cached favourite count and only queries when the stored value is absent (read as
   * -1) or not positive. A stored 0 therefore leads to a fresh query on every call. Any exception
   * yields -1.
   */
  private long getFavoriteCount( final Language language1, final Language language2 ) {
    long result;
    result = -1L;

    try {
      final SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences( WordRepository.context );
      final Editor editor = sharedpreferences.edit();

      int i, j;
      // swap languages if needed
      if ( language1.getIndex() < language2.getIndex() ) {
        i = language1.getIndex();
        j = language2.getIndex();
      }
      else {
        i = language2.getIndex();
        j = language1.getIndex();
      }

      result = sharedpreferences.getLong( "lzf" + i + j, -1L );

      // Example: the key is missing, so -1 is read, the query finds 7 favourites, and 7 is stored
      // and returned. The next call reads 7 without querying.
      if ( result <= 0L ) {

        final List list = queryFavorites( language1, language2 );

        result = list.size();
        editor.putLong( "lzf" + i + j, list.size() );
        editor.commit();
      }
    }
    catch ( final Exception e ) {
      result = -1L;
    }

    return result;
  }

  /**
   * Same cache-or-query rule as getFavoriteCount, for list 1 under "lzlu".
   */
  private long getListOneCount( final Language language1, final Language language2 ) {
    long result;
    result = -1L;

    try {
      final SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences( WordRepository.context );
      final Editor editor = sharedpreferences.edit();
      int i, j;

      // swap languages if needed
      if ( language1.getIndex() < language2.getIndex() ) {
        i = language1.getIndex();
        j = language2.getIndex();
      }
      else {
        i = language2.getIndex();
        j = language1.getIndex();
      }

      result = sharedpreferences.getLong( "lzlu" + i + j, -1L );

      if ( result <= 0L ) {
        final List list = queryList( language1, language2, 1 );

        result = list.size();

        editor.putLong( "lzlu" + i + j, list.size() );
        editor.commit();
      }
    }
    catch ( final Exception e ) {
      result = -1L;
    }

    return result;
  }

  /**
   * The sum matches queryFavoritesAndListOne, which concatenates both lists. A list-1 row that is
   * also a favourite is counted and listed twice, so indices stay aligned.
   */
  private long getOneAndFavoriteCount( final Language language1, final Language language2 ) {
    long result;
    result = -1L;

    try {
      result = getListOneCount( language1, language2 ) + getFavoriteCount( language1, language2 );
    }
    catch ( final Exception e ) {
      /* empty */
    }

    return result;
  }

  /**
   * List 1 comes from the cache and list 0 is freshly queried. Together they give the size of
   * queryListZeroAndOne.
   */
  private long getOneAndZeroCount( final Language language1, final Language language2 ) {
    long result;
    result = -1L;

    try {

      result = getListOneCount( language1, language2 ) + cacheListZeroCount( language1, language2 );
    }
    catch ( final Exception e ) {
      /* empty */
    }

    return result;
  }

  /**
   * List 0 freshly queried plus the favourite count, giving the size of queryListZeroAndFavorites.
   */
  private long getZeroAndFavoriteCount( final Language language1, final Language language2 ) {
    long result;
    result = -1L;

    try {

      result = cacheListZeroCount( language1, language2 ) + getFavoriteCount( language1, language2 );
    }
    catch ( final Exception e ) {
      /* empty */
    }

    return result;
  }

  /**
   * Re-queries the whole pair on each call and indexes into the result. An index past the end
   * throws IndexOutOfBoundsException, which the random callers catch.
   */
  private synchronized Word getAllWordAt( final int i, final Language language1, final Language language2 ) {
    final List list = queryAllPairs( language1, language2 );
    return (Word) list.get( i );
  }

  /**
   * Indices cover the list-1 rows first and then the favourites, in the order
   * queryFavoritesAndListOne builds them.
   */
  private synchronized Word getFavoriteOrListOneWordAt( final int i, final Language language1,
      final Language language2 ) {
    final List list = queryFavoritesAndListOne( language1, language2 );
    return (Word) list.get( i );
  }

  private synchronized Word getFavoriteWordAt( final int i, final Language language1,
      final Language language2 ) {
    final List list = queryFavorites( language1, language2 );
    return (Word) list.get( i );
  }

  /**
   * Indices cover the favourites first and then the list-0 rows.
   */
  private synchronized Word getListZeroOrFavoriteWordAt( final int i, final Language language1,
      final Language language2 ) {
    final List list = queryListZeroAndFavorites( language1, language2 );
    return (Word) list.get( i );
  }

  /**
   * Indices cover the list-1 rows first and then the list-0 rows.
   */
  private synchronized Word getListZeroOrOneWordAt( final int i, final Language language1,
      final Language language2 ) {
    final List list = queryListZeroAndOne( language1, language2 );
    return (Word) list.get( i );
  }

  /**
   * j is the List column value to match, 0 or 1 as used in this class.
   */
  private synchronized Word getWordInList( final int i, final Language language1,
      final Language language2, final int j ) {
    final List list = queryList( language1, language2, j );
    return (Word) list.get( i );
  }

  /**
   * Overwrites the shared static context and handler on every call. From then on, delete messages
   * go to the latest caller's handler.
   */
  public static WordRepository getInstance( final Handler handler, final Context context ) {
    WordRepository.context = context;
    WordRepository.handler = handler;
    return WordRepository.instance;
  }

  /**
   * The lower index is matched against Language1 so the filter fits the stored order. The
   * languages are still passed to Word.fromCursor in the caller's order, not the sorted order.
   */
  private static List queryAllPairs( final Language language1, final Language language2 ) {
    Cursor cursor;
    if ( language1.getIndex() < language2.getIndex() ) {
      cursor = WordRepository.context.getContentResolver()
          .query( DictionaryProvider.CONTENT_URI, WordRepository.columns, "Language1 = " +
          language1.getIndex() + " AND Language2 = " + language2.getIndex(), null, null );
    }
    else {
      cursor = WordRepository.context.getContentResolver()
          .query( DictionaryProvider.CONTENT_URI, WordRepository.columns, "Language1 = " +
          language2.getIndex() + " AND Language2 = " + language1.getIndex(), null, null );
    }
    return Word.fromCursor( cursor, 4, language1.getIndex(), language2.getIndex() );

  }

  /**
   * Same cache-or-query rule as getFavoriteCount for all rows of the pair under "lz". Used by
   * countAllPairs and randomAllWord.
   */
  private static long readAllPairCount( final Language language1, final Language language2 ) {
    long result;
    result = -1L;

    try {
      final SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences( WordRepository.context );
      final Editor editor = sharedpreferences.edit();

      int i, j;
      // swap languages if needed
      if ( language1.getIndex() < language2.getIndex() ) {
        i = language1.getIndex();
        j = language2.getIndex();
      }
      else {
        i = language2.getIndex();
        j = language1.getIndex();
      }

      result = sharedpreferences.getLong( "lz" + i + j, -1L );

      if ( result <= 0L ) {
        final List list = queryAllPairs( language1, language2 );

        result = list.size();

        editor.putLong( "lz" + i + j, list.size() );
        editor.commit();
      }

    }
    catch ( final Exception e ) {
      result = -1L;
    }

    return result;
  }

  /**
   * Favourites of the pair, searched with the lower index in Language1 like queryAllPairs.
   */
  private synchronized List queryFavorites( final Language language1, final Language language2 ) {
    Cursor cursor;
    if ( language1.getIndex() < language2.getIndex() ) {
      cursor = WordRepository.context.getContentResolver()
          .query( DictionaryProvider.CONTENT_URI, WordRepository.columns, "Language1 = " +
          language1.getIndex() + " AND Language2 = " + language2.getIndex() +
          " AND Favorit = 1", null, null );
    }
    else {
      cursor = WordRepository.context.getContentResolver()
          .query( DictionaryProvider.CONTENT_URI, WordRepository.columns, "Language1 = " +
          language2.getIndex() + " AND Language2 = " + language1.getIndex() +
          " AND Favorit = 1", null, null );
    }
    return Word.fromCursor( cursor, 4, language1.getIndex(), language2.getIndex() );

  }

  /**
   * The list-1 result comes first and the favourites are appended to it. Indices below the list-1
   * size therefore pick list-1 rows.
   */
  private synchronized List queryFavoritesAndListOne( final Language language1,
      final Language language2 ) {
    final List l1 = queryFavorites( language1, language2 );
    final List l2 = queryList( language1, language2, 1 );
    l2.addAll( l1 );
    return l2;
  }

  /**
   * Matches rows whose List equals i under either column order. Unlike the other queries, it does
   * not depend on the sorted order.
   */
  private synchronized List queryList( final Language language1, final Language language2,
      final int i ) {
    final Cursor cursor = WordRepository.context.getContentResolver()
        .query( DictionaryProvider.CONTENT_URI, WordRepository.columns, "(List = " + i +
        " AND Language1 = " + language1.getIndex() + " AND Language2 = " + language2.getIndex() +
        ") OR (List = " + i + " AND Language1 = " + language2.getIndex() + " AND Language2 = " +
        language1.getIndex() + ")", null, null );
    return Word.fromCursor( cursor, 4, language1.getIndex(), language2.getIndex() );
  }

  /**
   * The favourites come first and the list-0 rows are appended after them.
   */
  private synchronized List queryListZeroAndFavorites( final Language language1,
      final Language language2 ) {
    final List l1 = queryList( language1, language2, 0 );
    final List l2 = queryFavorites( language1, language2 );
    l2.addAll( l1 );
    return l2;
  }

  /**
   * The list-1 rows come first and the list-0 rows are appended after them.
   */
  private synchronized List queryListZeroAndOne( final Language language1, final Language language2 ) {
    final List l1 = queryList( language1, language2, 0 );
    final List l2 = queryList( language1, language2, 1 );
    l2.addAll( l1 );
    return l2;
  }

  /**
   * Narrows the long count to int. A -1 from a failed read passes through unchanged.
   */
  public final synchronized int countAllPairs( final Language language1, final Language language2 ) {
    return (int) readAllPairCount( language1, language2 );
  }

  public final synchronized int countFavorites( final Language language1, final Language language2 ) {
    return (int) getFavoriteCount( language1, language2 );
  }

  public final synchronized int countListOne( final Language language1, final Language language2 ) {
    return (int) getListOneCount( language1, language2 );
  }

  /**
   * Always runs a query, because cacheListZeroCount never reads the cache.
   */
  public final synchronized int countListZero( final Language language1, final Language language2 ) {
    return (int) cacheListZeroCount( language1, language2 );
  }

  public final synchronized int countOneAndFavorites( final Language language1,
      final Language language2 ) {
    return (int) getOneAndFavoriteCount( language1, language2 );
  }

  public final synchronized int countOneAndZero( final Language language1, final Language language2 ) {
    return (int) getOneAndZeroCount( language1, language2 );
  }

  public final synchronized int countZeroAndFavorites( final Language language1,
      final Language language2 ) {
    return (int) getZeroAndFavoriteCount( language1, language2 );
  }

  /**
   * The delete runs on a WordUpdateThread, so this returns before the row is removed. i becomes
   * the thread's mode: 0 posts a message without the word, and any other value attaches the word.
   */
  public final void deleteWord( final int i, final Word word ) {
    new WordUpdateThread( this, word, i ).start();
  }

  /**
   * Loads the word list for the languages at indices i and j and inserts each word that is not
   * already stored. It then refreshes the list-0, all-pairs and list-1 caches for that pair; the
   * favourite count is left as it was. It returns 1 whenever it finishes without throwing.
   */
  public final synchronized int importWords( final Resources resources, final int i, final int j ) {

    final WordListLoader wordlistloader = WordListLoader.getInstance( WordRepository.handler );

    wordlistloader.load( resources, i, j );
    final List list = wordlistloader.getWords();
    final Iterator iterator = list.iterator();
    // This loop ends only through the return below, once the loader's iterator is exhausted.
    do {
      if ( !iterator.hasNext() ) {
        // i and j index database.languages, the same indices handed to the loader.
        final Language language1 = (Language) database.languages.get( i );
        final Language language2 = (Language) database.languages.get( j );

        cacheListZeroCountValue( language1, language2 );
        cacheAllPairCount( language1, language2 );
        cacheListOneCount( language1, language2 );
        return 1;
      }
      final Word word = (Word) iterator.next();
      // swapSides below acts on word1, a new Word, and not on the loader's instance.
      final Word word1 = new Word();
      word1.copyFrom( word );
      word1.setLanguage1( word.getLanguage1() );
      word1.setLanguage2( word.getLanguage2() );

      // Keeps the lower index in Language1. For example, a word loaded with languages 4 and 2 is
      // swapped so Language1 is 2 and its words trade places with it.
      if ( word1.getLanguage1().getIndex() > word1.getLanguage2().getIndex() ) {
        word1.swapSides();
      }
      final ContentValues contentvalues = word1.toContentValues();
      boolean duplicate = false;
      // Finds candidate rows using Word1 as a LIKE pattern with no added wildcard. The check below
      // then confirms a duplicate by exact comparison.
      final Iterator iterator1 = searchWordsByPrefix( 0, word1.getWord1(), word1.getLanguage1(),
          word1.getLanguage2() ).iterator();
      do {
        if ( !iterator1.hasNext() ) {
          break;
        }
        final Word word2 = (Word) iterator1.next();
        // All five fields must match. A row with the same words but a different list number is not
        // a duplicate and gets inserted.
        if ( word1.getLanguage1().getIndex() == word2.getLanguage1().getIndex() &&
            word1.getLanguage2().getIndex() == word2.getLanguage2().getIndex() &&
            word1.getList() == word2.getList() &&
            word1.getWord1().compareTo( word2.getWord1() ) == 0 &&
            word1.getWord2().compareTo( word2.getWord2() ) == 0 ) {
          duplicate = true;
        }
      }
      while ( true );
      // The loop does not stop at the first match. duplicate only needs to become true once to
      // skip the insert.
      if ( !duplicate ) {
        WordRepository.context.getContentResolver()
            .insert( DictionaryProvider.CONTENT_URI, contentvalues );
      }
    }
    while ( true );
  }

  /**
   * Normalises the side order, inserts, then refreshes the all-pairs count and the other counts the
   * new row can affect.
   */
  public final void insertWord( final Word word ) {
    // Mutates the caller's Word in place, so after the call it holds the sorted side order.
    if ( word.getLanguage1().getIndex() > word.getLanguage2().getIndex() ) {
      word.swapSides();
    }

    final ContentValues contentvalues = word.toContentValues();
    WordRepository.context.getContentResolver()
        .insert( DictionaryProvider.CONTENT_URI, contentvalues );
    final Language language1 = word.getLanguage1();
    final Language language2 = word.getLanguage2();
    cacheAllPairCount( language1, language2 );

    // Any list value other than 0 refreshes the list-1 cache.
    if ( word.getList() == 0 ) {
      cacheListZeroCountValue( language1, language2 );
    }
    else {
      cacheListOneCount( language1, language2 );
    }

    // The favourite cache is only refreshed when the new row is a favourite.
    if ( word.getFavorite() == 1 ) {
      cacheFavoriteCount( word.getLanguage1(), word.getLanguage2() );
    }
  }

  /**
   * Maps a random int onto the count. For example, count 5 and nextInt -13 give abs 13 and 13 % 5
   * = 3, so the fourth row is returned. A count of 0 divides by zero, and that ArithmeticException
   * is caught and yields null. So is an index beyond a list that is now shorter than the cached
   * count.
   */
  public final synchronized Word randomAllWord( final Language language1, final Language language2 ) {
    Word word;
    word = null;

    final Random random = new Random();
    final int j = random.nextInt();
    final int i = (int) readAllPairCount( language1, language2 );

    try {
      word = getAllWordAt( Math.abs( j ) % i, language1, language2 );
    }
    catch ( final Exception e ) {
      /* empty */
    }

    return word;
  }

  /**
   * Same selection over the favourites. It returns null when there are none or the lookup fails.
   */
  public final synchronized Word randomFavoriteWord( final Language language1,
      final Language language2 ) {
    Word word;
    word = null;

    final Random random = new Random();
    final int j = random.nextInt();
    final int i = (int) getFavoriteCount( language1, language2 );

    try {
      word = getFavoriteWordAt( Math.abs( j ) % i, language1, language2 );
    }
    catch ( final Exception e ) {
      /* empty */
    }

    return word;
  }

  /**
   * Same selection over list 1, using the cached list-1 count.
   */
  public final synchronized Word randomListOneWord( final Language language1,
      final Language language2 ) {
    Word word;
    word = null;

    final Random random = new Random();
    final int j = random.nextInt();
    final int i = (int) getListOneCount( language1, language2 );
    try {

      word = getWordInList( Math.abs( j ) % i, language1, language2, 1 );
    }
    catch ( final Exception e ) {

    }
    return word;
  }

  /**
   * Same selection over list 0. The count comes from a fresh query, so it matches the list that
   * getWordInList re-queries.
   */
  public final synchronized Word randomListZeroWord( final Language language1,
      final Language language2 ) {
    Word word;
    word = null;

    final Random random = new Random();
    final int j = random.nextInt();

    final int i = (int) cacheListZeroCount( language1, language2 );

    try {
      word = getWordInList( Math.abs( j ) % i, language1, language2, 0 );
    }
    catch ( final Exception e ) {
      /* empty */
    }

    return word;
  }

  /**
   * Same selection over list 1 followed by the favourites, with the summed count covering both
   * parts.
   */
  public final synchronized Word randomOneAndFavoriteWord( final Language language1,
      final Language language2 ) {
    Word word;
    word = null;

    final Random random = new Random();
    final int j = random.nextInt();
    final int i = (int) getOneAndFavoriteCount( language1, language2 );

    try {
      word = getFavoriteOrListOneWordAt( Math.abs( j ) % i, language1, language2 );
    }
    catch ( final Exception e ) {
      /* empty */
    }

    return word;
  }

  /**
   * Same selection over list 1 followed by list 0.
   */
  public final synchronized Word randomOneAndZeroWord( final Language language1,
      final Language language2 ) {
    Word word;
    word = null;

    final Random random = new Random();
    final int j = random.nextInt();
    final int i = (int) getOneAndZeroCount( language1, language2 );

    try {
      word = getListZeroOrOneWordAt( Math.abs( j ) % i, language1, language2 );
    }
    catch ( final Exception e ) {
      /* empty */
    }

    return word;
  }

  /**
   * Same selection over the favourites followed by list 0.
   */
  public final synchronized Word randomZeroAndFavoriteWord( final Language language1,
      final Language language2 ) {
    Word word;
    word = null;

    final Random random = new Random();
    final int j = random.nextInt();
    final int i = (int) getZeroAndFavoriteCount( language1, language2 );

    try {
      word = getListZeroOrFavoriteWordAt( Math.abs( j ) % i, language1, language2 );
    }
    catch ( final Exception e ) {
      /* empty */
    }

    return word;
  }

  /**
   * The pattern is matched against whichever column holds language1's word: Word1 when language1
   * has the lower index, otherwise Word2. Results are sorted by that column. The pattern is bound
   * as an argument, while the indices are concatenated into the filter.
   */
  public final synchronized List searchFavoriteWords( final String pattern, final Language language1,
      final Language language2 ) {
    Cursor cursor;
    if ( language1.getIndex() < language2.getIndex() ) {
      cursor = WordRepository.context.getContentResolver()
          .query( DictionaryProvider.CONTENT_URI, WordRepository.columns, "Word1 LIKE ? AND " +
          "Language1 = " + language1.getIndex() + " AND Language2 = " + language2.getIndex() +
          " AND Favorit = 1", new String[] { pattern }, "Word1 asc" );
    }
    else {
      cursor = WordRepository.context.getContentResolver()
          .query( DictionaryProvider.CONTENT_URI, WordRepository.columns, "Word2 LIKE ? AND " +
          "Language1 = " + language2.getIndex() + " AND Language2 = " + language1.getIndex() +
          " AND Favorit = 1", new String[] { pattern }, "Word2 asc" );
    }
    return Word.fromCursor( cursor, 9, language1.getIndex(), language2.getIndex() );

  }

  /**
   * pattern is used as a raw LIKE pattern, so the caller adds any wildcards. type is passed
   * straight through to Word.fromCursor.
   */
  public final synchronized List searchWordsByPrefix( final int type, final String pattern,
      final Language language1, final Language language2 ) {
    // Uses the same column choice as searchFavoriteWords, without the favourite filter.
    Cursor cursor;
    if ( language1.getIndex() < language2.getIndex() ) {
      cursor = WordRepository.context.getContentResolver()
          .query( DictionaryProvider.CONTENT_URI, WordRepository.columns, "Word1 LIKE ? AND " +
          "Language1 = " + language1.getIndex() + " AND Language2 = " + language2.getIndex(),
          new String[] { pattern }, "Word1 asc" );
    }
    else {
      cursor = WordRepository.context.getContentResolver()
          .query( DictionaryProvider.CONTENT_URI, WordRepository.columns, "Word2 LIKE ? AND " +
          "Language1 = " + language2.getIndex() + " AND Language2 = " + language1.getIndex(),
          new String[] { pattern }, "Word2 asc" );
    }
    return Word.fromCursor( cursor, type, language1.getIndex(), language2.getIndex() );
  }

  /**
   * oldWord identifies the existing rows of its list, and newWord supplies the new values. Both are
   * normalised to stored order first, so the filter matches the stored columns.
   */
  public final int updateWord( final Word oldWord, final Word newWord ) {
    // Both arguments are swapped in place when needed, so callers see the sorted order afterwards.
    if ( oldWord.getLanguage1().getIndex() > oldWord.getLanguage2().getIndex() ) {
      oldWord.swapSides();
    }

    if ( newWord.getLanguage1().getIndex() > newWord.getLanguage2().getIndex() ) {
      newWord.swapSides();
    }

    final ContentValues contentvalues = newWord.toContentValues();

    // Matches on the old Word1, Word2 and List bound as arguments, plus the old language indices.
    // Every matching row receives all of newWord's values. The 1 returned below does not depend on
    // how many rows changed.
    WordRepository.context.getContentResolver()
        .update( WordRepository.contentUri, contentvalues, "Word1 = ? AND Word2 = ? AND List = ? AND " +
        "Language1 = " + oldWord.getLanguage1().getIndex() + " AND Language2 = " +
        oldWord.getLanguage2().getIndex(), new String[] { oldWord.getWord1(), oldWord.getWord2(),
        String.valueOf( oldWord.getList() ) } );
    // The list counts are refreshed too, since newWord may move the row to the other list.
    cacheFavoriteCount( newWord.getLanguage1(), newWord.getLanguage2() );
    cacheListZeroCountValue( newWord.getLanguage1(), newWord.getLanguage2() );
    cacheListOneCount( newWord.getLanguage1(), newWord.getLanguage2() );
    return 1;
  }
}

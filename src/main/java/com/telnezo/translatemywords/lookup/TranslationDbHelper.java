/*
 * Creates and versions the local SQLite file holding one translation table. Moving to any newer
 * version drops that table and recreates it empty, so stored rows are lost.
 */
package com.telnezo.translatemywords.lookup;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class TranslationDbHelper extends SQLiteOpenHelper {
  public TranslationDbHelper( final Context context ) {
    // Version 5 is passed here. Raising it makes onUpgrade run on existing installs.
    super( context, "table_traduction.db", null, 5 );
  }

  @Override
  public final void onCreate( final SQLiteDatabase sqlitedatabase ) {
    sqlitedatabase.execSQL( "CREATE TABLE table_traduction (ID INTEGER PRIMARY KEY AUTOINCREMENT, "
        + "Language1 INTEGER, Word1 TEXT NOT NULL, Language2 INTEGER, Word2 TEXT NOT NULL, "
        + "Type INTEGER, Favorit INTEGER, List INTEGER, Phrase1 TEXT NOT NULL, Phrase2 TEXT NOT NULL, "
        + "DependanceW1 INTEGER, DependanceW2 INTEGER, TypeDependance1 INTEGER, "
        + "TypeDependance2 INTEGER, Fault INTEGER);" );
  }

  @Override
  public final void onUpgrade( final SQLiteDatabase sqlitedatabase, final int oldVersion, final int newVersion ) {
    sqlitedatabase.execSQL( "DROP TABLE IF EXISTS table_traduction" );
    onCreate( sqlitedatabase );
  }
}

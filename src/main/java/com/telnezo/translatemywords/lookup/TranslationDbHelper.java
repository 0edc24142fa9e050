package com.telnezo.translatemywords.lookup;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Schema owner for the word table. The column order matches WordRepository.columns.
 */
public final class TranslationDbHelper extends SQLiteOpenHelper {
  public TranslationDbHelper( final Context context ) {
    // Bumping this version number runs onUpgrade on existing installs.
    super( context, "table_traduction.db", null, 5 );
  }

  @Override
  public final void onCreate( final SQLiteDatabase sqlitedatabase ) {
    final StringBuilder stringbuilder = new StringBuilder();
    final StringBuilder stringbuilder3 = stringbuilder.append( "CREATE TABLE " ).append( "table_traduction" ).append( " " );
    final StringBuilder stringbuilder2 = new StringBuilder();
    // Phrase1 and Phrase2 are NOT NULL like both words. Inserts must always supply them.
    stringbuilder3.append( stringbuilder2.append( "(" ).append( "ID" ).append( " INTEGER PRIMARY KEY AUTOINCREMENT, " ).append( "Language1" ).append( " INTEGER, " )
        .append(
            "Word1" ).append( " TEXT NOT NULL, " ).append( "Language2" ).append( " INTEGER, " )
        .append( "Word2" ).append( " TEXT NOT NULL, " ).append( "Type" ).append( " INTEGER, " )
        .append( "Favorit" ).append( " INTEGER, " ).append( "List" ).append( " INTEGER, " )
        .append(
            "Phrase1" ).append( " TEXT NOT NULL, " ).append( "Phrase2" ).append( " TEXT NOT NULL" )
        .append( ", " ).append( "DependanceW1" ).append( " INTEGER, " ).append( "DependanceW2" )
        .append( " INTEGER, " ).append( "TypeDependance1" ).append( " INTEGER, " )
        .append( "TypeDependance2" ).append( " INTEGER, " ).append( "Fault" ).append( " INTEGER" )
        .append( ");" ).toString() );
    sqlitedatabase.execSQL( stringbuilder3.toString() );
  }

  /**
   * Upgrading drops the table and recreates it empty, so every stored word, favourite and list
   * mark is lost whatever the old version was. The cached counts in preferences are not cleared
   * here.
   */
  @Override
  public final void onUpgrade( final SQLiteDatabase sqlitedatabase, final int i, final int j ) {
    final StringBuilder stringbuilder = new StringBuilder();
    stringbuilder.append( "DROP TABLE IF EXISTS " ).append( "table_traduction" );
    sqlitedatabase.execSQL( stringbuilder.toString() );
    final StringBuilder stringbuilder1 = new StringBuilder();
    final StringBuilder stringbuilder3 = stringbuilder1.append( "CREATE TABLE " ).append( "table_traduction" ).append( " " );
    final StringBuilder stringbuilder2 = new StringBuilder();
    // This must stay identical to the statement in onCreate, or upgraded and fresh installs get
    // different schemas.
    stringbuilder3.append( stringbuilder2.append( "(" ).append( "ID" ).append( " INTEGER PRIMARY KEY AUTOINCREMENT, " ).append( "Language1" ).append( " INTEGER, " )
        .append(
            "Word1" ).append( " TEXT NOT NULL, " ).append( "Language2" ).append( " INTEGER, " )
        .append( "Word2" ).append( " TEXT NOT NULL, " ).append( "Type" ).append( " INTEGER, " )
        .append( "Favorit" ).append( " INTEGER, " ).append( "List" ).append( " INTEGER, " )
        .append(
            "Phrase1" ).append( " TEXT NOT NULL, " ).append( "Phrase2" ).append( " TEXT NOT NULL" )
        .append( ", " ).append( "DependanceW1" ).append( " INTEGER, " ).append( "DependanceW2" )
        .append( " INTEGER, " ).append( "TypeDependance1" ).append( " INTEGER, " )
        .append( "TypeDependance2" ).append( " INTEGER, " ).append( "Fault" ).append( " INTEGER" )
        .append( ");" ).toString() );
    sqlitedatabase.execSQL( stringbuilder3.toString() );
  }
}

/*
 * Exposes the translation database through a ContentProvider. The static UriMatcher gives the base
 * content path code 0 and the same path with a numeric segment code 1. Insert and query pick their
 * table from that code, while delete and update always work on the translation table. The platform
 * calls onCreate, which builds the database helper, before any other method.
 */
package com.telnezo.translatemywords.activities.dictionary;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.telnezo.translatemywords.lookup.TranslationDbHelper;

// Content provider over the translation table and the irregular verbs table
public class DictionaryProvider extends ContentProvider {

	// The authority string associated with the DictionaryProvider
	public static String authority = "database";

	// The full content URI associated with the DictionaryProvider
	public static final Uri CONTENT_URI = Uri.parse("content://" + authority
			+ "/com.telnezo.translatemywords.activities."
			+ "dictionary/DictionaryProvider");

	/**
	 * Example: ".../DictionaryProvider" matches 0 and ".../DictionaryProvider/12" matches 1. Any
	 * other uri gives NO_MATCH, which makes insert and query throw.
	 */
	private static final UriMatcher uriMatcher;

	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(authority,
				"com.telnezo.translatemywords.activities."
				+ "dictionary/DictionaryProvider", 0);
		uriMatcher.addURI(authority,
				"com.telnezo.translatemywords.activities."
				+ "dictionary/DictionaryProvider/#", 1);
	}

	private TranslationDbHelper dbHelper;

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// The uri is ignored here, so the selection alone decides which rows are removed.
		return db.delete("table_traduction", selection,
				selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	// Insert a row in the translation table, or in the irregular verbs
	// table when the uri has an id
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String tableName = "";
		switch (uriMatcher.match(uri)) {
		case 0:
			tableName = "table_traduction";
			break;
		case 1:
			tableName = "table_irregular";
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// The row id returned by db.insert is dropped, and the uri passed in is returned
		// unchanged.
		db.insert(tableName, null, values);
		// Observers of this uri are told of the change, and that includes cursors returned by
		// query.
		getContext().getContentResolver().notifyChange(uri, null);
		return uri;
	}

	@Override
	public boolean onCreate() {
		dbHelper = new TranslationDbHelper(getContext());
		return true;
	}

	// Query the table that matches the uri
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String tableName = "";
		switch (uriMatcher.match(uri)) {
		case 0:
			tableName = "table_traduction";
			break;
		case 1:
			tableName = "table_irregular";
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		Cursor c = db.query(tableName, projection, selection, selectionArgs,
				null, null, sortOrder);
		// Registering the cursor on the uri is what lets the notifyChange in insert reach its
		// holders.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		return db.update("table_traduction", values, selection,
				selectionArgs);
	}

}

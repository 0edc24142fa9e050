/*
 * Represents one translation entry: a word and phrase on each of two language sides, plus type,
 * favorite, list, dependency and fault fields. fromCursor builds entries from a query cursor,
 * reading columns by fixed position and resolving language ids through the static
 * database.languages list, and toContentValues turns an entry back into named column values. The
 * setters and most constructors lower-case the words, and swapSides exchanges the two sides in
 * place. The no-arg constructor and fromCursor both need database.languages filled first.
 */
package com.telnezo.translatemywords.activities.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.telnezo.translatemywords.activities.database.database;

import java.util.ArrayList;

public final class Word
{
    private int           id;
    private Language      language1;
    private String        word1;
    private Language      language2;
    private String        word2;
    private int           type;
    private int           favorite;
    private int           list;
    private String        phrase1;
    private String        phrase2;
    private int           dependance1;
    private int           dependance2;
    private int           typeDependance1;
    private int           typeDependance2;
    private int           fault;

    public Word()
    {
        // Defaults to the first two entries of database.languages, so that list must hold at least
        // two languages before this runs.
        language1 = (Language)database.languages.get(0);
        word1 = "";
        language2 = (Language)database.languages.get(1);
        word2 = "";
        id = 0;
        type = 0;
        favorite = 0;
        list = 0;
        phrase1 = "";
        phrase2 = "";
        // -1 is the default for both dependency types in every constructor, while the dependency
        // words default to 0.
        typeDependance1 = -1;
        typeDependance2 = -1;
        dependance1 = 0;
        dependance2 = 0;
        fault = 0;
    }

    /**
     * This constructor keeps the words' case as given and leaves id at 0.
     */
    public Word(Language language1, String word1, Language language2, String word2)
    {
        this.language1 = language1;
        this.word1 = word1;
        this.language2 = language2;
        this.word2 = word2;
        type = 0;
        favorite = 0;
        list = 0;
        phrase1 = "";
        phrase2 = "";
        typeDependance1 = -1;
        typeDependance2 = -1;
        dependance1 = 0;
        dependance2 = 0;
        fault = 0;
    }

    // The byte parameter only selects this overload, which lower-cases both words.
    public Word(Language language1, String word1, Language language2, String word2, byte lowerCase)
    {
        this.language1 = language1;
        this.word1 = word1.toLowerCase();
        this.language2 = language2;
        this.word2 = word2.toLowerCase();
        type = 0;
        favorite = 0;
        list = 0;
        phrase1 = "";
        phrase2 = "";
        typeDependance1 = -1;
        typeDependance2 = -1;
        dependance1 = 0;
        dependance2 = 0;
        fault = 0;
    }

    public Word(Language language1, String word1, Language language2, String word2, String phrase1, String phrase2)
    {
        this.language1 = language1;
        // As in the byte overload, the words are lower-cased; the phrases are kept as given, and
        // list starts at 1 here instead of 0.
        this.word1 = word1.toLowerCase();
        this.language2 = language2;
        this.word2 = word2.toLowerCase();
        type = 0;
        favorite = 0;
        list = 1;
        this.phrase1 = phrase1;
        this.phrase2 = phrase2;
        typeDependance1 = -1;
        typeDependance2 = -1;
        dependance1 = 0;
        dependance2 = 0;
        fault = 0;
    }

    public final Language getLanguage1()
    {
        return language1;
    }

    public final void setFavorite(int favorite)
    {
        this.favorite = favorite;
    }

    /**
     * Copies every field except the two languages, which keep their current values on this object.
     */
    public final void copyFrom(Word word)
    {
        this.word1 = word.word1;
        this.word2 = word.word2;
        this.id = word.id;
        this.type = word.type;
        this.favorite = word.favorite;
        this.list = word.list;
        this.phrase1 = word.phrase1;
        this.phrase2 = word.phrase2;

        typeDependance1 = word.typeDependance1;
        typeDependance2 = word.typeDependance2;

        dependance1 = word.dependance1;
        dependance2 = word.dependance2;

        fault = word.fault;
    }

    public final void setLanguage1(Language language1)
    {
        this.language1 = language1;
    }

    public final void setWord1(String word1)
    {
        // Lower-casing uses the default locale, and a null word throws NullPointerException.
        this.word1 = word1.toLowerCase();
    }

    public final String getWord1()
    {
        return word1;
    }

    public final void setList(int list)
    {
        this.list = list;
    }

    public final void setLanguage2(Language language2)
    {
        this.language2 = language2;
    }

    public final void setWord2(String word2)
    {
        this.word2 = word2.toLowerCase();
    }

    public final Language getLanguage2()
    {
        return language2;
    }

    public final void setPhrase1(String phrase1)
    {
        this.phrase1 = phrase1;
    }

    public final String getWord2()
    {
        return word2;
    }

    public final void setPhrase2(String phrase2)
    {
        this.phrase2 = phrase2;
    }

    public final int getFavorite()
    {
        return favorite;
    }

    @Override
    public final boolean equals(Object object)
    {
        boolean result = true;
        if (this == object)
        {
            return result;
        }
        else if (!(object instanceof Word))
        {
            return false;
        }
        else
        {
            Word word = (Word)object;
            // Languages are compared by reference and phrases are not compared, so two entries
            // that differ only in their phrases count as equal.
            result = id == word.id &&
                             word1.compareTo(word.word1) == 0 &&
                             language1 == word.language1 &&
                             language2 == word.language2 &&
                             word2.compareTo(word.word2) == 0 &&
                             type == word.type &&
                             favorite == word.favorite &&
                             list == word.list &&
                             typeDependance1  == word.typeDependance1 &&
                             typeDependance2  == word.typeDependance2 &&
                             dependance1  == word.dependance1 &&
                             dependance2  == word.dependance2 &&
                             fault       == word.fault;
            return result;
        }
    }

    public final int getList()
    {
        return list;
    }

    public final String getPhrase1()
    {
        return phrase1;
    }

    public final String getPhrase2()
    {
        return phrase2;
    }

    public final ContentValues toContentValues()
    {
        ContentValues contentvalues = new ContentValues();
        // Languages are stored as their index rather than as objects; fromCursor turns such ints
        // back into Language objects through database.languages.
        contentvalues.put("Language1", Integer.valueOf(language1.getIndex()));
        contentvalues.put("Word1", word1);
        contentvalues.put("Language2", Integer.valueOf(language2.getIndex()));
        contentvalues.put("Word2", word2);
        contentvalues.put("Type", Integer.valueOf(type));
        contentvalues.put("Favorit", Integer.valueOf(favorite));
        contentvalues.put("List", Integer.valueOf(list));

        contentvalues.put("TypeDependance1", Integer.valueOf(typeDependance1));
        contentvalues.put("TypeDependance2", Integer.valueOf(typeDependance2));

        contentvalues.put("DependanceW1", Integer.valueOf(dependance1));
        contentvalues.put("DependanceW2", Integer.valueOf(dependance2));

        contentvalues.put("Phrase1", phrase1);
        contentvalues.put("Phrase2", phrase2);
        contentvalues.put("Fault", Integer.valueOf(fault));
        return contentvalues;
    }

    /**
     * Exchanges word, language, phrase and both dependency fields between the sides; id, type,
     * favorite, list and fault stay put, so calling it twice restores the entry.
     */
    public final void swapSides()
    {
        String tempWord     = word1;
        Language     tempLang     = language1;
        String tempPhrase1  = phrase1;
        int    tempTypeDep1 = typeDependance1;
        int    tempDep1     = dependance1;

        word1           = word2;
        language1            = language2;
        word2           = tempWord;
        language2            = tempLang;
        phrase1         = phrase2;
        phrase2         = tempPhrase1;
        typeDependance1 = typeDependance2;
        typeDependance2 = tempTypeDep1;
        dependance1     = dependance2;
        dependance2     = tempDep1;
    }

    @Override
    public final String toString()
    {
        return "ID : " + id + "\nWord : " + word1 + " : " + word2 + language1.toString() + language2.toString() + String.valueOf(favorite);
    }

    // For type 4, only the first row per distinct source (or target) word is kept.
    public static ArrayList fromCursor(Cursor cursor, int type, int leftSpinnerPosition, int rightSpinnerPosition)
    {
        // words is the result, while filteredWords holds one key per kept row and is used only
        // when type is 4.
        ArrayList words = new ArrayList();
        ArrayList filteredWords = new ArrayList();
        if (cursor.moveToFirst())
        {
            do
            {
                // Both the row and its filter key start from the no-arg constructor's defaults,
                // and the cursor values then overwrite the row's fields.
                Word word = new Word();
                Word filterWord = new Word();
                // Columns are read by position: 0 id, 1 and 3 language ids, 2 and 4 words, 5 type,
                // 6 favorite, 7 list, 8 and 9 phrases, 10 and 11 dependency words, 12 and 13
                // dependency types, 14 fault.
                word.id = cursor.getInt(0);
                word.language1 = (Language)database.languages.get(cursor.getInt(1));
                // setWord1 and setWord2 lower-case the stored text, so "Chat" and "chat" later
                // count as the same key.
                word.setWord1(cursor.getString(2));
                word.language2 = (Language)database.languages.get(cursor.getInt(3));
                word.setWord2(cursor.getString(4));
                word.type = cursor.getInt(5);
                word.favorite = cursor.getInt(6);
                word.list = cursor.getInt(7);
                word.phrase1 = cursor.getString(8);
                word.phrase2 = cursor.getString(9);

                word.typeDependance1 = cursor.getInt(12);
                word.typeDependance2 = cursor.getInt(13);

                word.dependance1 = cursor.getInt(10);
                word.dependance2 = cursor.getInt(11);

                word.fault = cursor.getInt(14);

                // The key copies only the languages and one word, and its other fields keep
                // constructor defaults, so equals effectively compares just that word and language
                // pair.
                filterWord.language1 = word.language1;
                filterWord.language2 = word.language2;

                // A lower left spinner position makes word1 the key, otherwise word2 is used, e.g.
                // left 0 and right 2 key on word1.
                if (leftSpinnerPosition < rightSpinnerPosition)
                {
                    filterWord.setWord1(word.word1);
                    filterWord.setWord2("");
                }
                else
                {
                    filterWord.setWord1("");
                    filterWord.setWord2(word.word2);
                }

                if (type == 4)
                {
                    // contains relies on Word.equals and scans every kept key for each row; e.g.
                    // rows (chat, cat) then (chat, kitty) with the same languages, keyed on word1,
                    // keep only the first.
                    if (!filteredWords.contains(filterWord))
                    {
                        filteredWords.add(filterWord);
                        words.add(word);
                    }
                }
                else
                {
                    words.add(word);
                }
            }
            while (cursor.moveToNext());
        }
        // The cursor is closed once read, so callers must not reuse it; a cursor with no rows
        // yields an empty list.
        if (cursor != null && !cursor.isClosed())
        {
            cursor.close();
        }
        return words;
    }

}

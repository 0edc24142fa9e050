/*
 * Runs a word search off the UI thread and shows the result in the activity. onPreExecute fixes
 * the query and result type from the search field, favorite checkbox and mode; doInBackground
 * stores the page index, queries WordRepository and may set tracking; onPostExecute reads those
 * same activity fields to pick a screen. Page 1 loads the translations of one given word for the
 * definition view, and any other page runs the list search. State passes through fields of the
 * activity, so the three steps rely on running in this order on one task.
 */
package com.telnezo.translatemywords.activities.database;

import android.os.AsyncTask;

import com.telnezo.translatemywords.R;
import com.telnezo.translatemywords.activities.model.Language;
import com.telnezo.translatemywords.activities.model.Word;
import com.telnezo.translatemywords.lookup.WordRepository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class SearchTask extends AsyncTask
{
    database activity;

    SearchTask(database databaseActivity)
    {
        activity = databaseActivity;
    }

    @Override
    protected final void onPreExecute()
    {
        // The typed text gets a trailing %, but in Search mode an empty field makes the query the
        // empty string instead, e.g. "ch" gives "ch%" and "" gives "".
        activity.pendingQuery = activity.searchInput.getText().toString() + "%";
        if(activity.mode.compareTo("Search") == 0 && activity.searchInput.getText().toString().compareTo("") == 0)
        {
            activity.pendingQuery = "";
        }
        // resultType 0 means a favorites search and is chosen only when the favorite box is
        // checked in Search mode; every other case is 1, a plain word search.
        if(activity.favoriteChecked && activity.mode.compareTo("Search") == 0)
        {
            activity.resultType = 0;
        } else
        {
            activity.resultType = 1;
        }
    }

    @Override
    protected final Object doInBackground(Object... params)
    {
        List searchResult = new ArrayList();
        // params[0] must be an Integer; 1 selects the single-word lookup and any other value the
        // list search, and params[1] is read only for 1.
        activity.pageIndex = ((Integer)params[0]);
        switch(activity.pageIndex)
        {
        default:
            // tracking is reset on each run and set only when the favorites search came back empty
            // and the fallback search was used instead.
            activity.tracking = false;
            if(activity.resultType == 0)
            {
                searchResult = WordRepository.getInstance(activity.handler, activity.getApplicationContext()).searchFavoriteWords(activity.pendingQuery, (Language)database.languages.get((int)activity.language1Spinner.getSelectedItemId()), (Language)database.languages.get((int)activity.language2Spinner.getSelectedItemId()));
                if(searchResult.size() == 0)
                {
                    activity.tracking = true;
                    searchResult = WordRepository.getInstance(activity.handler, activity.getApplicationContext()).searchWordsByPrefix(4, activity.pendingQuery, (Language)database.languages.get((int)activity.language1Spinner.getSelectedItemId()), (Language)database.languages.get((int)activity.language2Spinner.getSelectedItemId()));
                }
            } else
            {
                searchResult = WordRepository.getInstance(activity.handler, activity.getApplicationContext()).searchWordsByPrefix(4, activity.pendingQuery, (Language)database.languages.get((int)activity.language1Spinner.getSelectedItemId()), (Language)database.languages.get((int)activity.language2Spinner.getSelectedItemId()));
            }
            break;

        case 1:
            Word firstWord = (Word)params[1];
            // The search term comes from the side whose spinner id is lower, e.g. ids 0 and 3 look
            // up word1, while ids 3 and 0 look up word2.
            if((int)activity.language1Spinner.getSelectedItemId() < activity.language2Spinner.getSelectedItemId())
            {
                searchResult = WordRepository.getInstance(activity.handler, activity.getApplicationContext()).searchWordsByPrefix(5, firstWord.getWord1(), (Language)database.languages.get((int)activity.language1Spinner.getSelectedItemId()), (Language)database.languages.get((int)activity.language2Spinner.getSelectedItemId()));
            } else
            {
                searchResult = WordRepository.getInstance(activity.handler, activity.getApplicationContext()).searchWordsByPrefix(5, firstWord.getWord2(), (Language)database.languages.get((int)activity.language1Spinner.getSelectedItemId()), (Language)database.languages.get((int)activity.language2Spinner.getSelectedItemId()));
            }
            break;
        }
        return searchResult;
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        List searchResult = (List)obj;
        // Closes the dialog that a recreated screen shows while this search runs.
        activity.dismissProgress();
        switch(activity.pageIndex)
        {
        default:
            // An empty search field in Search mode always ends on the warning screen, whatever the
            // query returned.
            if(activity.mode.compareTo("Search") == 0 && activity.searchInput.getText().toString().compareTo("") == 0)
            {
                activity.showWarningMode();
            } else
            if(activity.resultType == 1)
            {
                // For a plain search, no rows switches to translation mode, while any rows fill
                // databaseList with an adapter that also serves as its click listener.
                if(searchResult.size() == 0)
                {
                    activity.showTranslationMode();
                } else
                {
                    FavoriteListAdapter wordListAdapter = new FavoriteListAdapter(activity, searchResult);
                    activity.databaseList.setAdapter(wordListAdapter);
                    activity.databaseList.setOnItemClickListener(wordListAdapter);
                    activity.showSearchMode();
                }
            } else
            if(activity.tracking)
            {
                if(searchResult.size() == 0)
                {
                    activity.warningText.setText(activity.getResources().getString(R.string.message_favorit_vide));
                } else
                {
                    activity.warningText.setText(activity.getResources().getString(R.string.message_favorit_vide_nlist));
                }
                activity.showWarningMode();
            } else
            if(activity.mode.compareTo("Search") == 0 && activity.searchInput.getText().toString().compareTo("") == 0)
            {
                activity.showWarningMode();
            } else
            {
                FavoriteListAdapter wordListAdapter = new FavoriteListAdapter(activity, searchResult);
                activity.databaseList.setAdapter(wordListAdapter);
                activity.databaseList.setOnItemClickListener(wordListAdapter);
                activity.showSearchMode();
            }
            break;

        case 1:
            List wordStringList = new ArrayList();
            // Uses the same lower-id rule as doInBackground to pick which side of the first result
            // goes into definitionText; this branch expects at least one result, since element 0
            // is read before the loop.
            if((int)activity.language1Spinner.getSelectedItemId() < activity.language2Spinner.getSelectedItemId())
            {
                activity.definitionText.setText(((Word)searchResult.get(0)).getWord1());
                for(Iterator searchResultIt = searchResult.iterator(); searchResultIt.hasNext();)
                {
                    Word newWord = (Word)searchResultIt.next();
                    wordStringList.add(newWord.getWord2());
                }

            } else
            {
                activity.definitionText.setText(((Word)searchResult.get(0)).getWord2());
                for(Iterator searchResultIt = searchResult.iterator(); searchResultIt.hasNext();)
                {
                    Word newWord = (Word)searchResultIt.next();
                    wordStringList.add(newWord.getWord1());
                }

            }
            WordListAdapter wordListAdapter = new WordListAdapter(activity, activity, searchResult);
            activity.databaseWordList.setAdapter(wordListAdapter);
            activity.showDefinitionMode();
            break;
        }
    }
}

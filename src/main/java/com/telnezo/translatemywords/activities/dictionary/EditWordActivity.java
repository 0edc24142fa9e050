/*
 * Lets the user edit a stored word pair. onCreate reads the pending word and the selected language
 * from the database screen's shared state. It orders the two sides so the selected language comes
 * first, then fills the inputs and a spinner pair that offers only those two languages. saveEdit
 * validates the inputs and starts an UpdateDatabaseTask with the original and edited words. That
 * task is static, so after a rotation it can be handed to the new instance; onUpdateFinished then
 * closes the dialog and goes back to the search screen.
 */
package com.telnezo.translatemywords.activities.dictionary;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.telnezo.translatemywords.R;
import com.telnezo.translatemywords.activities.database.database;
import com.telnezo.translatemywords.activities.model.Language;
import com.telnezo.translatemywords.activities.model.Word;
import com.telnezo.translatemywords.spinners.SpinnerPairController;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class EditWordActivity extends Activity {

	private AdView adView;

	private RelativeLayout adLayout;

	EditText word1Input;

	EditText word2Input;

	EditText phraseInput;

	private Spinner langSpinner1;

	private Spinner langSpinner2;

	SpinnerPairController languageSelector;

	/**
	 * The language chosen on the previous screen; the side written in it is shown first.
	 */
	private Language lang;

	/**
	 * Languages in display order. saveEdit copies these fields, not the spinner selections, into
	 * the edited word.
	 */
	Language language1 = new Language();

	Language language2 = new Language();

	private Button editButton;

	private Button swapButton;

	final Handler handler = new EditWordHandler(this);

	/**
	 * Static, so it outlives the instance across a configuration change.
	 */
	private static UpdateDatabaseTask editTask;

	ProgressDialog progressDialog;

	private boolean ready = false;

	/**
	 * Static word being edited. saveEdit sends it as the first element of the task's array.
	 */
	static Word originalWord = new Word();

	private static Word editWord;

	public static final Uri contentUri = Uri.parse("content://searchableDictionary/com.jigg.memolanguage.activities.dictionary.SearchableDictionary/DictionaryProvider");

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onBackPressed() {
		// Opens the database screen in search mode and finishes this screen, so it is not left
		// behind on the back stack.
		Intent i = new Intent();
		i.putExtra("modeType", "Search");
		i.setClass(this, database.class);
		startActivity(i);
		finish();
	}

	// Called once the update is stored: closes its dialog and returns to the search screen
	final void onUpdateFinished() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		onBackPressed();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retrieve relevant data and set up all buttons and spinners
		setContentView(R.layout.editword);
		word1Input = (EditText) findViewById(R.id.editWord1);
		word2Input = (EditText) findViewById(R.id.editWord2);
		phraseInput = (EditText) findViewById(R.id.editWordPhrase2);
		// Any exception while reading the pending word switches to the fallback: a blank word,
		// languages reloaded from the resource array, and the first two languages with the first
		// one selected, which keeps the original order below.
		try {
			originalWord = (Word) database.pendingWords.get(0L);
			language1 = originalWord.getLanguage1();
			language2 = originalWord.getLanguage2();
			lang = (Language) database.pendingLanguages.get(0L);
		} catch (Exception e) {
			originalWord = new Word();
			database.loadLanguages(getApplicationContext(), getResources()
					.getStringArray(R.array.language));
			language1 = (Language) database.languages.get(0);
			language2 = (Language) database.languages.get(1);
			lang = (Language) database.languages.get(0);
		}
		List<Language> languages = new ArrayList<Language>();
		// Example: a word stored as A then B, opened with B selected, takes the else branch. The
		// inputs show word2 then word1, the phrase input shows phrase1, and language1 and
		// language2 become B and A.
		if (language1.getIndex() == lang.getIndex()) {
			languages.add(language1);
			languages.add(language2);
			word1Input.setText(originalWord.getWord1());
			word2Input.setText(originalWord.getWord2());
			phraseInput.setText(originalWord.getPhrase2());
		} else {
			languages.add(language2);
			languages.add(language1);
			word1Input.setText(originalWord.getWord2());
			word2Input.setText(originalWord.getWord1());
			phraseInput.setText(originalWord.getPhrase1());
			Language previousLanguage1 = originalWord.getLanguage1();
			language1 = language2;
			language2 = previousLanguage1;
			// saveEdit later builds the edited word from a copy of originalWord, so originalWord
			// is swapped here as well.
			originalWord.swapSides();
		}
		editButton = (Button) findViewById(R.id.editWord);
		editButton.setOnClickListener(new EditWordClickListener(this));
		langSpinner1 = (Spinner) findViewById(R.id.editWordSpinnerLangue1);
		langSpinner2 = (Spinner) findViewById(R.id.editWordSpinnerLangue2);
		languageSelector = new SpinnerPairController(this, langSpinner1,
				langSpinner2);
		languageSelector.populate(languages);
		swapButton = (Button) findViewById(R.id.editWordButtonSwap);
		swapButton.setOnClickListener(new SwapFieldsClickListener(this));
		langSpinner1.setOnItemSelectedListener(new FirstLanguageSelectedListener(this));
		langSpinner2.setOnItemSelectedListener(new SecondLanguageSelectedListener(this));
		word1Input.addTextChangedListener(new EditWordTextWatcher(this));
		word2Input.addTextChangedListener(new AnswerTextWatcher(this));
		// A task retained through onRetainNonConfigurationInstance is rebound to this instance,
		// and its progress dialog is shown again on this screen.
		final Object object = getLastNonConfigurationInstance();
		if (object != null) {
			if (object instanceof UpdateDatabaseTask) {
				editTask = (UpdateDatabaseTask) object;
				editTask.activity = this;
				progressDialog = ProgressDialog.show(this, "",
						getResources().getString(R.string.init_database), true);
			}
		}
		// Create an ad view at the bottom of the screen
		adView = new AdView(this, AdSize.a, "YOUR_AD_UNIT_ID");
		adLayout = (RelativeLayout) findViewById(R.id.pubedit);
		// Add the adView to it
		adLayout.addView(adView);
		// Initiate a generic request to load it with an ad
		AdRequest request = new AdRequest();
		request.b("TEST_DEVICE_ID");
		adView.loadAd(request);
		ready = true;
	}

	@Override
	public void onDestroy() {
		adView.a();
		super.onDestroy();
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		// Only a running task is handed over; any other state yields null.
		if (editTask != null) {
			if (editTask.getStatus() == AsyncTask.Status.RUNNING) {
				return editTask;
			}
		}
		return null;
	}

	protected final void saveEdit() {
		boolean isCorect = true;
		String msg = "";
		editWord = new Word();
		editWord.copyFrom(originalWord);
		editWord.setLanguage1(language1);
		editWord.setLanguage2(language2);
		editWord.setWord1(word1Input.getText().toString().trim());
		editWord.setWord2(word2Input.getText().toString().trim());
		editWord.setPhrase2(phraseInput.getText().toString().trim());
		// Each failing check overwrites msg, so the last match wins. The order of priority is:
		// both containing %, both empty, % in word2, % in word1, empty word2, empty word1.
		// Example: an empty word1 with "a%b" in word2 shows the word2 % message.
		if (editWord.getWord1().compareTo("") == 0) {
			isCorect = false;
			msg = getResources().getString(R.string.message_add_word1_vide);
		}
		if (editWord.getWord2().compareTo("") == 0) {
			isCorect = false;
			msg = getResources().getString(R.string.message_add_word2_vide);
		}
		if (editWord.getWord1().contains("%")) {
			isCorect = false;
			msg = getResources().getString(R.string.message_add_word1_bad);
		}
		if (editWord.getWord2().contains("%")) {
			isCorect = false;
			msg = getResources().getString(R.string.message_add_word2_bad);
		}
		if (editWord.getWord1().compareTo("") == 0
				&& editWord.getWord2().compareTo("") == 0) {
			isCorect = false;
			msg = getResources().getString(R.string.message_add_word_vide);
		}
		if (editWord.getWord1().contains("%")
				&& editWord.getWord2().contains("%")) {
			isCorect = false;
			msg = getResources().getString(R.string.message_add_word_bad);
		}
		if (isCorect == false) {
			Toast.makeText(this, String.format(msg + "%s", ""),
					Toast.LENGTH_SHORT).show();
		} else {
			// The task receives the original word first and the edited word second.
			Word[] words = { originalWord, editWord };
			if (editTask != null) {
				// A tap while the task is running is ignored; otherwise a fresh task replaces the
				// finished one.
				if (editTask.getStatus() == AsyncTask.Status.RUNNING) { return; }
				editTask = null;
				editTask = new UpdateDatabaseTask(this);
				editTask.execute(words);
			} else {
				editTask = new UpdateDatabaseTask(this);
				editTask.execute(words);
			}
		}
	}
}

package com.telnezo.translatemywords.activities.dictionary;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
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

/**
 * Screen for entering a word pair in two languages, translating the first word online and saving
 * the pair. Back and a finished save both return to search mode.
 */
public class AddWordActivity extends Activity {

	private AdView adView;

	private RelativeLayout adLayout;

	private EditText word1;

	EditText word2;

	private EditText phraseWord2;

	private Spinner langSpinner1;

	private Spinner langSpinner2;

	SpinnerPairController languageSelector;

	private Button addButton;

	private Button translateButton;

	private Button swapButton;

	final Handler handler = new AddWordHandler(this);

	private static boolean dataLoaded = false;

	private Language language1 = new Language();
	private Language language2 = new Language();

	private boolean enabled = true;

	/**
	 * Static, so it is shared by every instance and stays true after the first onCreate. The
	 * button listeners check it before acting.
	 */
	static boolean ready = false;

	/**
	 * Static so that a running save outlives a recreated instance;
	 * onRetainNonConfigurationInstance hands it over.
	 */
	private static AddWordTask addWordTask;

	static TranslateWordTask translationTask;

	ProgressDialog progressDialog;

	/**
	 * Written by ConnectivityReceiver from each connectivity broadcast. startTranslation refuses
	 * to start a translation while it is true.
	 */
	static boolean noConnectivity;

	private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onBackPressed() {
		returnToSearch();
	}

	/**
	 * Finishing after starting the search screen keeps this screen off the back stack.
	 */
	public final void returnToSearch() {
		Intent i = new Intent();
		i.putExtra("modeType", "Search");
		i.setClass(this, database.class);
		startActivity(i);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addword);

		// Retrieve the objects for the words and language spinners
		word1 = (EditText) findViewById(R.id.addWord1);
		word2 = (EditText) findViewById(R.id.addWord2);
		phraseWord2 = (EditText) findViewById(R.id.addWordPhrase2);
		// Retrieve the languages to be displayed, as selected previously, or
		// the default languages if none have been selected before
		try {
			// Keys 1L and 2L hold the two languages chosen earlier. If reading them throws, the
			// language list is reloaded and its first two entries are used instead.
			language1 = (Language) database.pendingLanguages.get(1L);
			language2 = (Language) database.pendingLanguages.get(2L);
		} catch (Exception e) {
			database.loadLanguages(getApplicationContext(), getResources().getStringArray(R.array.language));
			language1 = (Language) database.languages.get(0);
			language2 = (Language) database.languages.get(1);
		}
		// Retrieve the word passed as an Intent to this Activity
		Intent i = getIntent();
		String defaultText1 = i.getStringExtra("defaultText1");
		// Set up the add word button
		addButton = (Button) findViewById(R.id.AddWord);
		addButton.setOnClickListener(new AddWordClickListener(this));
		// Set up the translate button
		translateButton = (Button) findViewById(R.id.GetTranslation);
		translateButton.setOnClickListener(new TranslateClickListener(this));
		// Set up the language spinners
		langSpinner1 = (Spinner) findViewById(R.id.addWordSpinnerLangue1);
		langSpinner2 = (Spinner) findViewById(R.id.addWordSpinnerLangue2);
		languageSelector = new SpinnerPairController(this, langSpinner1, langSpinner2);
		languageSelector.populate(database.languages);
		// Selections are positions in the list populated just above, so populate must come first.
		languageSelector.setSelections(language1.getIndex(), language2.getIndex());
		// Set up the button that swaps the selected languages
		swapButton = (Button) findViewById(R.id.addWordButtonSwap);
		swapButton.setOnClickListener(new SwapClickListener(this));
		// Set up the language spinner listeners
		langSpinner1.setOnItemSelectedListener(new Language1SelectedListener(this));
		langSpinner2.setOnItemSelectedListener(new Language2SelectedListener(this));
		// Enable the use of the buttons
		ready = true;
		// Warn about a % sign in the first field
		word1.addTextChangedListener(new Word1TextWatcher(this));
		// The text is set after the watcher is attached, so a default text containing % also
		// triggers the warning.
		word1.setText(defaultText1);
		// Warn about a % sign in the second field
		word2.addTextChangedListener(new Word2TextWatcher(this));
		// Paired with unregisterReceiver in onDestroy; each registration must be matched by one
		// unregister.
		registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		// Reacquire the database update and translation tasks in the case they were suspended because of a configuration change
		final Object object = getLastNonConfigurationInstance();
		// Only one task can be handed over, and onRetainNonConfigurationInstance prefers the save.
		// The task now reports to this instance, which shows the progress dialog again.
		if (object != null) {
			if (object instanceof AddWordTask) {
				addWordTask = (AddWordTask) object;
				addWordTask.activity = this;
				progressDialog = ProgressDialog.show(this, "",
						getResources().getString(R.string.access_database_update), true);
			}
			if (object instanceof TranslateWordTask) {
				translationTask = (TranslateWordTask) object;
				translationTask.activity = this;
				progressDialog = ProgressDialog.show(this, "",
						getResources().getString(R.string.traduction_en_cours), true);
			}
		}
		// Create an ad view at the bottom of the screen
		adView = new AdView(this, AdSize.a, "YOUR_AD_UNIT_ID");
		adLayout = (RelativeLayout) findViewById(R.id.pubadd);
		// Add the adView to it
		adLayout.addView(adView);
		// Initiate a generic request to load it with an ad
		AdRequest request = new AdRequest();
		request.b("TEST_DEVICE_ID");
		adView.loadAd(request);
	}

	@Override
	public void onDestroy() {
		adView.a();
		super.onDestroy();
		this.unregisterReceiver(connectivityReceiver);
	}

	// Hand a running database update or translation task over to the
	// instance recreated after a configuration change
	@Override
	public Object onRetainNonConfigurationInstance() {
		// If both tasks are running, only the save is handed over.
		if (addWordTask != null) {
			if (addWordTask.getStatus() == AsyncTask.Status.RUNNING) {
				return addWordTask;
			}
		}
		if (translationTask != null) {
			if (translationTask.getStatus() == AsyncTask.Status.RUNNING) {
				return translationTask;
			}
		}
		return null;
	}

	// Start the translation of the first word into the second language
	protected final void startTranslation() {
		// The spinner item id is used directly as an index into database.languages, so the
		// spinners must be filled from that list in the same order.
		int i = ((int) langSpinner1.getSelectedItemId());
		Language language1 = (Language) database.languages.get(i);
		i = ((int) langSpinner2.getSelectedItemId());
		Language language2 = (Language) database.languages.get(i);
		Word word = new Word(language1, word1.getText().toString().trim(), language2, word2.getText().toString().trim());
		word.setList(1);
		if (word1.getText().toString().compareTo("") == 0) {
			// Appending "%s" and formatting with "" yields the plain message: "Empty" + "%s" gives
			// "Empty".
			Toast.makeText(
					this,
					String.format(getResources().getString(R.string.message_add_word1_vide) + "%s", ""),
					Toast.LENGTH_SHORT).show();
		} else if (word1.getText().toString().contains("%")) {
			Toast.makeText(
					this,
					String.format(getResources().getString(R.string.message_add_word1_bad) + "%s", ""),
					Toast.LENGTH_SHORT).show();
		} else {
			if (noConnectivity) {
				Toast.makeText(
						this,
						String.format(getResources().getString(R.string.no_internet_connection) + "%s", ""),
						Toast.LENGTH_SHORT).show();
			} else {
				if (translationTask != null) {
					// A running translation that has not been cancelled makes the click a no-op. A
					// finished or cancelled task is replaced, because an AsyncTask runs only once.
					if (translationTask.getStatus() == AsyncTask.Status.RUNNING && !translationTask.isCancelled()) { return; }
					translationTask = null;
					translationTask = new TranslateWordTask(this);
					translationTask.execute(word);
				} else {
					translationTask = new TranslateWordTask(this);
					translationTask.execute(word);
				}
			}
		}

	}

	final void closeProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	// Add the entered words, if they have been filled, to the database
	protected final void addWord() {
		// Every failed check overwrites msg, so the check that comes later wins. Both-empty beats
		// a single empty field, and both-with-% beats a single bad field. For example, an empty
		// first word with "a%b" as the second shows the word2 bad message.
		int i = ((int) langSpinner1.getSelectedItemId());
		Language language1 = (Language) database.languages.get(i);
		i = ((int) langSpinner2.getSelectedItemId());
		Language language2 = (Language) database.languages.get(i);
		Word word = new Word(language1, word1.getText().toString().trim(), language2, word2.getText().toString().trim(),
				"", phraseWord2.getText().toString().trim());
		boolean isCorect = true;
		String msg = "";
		if (word.getWord1().compareTo("") == 0) {
			isCorect = false;
			msg = getResources().getString(R.string.message_add_word1_vide);
		}
		if (word.getWord2().compareTo("") == 0) {
			isCorect = false;
			msg = getResources().getString(R.string.message_add_word2_vide);
		}
		if (word.getWord1().contains("%")) {
			isCorect = false;
			msg = getResources().getString(R.string.message_add_word1_bad);
		}
		if (word.getWord2().contains("%")) {
			isCorect = false;
			msg = getResources().getString(R.string.message_add_word2_bad);
		}
		if (word.getWord1().compareTo("") == 0 && word.getWord2().compareTo("") == 0) {
			isCorect = false;
			msg = getResources().getString(R.string.message_add_word_vide);
		}
		if (word.getWord1().contains("%") && word.getWord2().contains("%")) {
			isCorect = false;
			msg = getResources().getString(R.string.message_add_word_bad);
		}
		if (isCorect == false) {
			Toast.makeText(this, String.format(msg), Toast.LENGTH_SHORT).show();
		} else {
			word.setList(1);
			if (addWordTask != null) {
				// Clicks are ignored while a save is running. A finished task is replaced, because
				// an AsyncTask cannot be executed twice.
				if (addWordTask.getStatus() == AsyncTask.Status.RUNNING) { return; }
				addWordTask = null;
				addWordTask = new AddWordTask(this);
				addWordTask.execute(word);
			} else {
				addWordTask = new AddWordTask(this);
				addWordTask.execute(word);
			}
		}
	}

}

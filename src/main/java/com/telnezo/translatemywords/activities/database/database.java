/*
 * Runs the dictionary screen: two language spinners, a search box, and groups of layouts that the
 * show...Mode methods switch between for the list, definition, translation and warning views.
 * Searches, imports, translations and word updates run in AsyncTask subclasses held in static
 * fields, and each of them is handed to the next instance on a configuration change. Import,
 * translate, save and update start a new task only when the previous one of that kind is not
 * running. Listener classes in this package call back into the activity through its
 * package-private fields. Static maps carry the word and languages to the add and edit screens.
 */
package com.telnezo.translatemywords.activities.database;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.telnezo.translatemywords.R;
import com.telnezo.translatemywords.activities.dictionary.AddWordActivity;
import com.telnezo.translatemywords.activities.dictionary.EditWordActivity;
import com.telnezo.translatemywords.activities.model.Language;
import com.telnezo.translatemywords.activities.model.Word;
import com.telnezo.translatemywords.lookup.WordRepository;
import com.telnezo.translatemywords.mywords;
import com.telnezo.translatemywords.spinners.SpinnerPairController;
import com.telnezo.translatemywords.dialect.DialectProvider;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class database extends Activity {
	
	static int pageIndex;
	static int pageCount;
	
	/**
	 * Holds the word for the edit screen under key 0. The keys are Long objects, so a lookup with
	 * an Integer 0 would not find the entry.
	 */
	public static final HashMap pendingWords = new HashMap(3);

	/**
	 * Holds the languages for the add screen under Long keys 1 and 2, and the language for the
	 * edit screen under Long key 0.
	 */
	public static final HashMap pendingLanguages = new HashMap(3);
	
	public static final Uri DICTIONARY_URI = Uri.parse("content://searchableDictionary/com.jigg.memolanguage.activities.dictionary.SearchableDictionary/DictionaryProvider");
	private static boolean loaded = false;
	/**
	 * Language objects in the order of the name array, rebuilt by loadLanguages. The code indexes
	 * this list with spinner item ids and positions, so those must stay within its size.
	 */
	public static List languages = new ArrayList();
	/**
	 * Holds only the languages whose boolean preference "l" plus index is true.
	 */
	public static List favoriteLanguages = new ArrayList();
	public static int languageCount = 0;
	
	static boolean tracking = false;

	/**
	 * With importLanguage2, holds the import dialog's language choices. Both are set from the item
	 * ids when the dialog opens, and startImport passes them to DatabaseInitTask.
	 */
	static int importLanguage1;

	static int importLanguage2;

	/**
	 * Built anew each time the import menu item is chosen, and closed by DismissDialogListener.
	 */
	Dialog importDialog;

	Spinner importSpinner1;
	Spinner importSpinner2;

	Button translateButton;
	private Button addButton;
	private CheckBox favoriteCheckBox;
	/**
	 * Loaded from the favorit preference in onCreate. It is a boxed Boolean that saveWord unboxes,
	 * so it must never be set to null.
	 */
	Boolean favoriteChecked = false;

	/**
	 * Blocks a second delete: deleteWord sets it false, and only enableActions sets it back to
	 * true.
	 */
	boolean actionAllowed = true;
	/**
	 * False until onCreate has found the views and attached the listeners. loadDictionary and
	 * loadWord do nothing while it is false.
	 */
	private boolean ready = false;
	/**
	 * Shared with ConnectivityReceiver, which dismisses it when the connection is lost. Each
	 * retained task shows it again in onCreate.
	 */
	ProgressDialog progressDialog;
	
	EditText searchInput;
	ListView databaseList;
	ListView databaseWordList;
	TextView definitionText;
	TextView translationText;
	TextView warningText;
	
	private Button swapButton;

	
	SpinnerPairController languageHelper;
	private AdView adView;


	private RelativeLayout listLayout;
	private RelativeLayout definitionLayout;
	private RelativeLayout addLayout;
	private RelativeLayout affLayout;
	private RelativeLayout searchLayout;
	private RelativeLayout translationLayout;
	private RelativeLayout favoriteLayout;
	private RelativeLayout warningLayout;
	
	private RelativeLayout adContainer;
	private Button importCancelButton;
	private Button importOkButton;
	
	Spinner language1Spinner;
	Spinner language2Spinner;
	/**
	 * Passed to WordRepository by deleteWord.
	 */
	Handler handler = new MessageHandler(this);
	/**
	 * The task fields are static, so a task outlives the activity instance that started it.
	 * onRetainNonConfigurationInstance hands at most one running task to the next instance.
	 */
	private static SearchTask searchTask;
	static TranslateTask translateTask;
	static DatabaseInitTask initTask;
	private static WordUpdateTask addWordTask;
	private static WordPairUpdateTask updateWordTask;
	
	/**
	 * Comes from the modeType extra and defaults to Search. Any other value enables the add and
	 * import menu items and an initial list load.
	 */
	static String mode;
	
	static String pendingQuery;

	static int resultType;
	
	/**
	 * Creates Language(index, name) for each name, so entry i matches names[i], and sets
	 * languageCount to the array length. A language is also added to favoriteLanguages when the
	 * preference "l" plus its index is true. For example, with names {A, B, C} and only key l1
	 * true, languages holds three entries and favoriteLanguages holds only B. An empty array
	 * leaves both lists empty and the count at 0.
	 */
	static public void loadLanguages(Context context, String[] names) {
		languageCount = names.length;
		// Both lists are rebuilt, so a later call adds no duplicates.
		languages.clear();
		favoriteLanguages.clear();
		for (int index = 0; index < names.length; index++) {
			Language language = new Language(Integer.valueOf(index), names[index]);
			languages.add(language);
		}
		
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		
		for (Iterator iterator = languages.iterator(); iterator.hasNext();) {
			Language language = (Language) iterator.next();
			if (mPrefs.getBoolean("l" + language.getIndex(), false)) {
				favoriteLanguages.add(language);
			}
		}
	}

	/**
	 * Created with the instance, registered at the end of onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
	/**
	 * Written by ConnectivityReceiver and read by translate(). It stays false until a broadcast
	 * sets it.
	 */
	static boolean noConnectivity;
	
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * From the definition view, Back returns to the search list. From any other view, it starts
	 * the mywords screen and finishes this one instead of using the back stack.
	 */
	@Override
	public void onBackPressed() {
		if (definitionLayout.getVisibility() == View.VISIBLE) {
			showSearchMode();
		} else {
            Intent returnIntent = new Intent();
            returnIntent.setClass(this,mywords.class);
            startActivity(returnIntent);
            database.this.finish();
		}
	}
	
	/**
	 * Checks for null and isShowing first, because the dialog may never have been created or may
	 * already be closed.
	 */
	final void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Toggles the list and the search box together. INVISIBLE keeps their space in the layout,
	 * unlike GONE.
	 */
	final void showListLayout(boolean show) {
		if (show) {
			listLayout.setVisibility(View.VISIBLE);
			searchLayout.setVisibility(View.VISIBLE);
		} else {
			listLayout.setVisibility(View.INVISIBLE);
			searchLayout.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Code 0, used from the menu, opens the add screen with an empty first text. Any other code
	 * prefills it with the trimmed definition text. The two selected languages go into
	 * pendingLanguages under keys 1 and 2 before the screen starts. The spinner item ids must be
	 * valid indexes into languages, or get throws.
	 */
	private void startAddWord(int code) {
		String searchText;
    	
		Intent addIntent = new Intent();
		
		if (code == 0) {
			searchText = "";
		} else {
			searchText = definitionText.getText().toString().trim();
		}
		addIntent.putExtra("defaultText1", searchText);
		
		
		pendingLanguages.put(Long.valueOf(1), languages.get((int) language1Spinner.getSelectedItemId()));
		pendingLanguages.put(Long.valueOf(2), languages.get((int) language2Spinner.getSelectedItemId()));
		
		addIntent.setClass(this, AddWordActivity.class);
		startActivity(addIntent);
	}

	/**
	 * The definition, add and aff layouts always change visibility together.
	 */
	private void setDefinitionVisible(boolean show) {
		if (show) {
			definitionLayout.setVisibility(View.VISIBLE);
			addLayout.setVisibility(View.VISIBLE);
			affLayout.setVisibility(View.VISIBLE);
		} else {
			definitionLayout.setVisibility(View.INVISIBLE);
			addLayout.setVisibility(View.INVISIBLE);
			affLayout.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Shares searchLayout with showListLayout, so whichever of the two runs last decides whether
	 * the search box shows.
	 */
	final void setTranslationVisible(boolean show) {
		if (show) {
			searchLayout.setVisibility(View.VISIBLE);
			translationLayout.setVisibility(View.VISIBLE);
		} else {
			searchLayout.setVisibility(View.INVISIBLE);
			translationLayout.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * The favorite checkbox layout is shown and hidden together with the warning.
	 */
	final void setWarningVisible(boolean show) {
		if (show) {
			favoriteLayout.setVisibility(View.VISIBLE);
			warningLayout.setVisibility(View.VISIBLE);
		} else {
			favoriteLayout.setVisibility(View.INVISIBLE);
			warningLayout.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Hides the other groups before showing the list. setTranslationVisible(false) also hides the
	 * search box, and showListLayout(true) then brings it back.
	 */
	final void showSearchMode() {
		setDefinitionVisible(false);
		setTranslationVisible(false);
		setWarningVisible(false);
		showListLayout(true);
	}
	
	/**
	 * Changes only the list and definition groups. The translation and warning groups keep
	 * whatever visibility they had.
	 */
	final void showDefinitionMode() {
		showListLayout(false);
		setDefinitionVisible(true);
	}
	
	/**
	 * Every group except the warning ends hidden, including the search box.
	 */
	final void showWarningMode() {
		showListLayout(false);
		setDefinitionVisible(false);
		setTranslationVisible(false);
		setWarningVisible(true);
	}
	
	/**
	 * The translation group is shown after the list is hidden, so the shared search box ends
	 * visible.
	 */
	final void showTranslationMode() {
		showListLayout(false);
		setDefinitionVisible(false);
		setTranslationVisible(true);
		setWarningVisible(false);
	}
	
	// Opens the add screen prefilled with the displayed definition
	final void startAddWordFromDefinition() {
		startAddWord(1);
	}
	
	/**
	 * Replaces any earlier entry under key 0 in both maps, using the first spinner's language. The
	 * intent carries no extras, only the static maps.
	 */
	final void startEditWord(Word word) {
		Intent editIntent = new Intent();
		editIntent.setClass(this, EditWordActivity.class);
		pendingWords.put(Long.valueOf(0), word);
		pendingLanguages.put(Long.valueOf(0), languages.get((int) language1Spinner.getSelectedItemId()));
		startActivity(editIntent);
	}
	
	// Imports the word base for the two languages chosen in the import dialog
	final void startImport() {
		Object[] parameters = {importLanguage1, importLanguage2};
		if (initTask != null) 
		{
			if (initTask.getStatus() != AsyncTask.Status.RUNNING) 
			{
				initTask = null;
				initTask = new DatabaseInitTask(this);
				initTask.execute(parameters);
			}
		} 
		else {
			initTask = new DatabaseInitTask(this);
			initTask.execute(parameters);
		}
	}
	
	/**
	 * A freshly built task is always pending, so the status check passes and a new search with
	 * argument 0 runs on each call. The field now refers only to the newest task.
	 */
	public final void loadDictionary() {
		if (ready) {
			if (searchTask != null) {
				searchTask = null;
			}
			searchTask = new SearchTask(this);
			if (searchTask.getStatus() != AsyncTask.Status.RUNNING) {
				searchTask.execute(Integer.valueOf(0));
			}
		}		
	}
	
	/**
	 * Runs one delete at a time. While actionAllowed is false, further calls are ignored. A
	 * failure to show the progress dialog is printed and the delete still goes ahead, through the
	 * repository from getInstance with this activity's handler.
	 */
	public final void deleteWord(int type, Word word) {
		if (actionAllowed) {
			actionAllowed = false;
			String message = getResources().getString(R.string.access_database_delete_word);
			try {
				progressDialog = ProgressDialog.show(database.this, "", message, true);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			WordRepository repository = WordRepository.getInstance(handler, getApplicationContext());
			repository.deleteWord(type, word);
		}
	}
	
	/**
	 * Works like loadDictionary but passes 1 and the word as the task arguments instead of 0.
	 */
	public final void loadWord(Word word) {
		if (ready) {
			if (searchTask != null) {
				searchTask = null;
			}
			searchTask = new SearchTask(this);
			if (searchTask.getStatus() != AsyncTask.Status.RUNNING) {
				searchTask.execute(Integer.valueOf(1), word);
			}
		}		
	}
	
	/**
	 * Starts a WordPairUpdateTask for the pair unless one is still running, in which case this
	 * request is dropped.
	 */
	public final void updateWord(Word word, Word otherWord) {

		Word[] parameters = {word, otherWord};
		if (updateWordTask == null) 
		{	
			
			updateWordTask = new WordPairUpdateTask(this);
			updateWordTask.execute(parameters);
			
		} 
		else if (updateWordTask.getStatus() != AsyncTask.Status.RUNNING) 
		{
			
			updateWordTask = null;
			updateWordTask = new WordPairUpdateTask(this);
			updateWordTask.execute(parameters);
			
		}
		
	}
	

	/**
	 * Shows the second word of the first result and relabels the button for adding. An empty list
	 * throws IndexOutOfBoundsException, so callers must pass at least one word.
	 */
	public final void showWordResult(List words) {
		translationText.setText(((Word) words.get(0)).getWord2());	
		translateButton.setText(getResources().getString(R.string.button_add_word));
	}
	
	/**
	 * commit writes before returning. onCreate reads the same favorit key, and this method leaves
	 * favoriteChecked unchanged.
	 */
	public final void saveFavorite(boolean favorite) {
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor ed = mPrefs.edit();
		ed.putBoolean("favorit", favorite);
		ed.commit();
	}
	
	/**
	 * Lets deleteWord run again after its guard was set.
	 */
	public final void enableActions() {
		actionAllowed = true;
	}
	
	/**
	 * With no connection, only a toast is shown. Otherwise the trimmed search text becomes both
	 * words of a Word that carries the two selected languages. A new TranslateTask starts unless
	 * the current one is running and not cancelled, so a task cancelled by ConnectivityReceiver is
	 * replaced even while its status still reads RUNNING.
	 */
	public final void translate() {
		if (noConnectivity) {
			Toast t = Toast.makeText(this, String.format(getResources().getString(R.string.no_internet_connection)), 
							         Toast.LENGTH_SHORT);  
			t.show();
		} else {
		
			int language1 = (int) language1Spinner.getSelectedItemId();
			Language l1 = (Language) languages.get(language1);
			int language2 = (int) language2Spinner.getSelectedItemId();
			Language l2 = (Language) languages.get(language2);
			Word translationWord = new Word(
					l1, searchInput.getText().toString().trim(),
					l2, searchInput.getText().toString().trim());
			TranslateTask task = translateTask;
			if (task != null) {
				AsyncTask.Status status = task.getStatus();
				if (status != AsyncTask.Status.RUNNING || task.isCancelled()) {
					translateTask = null;
					translateTask = new TranslateTask(this);
					translateTask.execute(new Word[]{translationWord});
				}
			} else {
				translateTask = new TranslateTask(this);
				translateTask.execute(new Word[]{translationWord});					
			}
		}
	}
	
	/**
	 * Builds a word from the trimmed search text and the shown translation in list 1. It is marked
	 * as a favorite only when favoriteChecked is true. Languages are looked up by spinner position
	 * here, not by item id. A WordUpdateTask starts unless one is still running, in which case the
	 * save is dropped.
	 */
	public final void saveWord() {
		Word word = new Word();
		word.setLanguage1((Language) languages.get(language1Spinner.getSelectedItemPosition()));
		word.setLanguage2((Language) languages.get(language2Spinner.getSelectedItemPosition()));
		word.setWord1(searchInput.getText().toString().trim());
		word.setWord2(translationText.getText().toString().trim());
		word.setList(Integer.valueOf(1));
		if (favoriteChecked) {
			word.setFavorite(Integer.valueOf(1));
		}
		
		if (addWordTask != null) 
		{	
			if (addWordTask.getStatus() != AsyncTask.Status.RUNNING) 
			{
				
				addWordTask = null;
				addWordTask = new WordUpdateTask(this);
				addWordTask.execute(new Word[]{word});
				
			}
			
		} 
		
		else {
			
			addWordTask = new WordUpdateTask(this);
			addWordTask.execute(new Word[]{word});
			
		}
		
	}
	
	/**
	 * Stores both item ids under sl1 and sl2, which onCreate reads back to restore the pair.
	 */
	public final void saveLanguageSelection() {
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor ed = mPrefs.edit();
		ed.putLong("sl1", language1Spinner.getSelectedItemId());
		ed.putLong("sl2", language2Spinner.getSelectedItemId());
		ed.commit();
	}
	
	
	/**
	 * Handles only request code 1, the voice data check started in onCreate. Any result other than
	 * CHECK_VOICE_DATA_PASS opens the system screen that installs text-to-speech data.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			if (resultCode != TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
				Intent installIntent = new Intent();
				installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
				startActivity(installIntent);
			}	  
		}
	}
	
	/**
	 * The order of setup matters. Languages are loaded before the spinner helper is filled. ready
	 * turns true before the saved pair is restored and before the first loadDictionary, so both of
	 * those can start a search.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.database);
		mode = getIntent().getStringExtra("modeType");
		// A missing or empty modeType extra falls back to Search.
		if (mode == null) {
			mode = "Search";
		}
		if (mode.equals("")) {
			mode = "Search";
		}
		
		String[] languageNames = getResources().getStringArray(R.array.language);
		
		loadLanguages(getApplicationContext(), languageNames);
		
		adView = new AdView(this, AdSize.a, "YOUR_AD_UNIT_ID");
		adContainer = (RelativeLayout) findViewById(R.id.pub);
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest();
        adRequest.b("TEST_DEVICE_ID");
		adView.loadAd(adRequest);
		
		listLayout = (RelativeLayout) findViewById(R.id.linearLayoutListDtb);
		definitionLayout = (RelativeLayout) findViewById(R.id.linearLayoutDetaildefinition);
		addLayout = (RelativeLayout) findViewById(R.id.linearLayoutDetailDtbadd);
		affLayout = (RelativeLayout) findViewById(R.id.linearLayoutDetailDtbAff);
		searchLayout = (RelativeLayout) findViewById(R.id.linearLayoutAddWordSearch);
		translationLayout = (RelativeLayout) findViewById(R.id.linearLayouttextraduction);
		favoriteLayout = (RelativeLayout) findViewById(R.id.linearLayoutaccessFavorit);
		warningLayout = (RelativeLayout) findViewById(R.id.linearLayoutavertissement);
		
		searchInput = (EditText) findViewById(R.id.editSearchDatabase);
		// Cleared before the text watcher is attached, so clearing it does not trigger a reload.
		searchInput.setText("");
		databaseList = (ListView) findViewById(R.id.listDatabase);
		
		databaseWordList = (ListView) findViewById(R.id.listDatabaseWord);
		definitionText = (TextView) findViewById(R.id.textdefinition);
		definitionText.setTextColor(Color.BLACK);
		translationText = (TextView) findViewById(R.id.texttraduction);
		translationText.setTextColor(Color.BLACK);
		warningText = (TextView) findViewById(R.id.textavertissement);
		warningText.setTextColor(Color.BLACK);
		
		language1Spinner = (Spinner) findViewById(R.id.spinnerLangue1Database);
		language2Spinner = (Spinner) findViewById(R.id.spinnerLangue2Database);
		
		// The helper needs both spinners, and populate fills them from the languages list that
		// loadLanguages has just built.
		languageHelper = new SpinnerPairController(this, language1Spinner, language2Spinner);
		
		languageHelper.populate(languages);
		
		searchInput.addTextChangedListener(new SearchTextWatcher(this));	
		swapButton = (Button) findViewById(R.id.buttonSwapDatabase);
		swapButton.setOnClickListener(new SwapLanguagesListener(this));
		language1Spinner.setOnItemSelectedListener(new Language1SelectedListener(this));
		language2Spinner.setOnItemSelectedListener(new Language2SelectedListener(this));
		
		translateButton = (Button) findViewById(R.id.listviewdefadd2);
		translateButton.setOnClickListener(new TranslateButtonListener(this));
		
		addButton = (Button) findViewById(R.id.listviewdefadd);
		addButton.setOnClickListener(new DefaultClickListener(this));
		
		favoriteCheckBox = (CheckBox) findViewById(R.id.affichefavorit);
		favoriteCheckBox.setOnCheckedChangeListener(new ModeCheckedListener(this));
		
		// A task handed over from the previous instance is still running, so it reports to this
		// instance and its progress dialog is shown again.
		Object obj = getLastNonConfigurationInstance();
		
		// At most one branch matches, because onRetainNonConfigurationInstance returns a single
		// task, checking search, import, translate, add and update in that order.
		if (obj != null) {
			if ((obj instanceof SearchTask)) {
				searchTask = (SearchTask) obj;
				searchTask.activity = this;
				progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.access_database_read), true);
			}
			if ((obj instanceof DatabaseInitTask)) {
				initTask = (DatabaseInitTask) obj;
				initTask.activity = this;
				progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.init_database), true);
			}
			if ((obj instanceof TranslateTask)) {
				translateTask = (TranslateTask) obj;
				translateTask.activity = this;
				progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.traduction_en_cours), true);
			}
			if ((obj instanceof WordUpdateTask)) {
				addWordTask = (WordUpdateTask) obj;
				addWordTask.activity = this;
				progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.access_database_update), true);
			}
			if ((obj instanceof WordPairUpdateTask)) {
				updateWordTask = (WordPairUpdateTask) obj;
				updateWordTask.activity = this;
				progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.access_database_update), true);
			}
		}
		
		
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
		// The saved flag sets both the field and the checkbox. setChecked can fire
		// ModeCheckedListener, which is attached above, when the state changes.
		favoriteChecked = mPrefs.getBoolean("favorit", false);
		favoriteCheckBox.setChecked(favoriteChecked);
		
		ready = true;

		// The defaults 0 and 1 pick the first two languages. If either stored id is out of range,
		// both reset to that pair: with 10 languages, a stored 12 gives 0 and 1.
		long l1 = mPrefs.getLong("sl1", 0);
		long l2 = mPrefs.getLong("sl2", 1);
		if (l1 >= languages.size() || l2 >= languages.size()) {
			l1 = 0;
			l2 = 1;
		}
		languageHelper.setSelections((int) l1, (int) l2);
		searchLayout.setVisibility(View.INVISIBLE);
		
		// Outside Search mode, the warning group is hidden and the word list loads at once. In
		// Search mode, nothing loads here.
		if (mode.compareTo("Search") != 0) {
			setWarningVisible(false);
			loadDictionary();
		}
		
		Intent intent = new Intent();
		intent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
		// Request code 1 ties this check to onActivityResult.
		startActivityForResult(intent, 1);
		
		// This broadcast is sticky, so the receiver gets the last known network state soon after
		// registering.
		registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds Add (id 2) and Import (id 1) only outside Search mode, and onOptionsItemSelected
		// switches on these ids.
		if (mode.compareTo("Search") != 0) {
			menu.add(0, 2, 0, R.string.menu_add).setIcon(android.R.drawable.ic_menu_add);
			menu.add(0, 1, 0, R.string.menu_import).setIcon(android.R.drawable.ic_menu_upload);
		}		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override 
	public void onDestroy() {
		adView.a();
        // Unregisters the receiver that onCreate registered, before the superclass teardown.
        unregisterReceiver(connectivityReceiver);
		super.onDestroy();
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// In Search mode, or for any other item, the call falls through to the superclass.
		if (mode.compareTo("Search") != 0) {
			switch (item.getItemId()) {
			
				case 1:
	
					try {
						importDialog = new Dialog(this);					
						importDialog.setContentView(R.layout.popupimport);
						importDialog.setTitle(getResources().getString(R.string.title_popup_import));
						// Not cancelable, so Back does not close it and the user must press OK or
						// Cancel.
						importDialog.setCancelable(false);
												
						importSpinner1 = (Spinner) importDialog.findViewById(R.id.spinnerselectelangueimport1);
						importSpinner2 = (Spinner) importDialog.findViewById(R.id.spinnerselectelangueimport2);
							
						String[] languageNames1 = getResources().getStringArray(R.array.language);
						
						ArrayAdapter adapter1 = new ArrayAdapter(this,
														        android.R.layout.simple_spinner_item,
														        languageNames1);
						adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						importSpinner1.setAdapter(adapter1);
						importSpinner1.setSelection(0);
							
						// The constructor runs before the static getDialects call, and the
						// instance is not kept. The second spinner lists the dialects for the
						// first language name, which matches the first spinner's initial selection
						// 0.
						new DialectProvider(getApplicationContext());
						String[] languageNames2 = DialectProvider.getDialects(languageNames1[0]);
						ArrayAdapter adapter2 = new ArrayAdapter(this,
								                                 android.R.layout.simple_spinner_item,
								                                 languageNames2);
						adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						importSpinner2.setAdapter(adapter2);
						importSpinner2.setSelection(0);
							
						// Both ids start at selection 0. The spinner listeners receive the
						// language names so they can handle later changes.
						importLanguage1 = (int) importSpinner1.getSelectedItemId();
						importLanguage2 = (int) importSpinner2.getSelectedItemId();
							
						importSpinner1.setOnItemSelectedListener(new FirstSpinnerListener(this, languageNames1));
						importSpinner2.setOnItemSelectedListener(new SecondSpinnerListener(this, languageNames1));
							
						importOkButton = (Button) importDialog.findViewById(R.id.okpopupimport);
						// OK goes to DismissClickListener, while Cancel only closes the dialog
						// through DismissDialogListener.
						importOkButton.setOnClickListener(new DismissClickListener(this));
						
						importCancelButton = (Button) importDialog.findViewById(R.id.cancelpopupimport);
						importCancelButton.setOnClickListener(new DismissDialogListener(this));
						
						importDialog.show();										
						}
					catch(Exception e)
						{ e.printStackTrace(); } 
					return true;
				
				case 2:
				
					startAddWord(0);
					return true;
			}
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		if (searchTask != null) {
			if (searchTask.getStatus() == AsyncTask.Status.RUNNING) {
				return searchTask;
			}
		}
		if (initTask != null) {
			if (initTask.getStatus() == AsyncTask.Status.RUNNING) {
				return initTask;
			}
		}
		if (translateTask != null) {
			if (translateTask.getStatus() == AsyncTask.Status.RUNNING) {
				return translateTask;
			}
		}
		if (addWordTask != null) {
			if (addWordTask.getStatus() == AsyncTask.Status.RUNNING) {
				return addWordTask;
			}
		}
		if (updateWordTask != null) {
			if (updateWordTask.getStatus() == AsyncTask.Status.RUNNING) {
				return updateWordTask;
			}
		}
		return null;
	}

	
}

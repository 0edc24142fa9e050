/*
 * Runs a vocabulary test screen: two spinners choose the languages, buttons check the answer,
 * reveal it, request another word or swap the languages, and three kinds of background task are
 * started and tracked in static fields. Much state is static (current word, language indexes, word
 * count, progress dialog, running tasks), so listeners and tasks in this package share it and it
 * outlives re-creation. Spinner positions double as indexes into database.languages, and the side
 * of the current word shown or expected depends on whether the left position is below the right. A
 * running task is handed over through onRetainNonConfigurationInstance and reattached in onCreate.
 */
package com.telnezo.translatemywords.activities.testsheet;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.telnezo.translatemywords.R;
import com.telnezo.translatemywords.activities.database.database;
import com.telnezo.translatemywords.activities.model.Language;
import com.telnezo.translatemywords.activities.model.Word;
import com.telnezo.translatemywords.mywords;
import com.telnezo.translatemywords.dialect.DialectProvider;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.List;
import java.util.Random;

public class TestSheetActivity extends Activity {

	/**
	 * Static so the word under test is shared with the listeners and tasks of this package and
	 * survives re-creation of the activity.
	 */
	static Word currentWord = new Word();
	/**
	 * Positions of the two languages, passed to the init task; the import popup and the swap
	 * listener rewrite them.
	 */
	static int leftLanguageIndex = 0;
	static int rightLanguageIndex = 0;
	/**
	 * Set when nextWord swaps automatically and cleared whenever showCurrentWord displays a word.
	 */
	static boolean swapPending = false;
	/**
	 * Zero makes nextWord and checkAnswer only show the empty-database toast and stops a language
	 * swap from fetching a word; onCreate resets it.
	 */
	static int wordCount = 0;
	/**
	 * One shared dialog reference: each show replaces it, so dismissProgressDialog closes only the
	 * latest.
	 */
	static ProgressDialog dialog = null;
	TextView wordView;
	Spinner leftSpinner;
	Spinner rightSpinner;
	private Button checkword;
	private Button suivantword;
	boolean initialized = true;
	boolean ready = true;
	static InitDatabaseTask taskinit;
	Handler messageHandler = new TestSheetHandler(this);
	private TextView answerInput;
	private Button swapButton;
	private Button hintButton;
	boolean prendrelistinit;
	boolean prendrelistfavorit;
	boolean prendrelistuser;
	Dialog importDialog;
	Spinner importLeftSpinner;
	Spinner importRightSpinner;
	Button bOk;
	Button bCancel;
	private boolean switchlangueauto;
	/**
	 * Set by a user swap and cleared once a word is shown; while true, nextWord skips its random
	 * swap.
	 */
	Boolean manualSwap = false;
	private AdView adView;
	private RelativeLayout rLayout;

	/**
	 * Shows the modal indeterminate read dialog in the static field so dismissProgressDialog can
	 * close it; any exception is printed and swallowed.
	 */
	void showReadProgressDialog() {
		try {
			dialog = new ProgressDialog(this.getApplicationContext());
			dialog = ProgressDialog.show(
					this,
					"",
					this.getResources().getString(
							R.string.access_database_read),
					true);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	// Affiche la fenêtre de choix des langues à importer
	void showImportPopup() {
		try {
			this.importDialog = new Dialog(this);
			this.importDialog.setContentView(R.layout.popupimport);
			this.importDialog.setTitle(this.getResources().getString(
					R.string.title_popup_import));
			this.importDialog.setCancelable(false);

			this.importLeftSpinner = (Spinner) this.importDialog
					.findViewById(R.id.spinnerselectelangueimport1);
			this.importRightSpinner = (Spinner) this.importDialog
					.findViewById(R.id.spinnerselectelangueimport2);

			final String[] langues = this.getResources().getStringArray(
					R.array.language);
			final ArrayAdapter<String> languesAdapter = new ArrayAdapter<String>(
					this,
					android.R.layout.simple_spinner_item,
					langues);
			languesAdapter
			.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			this.importLeftSpinner.setAdapter(languesAdapter);
			// Item ids of an ArrayAdapter are positions, so the main left spinner's position is
			// reused as a position in R.array.language.
			this.importLeftSpinner.setSelection((int) this.leftSpinner
					.getSelectedItemId());

			new DialectProvider(this.getApplicationContext());
			final String[] languesAssociees = DialectProvider
					.getDialects(langues[(int) this.leftSpinner
					                            .getSelectedItemId()]);
			final ArrayAdapter<String> associeesAdapter = new ArrayAdapter<String>(
					this,
					android.R.layout.simple_spinner_item,
					languesAssociees);
			associeesAdapter
			.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			this.importRightSpinner.setAdapter(associeesAdapter);

			int selection = 0;
			// Chooses the dialect named like the main right spinner's language; the last match
			// wins and no match leaves the first entry.
			for (int i = 0; i < languesAssociees.length; i++) {
				if (languesAssociees[i].compareTo(langues[(int) this.rightSpinner
				                                          .getSelectedItemId()]) == 0) {
					selection = i;
				}
			}
			this.importRightSpinner.setSelection(selection);

			// Seeds the shared indexes from the popup's first selections; the right one is a
			// position in the dialect list, not in the full list.
			leftLanguageIndex = (int) this.importLeftSpinner
					.getSelectedItemId();
			rightLanguageIndex = (int) this.importRightSpinner.getSelectedItemId();

			this.importLeftSpinner
			.setOnItemSelectedListener(new FirstSpinnerSyncListener(this, langues));
			this.importRightSpinner
			.setOnItemSelectedListener(new ReverseSpinnerSyncListener(this, langues));

			this.bOk = (Button) this.importDialog.findViewById(R.id.okpopupimport);
			this.bOk.setOnClickListener(new PopupOkClickListener(this));
			this.bCancel = (Button) this.importDialog
					.findViewById(R.id.cancelpopupimport);
			this.bCancel.setOnClickListener(new PopupCancelClickListener(this));

			this.importDialog.show();
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows word1 when the left position is below the right one, else word2, e.g. left 0 and right
	 * 3 shows word1; clearing both flags re-enables the automatic swap.
	 */
	void showCurrentWord() {
		if (leftSpinner.getSelectedItemId() < rightSpinner
				.getSelectedItemId()) {
			wordView.setText(currentWord.getWord1());
		} else {
			wordView.setText(currentWord.getWord2());
		}
		swapPending = false;
		manualSwap = false;
	}

	/**
	 * Static so tasks holding no activity can close the shared dialog; with no dialog ever shown
	 * it does nothing.
	 */
	static void dismissProgressDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	void startInitTask() {
		final Object[] parameters = {
				leftLanguageIndex,
				rightLanguageIndex };

		// A running init task turns this call into a no-op, dropping the indexes passed; a
		// finished one is replaced because an AsyncTask instance executes only once.
		if (taskinit != null) {
			if (taskinit.getStatus() != AsyncTask.Status.RUNNING) {
				taskinit = null;
				taskinit = new InitDatabaseTask(this);
				taskinit.execute(parameters);
			}
		} else {
			taskinit = new InitDatabaseTask(this);
			taskinit.execute(parameters);
		}
	}

	// Force l'utilisateur à passer par la liste de départ
	@Override
	public void onBackPressed() {
		final Intent intent = new Intent();
		intent.setClass(this, mywords.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.modetest);

		initialized = true;
		ready = true;
		swapPending = false;
		wordCount = 0;
		// Must run before the spinners are filled, since the names and the saved-index check below
		// read database.languages.
		database
		.loadLanguages(
				getApplicationContext(),
				getResources().getStringArray(R.array.language));

		this.leftSpinner = (Spinner) this
				.findViewById(R.id.modeTestSpinnerLangue1);
		this.rightSpinner = (Spinner) this
				.findViewById(R.id.modeTestSpinnerLangue2);

		// Remplir le premier champ spinner de la liste des langues
		int i = 0;
		// Names follow list order, so a spinner position is an index into database.languages,
		// which nextWord and loadWords rely on.
		final String[] languageNames = new String[database.languages
		                                    .size()];

		for (final Language langue : (List<Language>) database.languages) {
			languageNames[i] = langue.getName();
			i++;
		}

		final ArrayAdapter<CharSequence> languageAdapter = new ArrayAdapter(
				this.getApplicationContext(),
				android.R.layout.simple_spinner_item,
				languageNames);

		languageAdapter
		.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		this.leftSpinner.setAdapter(languageAdapter);
		this.rightSpinner.setAdapter(languageAdapter);

		final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this
				.getApplicationContext());

		final SharedPreferences.Editor prefsEditor = sharedPrefs.edit();
		// Saved selections default to positions 0 and 1; e.g. a stored sl1 of 7 with five
		// languages resets both to 0 and 1.
		long l1 = sharedPrefs.getLong("sl1", 0);
		long l2 = sharedPrefs.getLong("sl2", 1);
		// A saved index past the list resets both selections.
		if ((l1 >= database.languages.size()) ||(
				l2 >= database.languages.size())){
			l1 = 0;
			l2 = 1;
		}
		this.leftSpinner.setSelection((int) l1);
		this.rightSpinner.setSelection((int) l2);

		this.swapButton = (Button) this.findViewById(R.id.modeTestButtonSwap);

		leftLanguageIndex = (int) this.leftSpinner
				.getSelectedItemId();
		rightLanguageIndex = (int) this.rightSpinner
				.getSelectedItemId();

		this.wordView = (TextView) this.findViewById(R.id.MotTestee);
		this.answerInput = (TextView) this.findViewById(R.id.Reponse);
		this.checkword = (Button) this.findViewById(R.id.Brepondre);
		this.checkword.setOnClickListener(new CheckAnswerClickListener(this));

		this.suivantword = (Button) this.findViewById(R.id.NWord);
		this.suivantword.setOnClickListener(new NextWordClickListener(this));

		final SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(this);

		this.switchlangueauto = sharedPref.getBoolean(
				"switchlangueauto",
				true);

		this.prendrelistinit = sharedPref.getBoolean(
				"prendrelistinit",
				true);

		this.prendrelistfavorit = sharedPref.getBoolean(
				"prendrelistfavorit",
				true);

		this.prendrelistuser = sharedPref.getBoolean(
				"prendrelistuser",
				true);

		// The & operator on booleans gives the same result as &&; e.g. init and user on with
		// favorites off makes containsInitAndUser true and containsAllList false.
		containsAllList = (this.prendrelistinit & this.prendrelistfavorit & this.prendrelistuser);
		containsFavoritesAndUser = this.prendrelistfavorit
				& this.prendrelistuser;
		containsInitAndUser = this.prendrelistinit
				& this.prendrelistuser;
		containsInitAndFavorites = this.prendrelistinit
				& this.prendrelistfavorit;

		random = new Random();

		this.swapButton.setOnClickListener(new SwapLanguagesClickListener(this));

		this.leftSpinner
		.setOnItemSelectedListener(new FirstSpinnerListener(this));

		this.rightSpinner
		.setOnItemSelectedListener(new SecondSpinnerListener(this));

		this.hintButton = (Button) this
				.findViewById(R.id.giveResponse);

		this.hintButton.setOnClickListener(new HintClickListener(this));

		// A task retained across a configuration change reports to this activity and gets a new
		// progress dialog, since the old one belonged to the previous activity.
		final Object data = this.getLastNonConfigurationInstance();
		// onRetainNonConfigurationInstance hands over at most one task, so at most one branch
		// runs; the init task gets its own message.
		if (data != null) {
			if (data instanceof LoadScoreTask) {
				taskScore = (LoadScoreTask) data;
				taskScore.activity = this;

				dialog = ProgressDialog
						.show(
								this,
								"",
								this
								.getResources()
								.getString(
										R.string.access_database_read),
										true);
			}

			if (data instanceof LoadTranslationTask) {

				taskTraduction = (LoadTranslationTask) data;
				taskTraduction.activity = this;

				dialog = ProgressDialog
						.show(
								this,
								"",
								this
								.getResources()
								.getString(
										R.string.access_database_read),
										true);
			}

			if (data instanceof InitDatabaseTask) {

				taskinit = (InitDatabaseTask) data;
				taskinit.activity = this;

				dialog = ProgressDialog.show(
						this,
						"",
						this.getResources()
						.getString(
								R.string.init_database),
								true);
			}
		}

		adView = new AdView(this, AdSize.a, "YOUR_ADMOB_PUBLISHER_ID");
		// Chercher la vue de mise en page
		rLayout = (RelativeLayout) findViewById(R.id.pubtest);
		// ajouter adview
		rLayout.addView(adView);
		// lancer la requete
		final AdRequest request = new AdRequest();
		request.b("TEST_DEVICE_ID");
		adView.loadAd(request);

		// Started last because loadWords reads the restored spinner positions to pick the two
		// Language objects.
		loadWords();
	}

	@Override
	public void onDestroy() {
		// détruire adview
		adView.a();
		// Closing the static dialog here keeps it from outliving this activity; a retained task
		// gets a new one in the next onCreate.
		dismissProgressDialog();
		super.onDestroy();
	}

	// Conserve la tâche en cours lors d'un changement de configuration
	@Override
	public Object onRetainNonConfigurationInstance() {
		// Only one object can be retained, so running tasks are checked in a fixed order: score,
		// then translation, then init; any other running task is not handed over.
		if ((taskScore != null) && (taskScore.getStatus() == AsyncTask.Status.RUNNING)) {
			return (taskScore);
		} else {
			if ((taskTraduction != null) && (taskTraduction.getStatus() == AsyncTask.Status.RUNNING)) {
				return taskTraduction;
			} else {
				if ((taskinit != null) && (taskinit.getStatus() == AsyncTask.Status.RUNNING)) {
					return (taskinit);
				} else {
					return (null);
				}
			}
		}
	}

	protected final void nextWord() {
		if (wordCount == 0) {
			String chaine = this
					.getResources().getString(
							R.string.empty_database)
							+ "%s";
			chaine = String.format(chaine, "");

			Toast
			.makeText(
					this,
					chaine,
					Toast.LENGTH_SHORT)
					.show();
		} else {
			// Mélangeur.
			final int draw = random.nextInt();

			if (switchlangueauto) {
				// An odd draw swaps about half the time; Math.abs(Integer.MIN_VALUE) stays
				// negative but is even, so it never swaps. A pending manual swap blocks the
				// automatic one.
				if (Math.abs(draw) % 2 != 0) {
					if (manualSwap == false) {
						swapPending = true;
						swapLanguages();
					}
				}
				// This extra draw only advances the generator; its value is not used.
				random.nextInt();
			}
			this.answerInput.setText("");

			// The Language objects at the selected positions go to the task, so each position must
			// be a valid index into database.languages.
			final Object[] parameters = {
					database.languages
					.get((int) leftSpinner.getSelectedItemId()),
					database.languages
					.get((int) rightSpinner.getSelectedItemId()) };

			// A running translation task makes the call a no-op; a finished one is replaced since
			// an AsyncTask runs only once.
			if (taskTraduction != null) {
				if (taskTraduction.getStatus() != AsyncTask.Status.RUNNING) {
					taskTraduction = null;
					taskTraduction = new LoadTranslationTask(this);
					taskTraduction.execute(parameters);
				}
			} else {
				taskTraduction = new LoadTranslationTask(this);
				taskTraduction.execute(parameters);
			}
		}
	}

	protected final void checkAnswer() {
		if (wordCount == 0) {
			String chaine = this
					.getResources().getString(
							R.string.empty_database)
							+ "%s";
			chaine = String.format(chaine, "");

			Toast
			.makeText(
					this,
					chaine,
					Toast.LENGTH_SHORT)
					.show();
		} else {
			String expected;

			if (currentWord.getWord1() != null) {
				// The expected side is the one showCurrentWord does not display: with left 2 and
				// right 0, word2 is shown and word1 expected.
				if (leftSpinner.getSelectedItemId() < rightSpinner
						.getSelectedItemId()) {
					expected = currentWord.getWord2();

				} else {
					expected = currentWord.getWord1();
				}

				// The input is lowercased and trimmed before an exact comparison with the stored
				// side, e.g. " Chat " is compared as "chat".
				if ((expected)
						.compareTo(answerInput.getText().toString().toLowerCase()
								.trim()) == 0) {
					Toast.makeText(
							TestSheetActivity.this,
							String.format(getResources().getString(R.string.good_response), expected),
							Toast.LENGTH_SHORT).show();
					this.nextWord();
				}

				else {
					Toast.makeText(this,
							String.format(getResources().getString(R.string.bad_response)),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	public final void showHint() {
		{
			String chaine = "";

			// Puts the side checkAnswer expects into the answer field, so checking right after
			// succeeds when that side is already lowercase and trimmed.
			if (currentWord.getWord1() != null) {
				if (leftSpinner.getSelectedItemId() < rightSpinner
						.getSelectedItemId()) {
					chaine = currentWord.getWord2();

				} else {
					chaine = currentWord.getWord1();
				}

				answerInput.setText(chaine);
			}
		}
	}

	private static LoadScoreTask taskScore;
	static boolean containsInitAndFavorites;
	static boolean containsFavoritesAndUser;
	static boolean containsInitAndUser;
	static boolean containsAllList;
	private static LoadTranslationTask taskTraduction;
	private static Random random;

	public final void loadWords() {

		final Object[] parameters = {
				database.languages
				.get((int) leftSpinner.getSelectedItemId()),
				database.languages
				.get((int) rightSpinner.getSelectedItemId()) };

		// Same rule as for the translation task: a running score task blocks a new one.
		if (taskScore != null) {
			if (taskScore.getStatus() != AsyncTask.Status.RUNNING) {
				taskScore = null;
				taskScore = new LoadScoreTask(this);
				taskScore.execute(parameters);
			}
		} else {
			taskScore = new LoadScoreTask(this);
			taskScore.execute(parameters);
		}
	}

	public final void swapLanguages() {

		// The old left position is saved first because setting the left spinner changes what it
		// reports.
		final long old = leftSpinner.getSelectedItemId();

		leftSpinner.setSelection((int) rightSpinner
				.getSelectedItemId());

		rightSpinner.setSelection((int) old);
	}
}

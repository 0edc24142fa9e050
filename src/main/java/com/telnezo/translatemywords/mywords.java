package com.telnezo.translatemywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.telnezo.translatemywords.activities.database.database;
import com.telnezo.translatemywords.activities.model.Language;
import com.telnezo.translatemywords.dialect.DialectProvider;
import com.google.a.a.a.h;

import java.util.ArrayList;
import java.util.List;

/**
 * <code>mywords</code> is the home screen of the application from which
 * functionalities are called.
 */
public class mywords extends Activity {

	private static final byte[] SALT = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	/**
	 * The home screen buttons, each wired to a listener that opens one feature.
	 */
	private Button testButton;
	private Button searchButton;
	private Button databaseButton;
	private Button exitButton;
	private Button optionsButton;
	private Button closeButton;

	// Popup
	static ProgressDialog progressDialog;
	static Dialog languageDialog;

	// Task importing the words
	static TranslateTask translateTask;

	// Initialized parameters
	static int sourceIndex = 0;
	static int targetIndex = 0;
	static boolean initialized = true;
	static boolean paused = false;

	static boolean dialogShown = false;
	static boolean reloadNeeded = false;

	private boolean firstLaunch;

	// Source and target spinners used in popup welcome window
	Spinner sourceSpinner;
	Spinner targetSpinner;

	h licenseChecker;

	// Indicate the end of words importations
	boolean translationReady = true;

	List wordList = new ArrayList();
	boolean ready = true;

	// Handle communications between activity and database engine
	Handler handler = new DismissHandler(this);

	// Storage of source & target languages
	public final void saveSettings() {
		// Editor used to save in memory the different settings of the application
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong("sl1", sourceIndex);
		editor.putLong("sl2", targetIndex);

		// commit writes synchronously and blocks until the preferences are on disk.
		editor.commit(); // Commit memorization
	}

	@Override
	public void onBackPressed() {
		// Close the activity when back button is pressed
		this.finish();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accueil);
		this.testButton = ((Button) findViewById(R.id.accueilTestMode));
		this.testButton.setOnClickListener(new StartTestListener(this));
		this.searchButton = ((Button) findViewById(R.id.accueilSearchMode));
		this.searchButton.setOnClickListener(new StartSearchListener(this));
		this.databaseButton = ((Button) findViewById(R.id.accueilDatabaseMode));
		this.databaseButton.setOnClickListener(new StartDatabaseListener(this));
		this.optionsButton = ((Button) findViewById(R.id.accueilOptionMode));
		this.optionsButton.setOnClickListener(new StartOptionsListener(this));
		this.exitButton = ((Button) findViewById(R.id.accueilExitMode));
		this.exitButton.setOnClickListener(new ExitListener(this));

		// prepare ASync task for translation
		Object retainedData = getLastNonConfigurationInstance();
		// A running import survives recreation through onRetainNonConfigurationInstance; its
		// progress dialog is shown again because the old one belonged to the destroyed activity.
		if (retainedData != null) {
			if (retainedData instanceof TranslateTask)
			{
				translateTask = ((TranslateTask)retainedData);
				// Display popup to indicate that translation operation is not finished
				progressDialog = ProgressDialog.show(this, "",
						getResources().getString(R.string.init_database), true);
			}
		}

		// Load languages in database
		database.loadLanguages(getApplicationContext(), getResources()
				.getStringArray(R.array.language));

		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		final SharedPreferences.Editor editor = settings.edit();
		// Make two default languages available
		editor.putBoolean("l"+String.valueOf(((Language) database.languages.get(1)).getIndex()),true);
		editor.putBoolean("l"+String.valueOf(((Language) database.languages.get(23)).getIndex()),true);
		editor.commit();

		// Check that it's the first launch of the application
		firstLaunch = settings.getBoolean("firstLunch", true);
		// The flag is cleared right away, so the welcome dialog appears only on the first launch,
		// even if it is dismissed early.
		if (firstLaunch) {
			SharedPreferences.Editor editor2 = settings.edit();
			editor2.putBoolean("firstLunch", false);
			editor2.commit();
		}

		// First launching of the app so popup welcome is created and display
		if (firstLaunch) {
			try {
				languageDialog = new Dialog(this);
				languageDialog.setContentView(R.layout.popupwelcome);
				languageDialog.setTitle(getResources().getString(R.string.title_popup_welcome));
				// Not cancelable, so the Close button is the only way out and an import always
				// follows.
				languageDialog.setCancelable(false);

				sourceSpinner = (Spinner) languageDialog.findViewById(R.id.spinnerselectelangue);
				targetSpinner = (Spinner) languageDialog.findViewById(R.id.spinnerselectelanguedst);

				// Language name available in array named language in
				// ressource res/value/Strings.xml
				String[] languages = getResources().getStringArray(
						R.array.language);

				ArrayAdapter<String> sourceSpinnerAdapter =
						new ArrayAdapter<String>(this,
								android.R.layout.simple_spinner_item,
								languages);

				sourceSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				// Set adapter of the first spinner
				sourceSpinner.setAdapter(sourceSpinnerAdapter);
				// Position 0 is selected first so the dialect list built below matches it.
				sourceSpinner.setSelection(0);

				new DialectProvider(getApplicationContext());

				// Row "0" of array is considered as the source as default
				String[] dialects =
						DialectProvider
								.getDialects(languages[0]);

				// Store dialectes in the second spinner
				ArrayAdapter<String> targetSpinnerAdapter =
						new ArrayAdapter<String>(this,
								android.R.layout.simple_spinner_item,
								dialects);

				targetSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				// Set adapter of the second spinner
				targetSpinner.setAdapter(targetSpinnerAdapter);
				targetSpinner.setSelection(0);

				// Initialized source and target languages indexes
				sourceIndex = (int) sourceSpinner.getSelectedItemId();
				targetIndex = (int) targetSpinner.getSelectedItemId();

				// Listeners are attached after the initial selections are set.
				sourceSpinner.setOnItemSelectedListener(new SourceLanguageSelectedListener(this,languages));
				targetSpinner.setOnItemSelectedListener(new TargetLanguageSelectedListener(this,languages));

				// Creation of "Close" button in popup Window
				closeButton = (Button) languageDialog.findViewById(R.id.closepopupwelcome);
				closeButton.setOnClickListener(new CloseWelcomeListener(this));
				languageDialog.show();

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// Ask the licence server; a refusal shows the not-licensed dialog
		licenseChecker = new h(this, SALT);
		licenseChecker.checkAccess(new LicenseCheckCallback(this));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		DialogInterface.OnClickListener quitListener = null;
		DialogInterface.OnClickListener buyListener = null;
		DialogInterface.OnKeyListener keyListener = null;

		keyListener = new BackKeyListener(this);

		// Creation of the buy button
		buyListener = new BuyClickListener(this);

		// Creation of the quit button
		quitListener = new QuitClickListener(this);

		// Creation of the engine that create the visual elements for the msgBox
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		return builder
				.setTitle(R.string.unlicensed_dialog_title)
				.setMessage(R.string.unlicensed_dialog_body)
				.setPositiveButton(R.string.buy_button, buyListener)
				.setNegativeButton(R.string.quit_button, quitListener)
				.setCancelable(false).setOnKeyListener(keyListener)
				.create();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (licenseChecker != null) {
			licenseChecker.a();
		}
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		// Hands only a running task to the next instance; a finished task is not carried over.
		if (translateTask != null) {
			if (translateTask.getStatus() == AsyncTask.Status.RUNNING) {
				return translateTask;
			}
		}
		return null;
	}
}

package com.telnezo.translatemywords;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telnezo.translatemywords.activities.database.database;
import com.telnezo.translatemywords.activities.dictionary.AddWordActivity;
import com.telnezo.translatemywords.activities.model.Language;
import com.telnezo.translatemywords.dialect.DialectProvider;
import com.telnezo.translatemywords.lookup.WordRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Test helpers: waiting for the app's background work, and storing words as the app does. */
public final class Robo {

	private Robo() {
	}

	/** Runs the main looper until every queued AsyncTask has finished and reported. */
	public static void settle() {
		// Up to 100 rounds, because a finished task may post to the main looper, and that may
		// queue another task.
		for (int round = 0; round < 100; round++) {
			CountDownLatch latch = new CountDownLatch(1);
			// SERIAL_EXECUTOR runs tasks one at a time in order, so the latch opens only after
			// everything queued before it.
			AsyncTask.SERIAL_EXECUTOR.execute(latch::countDown);
			try {
				latch.await(20, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			// If the looper is idle once the executor has drained, no result is left to deliver.
			if (shadowOf(Looper.getMainLooper()).isIdle()) {
				return;
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Turns the screen while the AsyncTasks that start begins wait, then lets them finish; returns the new screen. */
	public static <T extends Activity> T rotateDuring(T screen, Runnable start) {
		List<Runnable> waiting = new ArrayList<>();
		// Tasks started by start are held instead of run, so they are still pending while the
		// activity is recreated.
		ShadowPausedAsyncTask.overrideExecutor(waiting::add);
		start.run();
		// The controller that built the screen is read from a private field of its shadow, so that
		// screen can be recreated.
		ActivityController<T> controller = ReflectionHelpers.getField(shadowOf(screen), "controller");
		controller.recreate();
		// The default executor is restored before the held tasks run, so any tasks they start go
		// through it.
		ShadowPausedAsyncTask.overrideExecutor(null);
		waiting.forEach(Runnable::run);
		settle();
		// After recreate the controller returns the new activity, not the screen that was passed
		// in.
		return controller.get();
	}

	/** Runs the main looper until the condition holds (work off the AsyncTasks, e.g. a Thread). */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 500 rounds of a 10 ms sleep plus settling, which is about 5 seconds of sleep for
		// work on other threads.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			settle();
		}
		assertTrue(condition.getAsBoolean());
	}

	public static void click(Activity activity, int id) {
		// performClick returns false when no click listener ran, so a view without a handler fails
		// here.
		assertTrue(activity.findViewById(id).performClick());
		settle();
	}

	public static void click(View view) {
		// Unlike click(activity, id), a view without a listener is not an error here.
		view.performClick();
		settle();
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	public static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	public static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	public static String string(int id) {
		return context().getString(id);
	}

	public static Language language(int index) {
		loadLanguages();
		return (Language) database.languages.get(index);
	}

	/** The add screen for French to English, as the search screen opens it, with the first word filled. */
	public static AddWordActivity addScreen(String word) {
		// Keys 1 and 2 hold the left and right languages the add screen reads: French and English.
		database.pendingLanguages.put(Long.valueOf(1), language(0));
		database.pendingLanguages.put(Long.valueOf(2), language(1));
		AddWordActivity screen = Robolectric.buildActivity(AddWordActivity.class,
				new Intent().putExtra("defaultText1", word)).setup().get();
		settle();
		return screen;
	}

	/** The search screen with the text typed in its search field. */
	public static database searchScreen(String text) {
		database screen = Robolectric.buildActivity(database.class,
				new Intent().putExtra("modeType", "Search")).setup().get();
		settle();
		((TextView) screen.findViewById(R.id.editSearchDatabase)).setText(text);
		settle();
		return screen;
	}

	/** Imports a built-in word list as the app's import does. */
	public static void importPair(int first, int second) {
		loadLanguages();
		// Refills the static language and word-list tables before importing.
		new DialectProvider(context());
		WordRepository.getInstance(null, context()).importWords(context().getResources(), first, second);
	}

	private static void loadLanguages() {
		database.loadLanguages(context(), context().getResources().getStringArray(R.array.language));
	}
}

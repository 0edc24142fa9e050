/*
 * Sends one word to an online translation service over HTTP GET and returns the first translated
 * text from the JSON reply. initialize must run before translate, which reads the static context
 * to find the address; the address is looked up on every call, so a changed preference applies to
 * the next translation. Any failure, from a refused status to a reply without the expected fields,
 * ends as null instead of an exception.
 */
package com.telnezo.translatemywords.translation;

import android.content.Context;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.telnezo.translatemywords.R;
import com.telnezo.translatemywords.activities.model.Word;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Client of the online translation service. Its address is the default shared preference
 * "translation_service", else the string resource of the same name.
 */
public final class TranslationApi {

	private static Handler handler;
	/**
	 * translate uses this context outside its try block, so calling translate before initialize
	 * throws instead of returning null.
	 */
	private static Context context;

	private TranslationApi() {
	}

	public static void initialize(Handler messageHandler, Context applicationContext) {
		handler = messageHandler;
		context = applicationContext;
	}

	/**
	 * Translates word1 from language1 into language2; null when the service refuses or cannot be
	 * reached.
	 */
	public static String translate(Word word) {
		String address = PreferenceManager.getDefaultSharedPreferences(context).getString(
				"translation_service", context.getResources().getString(R.string.translation_service));
		try {
			// Only the word is URL-encoded, so "l'eau" is sent as l%27eau and a space as +; the
			// language codes are appended as they are.
			URL url = new URL(address + "?q=" + URLEncoder.encode(word.getWord1(), "UTF-8")
					+ "&source=" + word.getLanguage1().getCode()
					+ "&target=" + word.getLanguage2().getCode());
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			try {
				// Any status other than 200 returns null without reading the body; the finally
				// block still disconnects.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				// Copies the reply in chunks of up to 4096 bytes until read reports the end of the
				// stream.
				for (int n; (n = in.read(buffer)) > 0;) {
					body.write(buffer, 0, n);
				}
				// The reply must hold data.translations[0].translatedText; a missing key or an
				// empty array throws a JSONException, which the catch turns into null.
				return new JSONObject(body.toString("UTF-8")).getJSONObject("data")
						.getJSONArray("translations").getJSONObject(0).getString("translatedText");
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			// This also catches a malformed address and network errors.
			return null;
		}
	}
}

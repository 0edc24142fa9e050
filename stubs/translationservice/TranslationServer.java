// Stand-in for the online translation service, which can't be reached from here. It answers
// GET /translate?q=<word>&source=<code>&target=<code> from the app's own word lists
// (src/main/res/raw, English on one side of each), through English when neither side is English,
// and refuses (HTTP 403) a word that they don't hold.
// Start: mvn -q compile exec:java -Dexec.mainClass=translationservice.TranslationServer [-Dexec.args="PORT RAW_DIR"]
package translationservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telnezo.translatemywords.activities.model.Language;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TranslationServer {

	private static final String ENGLISH = "en";

	/** For each language code, its words by English word, all lower case. */
	private final Map<String, Map<String, String>> lists = new HashMap<String, Map<String, String>>();

	private TranslationServer(File rawDir) throws IOException {
		for (File file : rawDir.listFiles()) {
			if (!file.getName().matches("i01\\d\\d")) {
				continue;
			}
			String code = new Language(Integer.valueOf(file.getName().substring(3)), "").getCode();
			Map<String, String> words = new LinkedHashMap<String, String>();
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
			try {
				for (String line; (line = reader.readLine()) != null;) {
					String[] parts = line.split("€");
					if (parts.length >= 2) {
						words.put(parts[0].trim().toLowerCase(), parts[1].trim().toLowerCase());
					}
				}
			} finally {
				reader.close();
			}
			lists.put(code, words);
		}
	}

	/** Starts the service on this machine's loopback address; port 0 takes a free port. */
	public static HttpServer start(int port, File rawDir) throws IOException {
		final TranslationServer service = new TranslationServer(rawDir);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/translate", exchange -> service.answer(exchange));
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		File rawDir = new File(args.length > 1 ? args[1] : "src/main/res/raw");
		HttpServer server = start(port, rawDir);
		System.out.println("Translation stand-in on http://localhost:" + server.getAddress().getPort() + "/translate");
	}

	private String translate(String word, String source, String target) {
		String english = word;
		if (!ENGLISH.equals(source)) {
			english = null;
			Map<String, String> words = lists.get(source);
			if (words == null) {
				return null;
			}
			for (Map.Entry<String, String> entry : words.entrySet()) {
				if (entry.getValue().equals(word)) {
					english = entry.getKey();
					break;
				}
			}
		}
		if (english == null || ENGLISH.equals(target)) {
			return english;
		}
		Map<String, String> words = lists.get(target);
		return words == null ? null : words.get(english);
	}

	private void answer(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : (raw == null ? "" : raw).split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				query.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
			}
		}
		String word = query.get("q") == null ? "" : query.get("q").trim().toLowerCase();
		String translation = translate(word, query.get("source"), query.get("target"));
		byte[] body;
		// Unlike a real online translation service, which translates free text, this stub
		// translates only words found in the app's own lists, matched exactly in lower case
		// through English, and answers 403 for any other word or for a language without a list.
		if (translation == null) {
			body = "{\"error\":{\"code\":403,\"message\":\"word not found\"}}".getBytes("UTF-8");
			exchange.sendResponseHeaders(403, body.length);
		} else {
			body = ("{\"data\":{\"translations\":[{\"translatedText\":\""
					+ translation.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}]}}").getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
		}
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}

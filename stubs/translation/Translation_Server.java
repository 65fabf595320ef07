/*
 * Stand-in for the online translation server that the translator posts to (not reachable here):
 * a small HTTP server on 127.0.0.1 that answers the request's sl, tl and text with
 * {"sentences":[{"trans":...}]}. It translates word by word with a short English-Kannada word
 * list, both ways (sl "en" or "kn_IN"), keeping words that it doesn't know as they are.
 */
package translation;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Translation_Server {
    private static final String[][] WORDS = {
            {"hello", "ನಮಸ್ಕಾರ"}, {"good", "ಒಳ್ಳೆಯ"}, {"morning", "ಬೆಳಿಗ್ಗೆ"}, {"night", "ರಾತ್ರಿ"},
            {"day", "ದಿನ"}, {"water", "ನೀರು"}, {"food", "ಊಟ"}, {"house", "ಮನೆ"}, {"book", "ಪುಸ್ತಕ"},
            {"friend", "ಸ್ನೇಹಿತ"}, {"thanks", "ಧನ್ಯವಾದಗಳು"}, {"i", "ನಾನು"}, {"you", "ನೀವು"},
            {"name", "ಹೆಸರು"}, {"mother", "ತಾಯಿ"}, {"father", "ತಂದೆ"}, {"school", "ಶಾಲೆ"},
            {"yes", "ಹೌದು"}, {"no", "ಇಲ್ಲ"}, {"love", "ಪ್ರೀತಿ"}, {"tree", "ಮರ"}, {"sun", "ಸೂರ್ಯ"},
            {"moon", "ಚಂದ್ರ"}};
    private static final Map<String, String> ENGLISH_TO_KANNADA = new HashMap<String, String>();
    private static final Map<String, String> KANNADA_TO_ENGLISH = new HashMap<String, String>();

    static {
        for (String[] pair : WORDS) {
            ENGLISH_TO_KANNADA.put(pair[0], pair[1]);
            KANNADA_TO_ENGLISH.put(pair[1], pair[0]);
        }
    }

    private final HttpServer server;

    /** Starts the server on a free port of 127.0.0.1. */
    public Translation_Server() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    /** The address to give Language_values.translate_url: the language codes follow it. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/translate_a/t?client=at&sc=1&v=2.0&sl=";
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String field : raw == null ? new String[0] : raw.split("&")) {
            int eq = field.indexOf('=');
            if (eq > 0) query.put(field.substring(0, eq), URLDecoder.decode(field.substring(eq + 1), StandardCharsets.UTF_8));
        }
        // The tl parameter is never read: any sl other than "kn_IN" gives English to Kannada. The
        // public service, unlike this stub, translates into the language that tl names.
        Map<String, String> words = "kn_IN".equals(query.get("sl")) ? KANNADA_TO_ENGLISH : ENGLISH_TO_KANNADA;
        StringBuilder trans = new StringBuilder();
        String text = query.get("text");
        // Words are split only on whitespace, so punctuation stays attached ("hello," is not in
        // the list and comes back unchanged), and runs of spaces or line breaks collapse to single
        // spaces.
        for (String word : text == null ? new String[0] : text.trim().split("\\s+")) {
            String known = words.get(word.toLowerCase());
            if (trans.length() > 0) trans.append(' ');
            trans.append(known != null ? known : word);
        }
        byte[] body;
        try {
            body = new JSONObject().put("sentences", new JSONArray().put(new JSONObject().put("trans", trans.toString())))
                    .toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

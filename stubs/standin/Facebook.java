/*
 * Stand-in for Facebook's feed dialog, the web page the share activity opens in the browser. For
 * the app id it knows, it posts the text to the feed and sends the browser back to the app with the
 * post's id; otherwise back with an error.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Facebook extends LocalServer {
	private final String appId;
	public final List<String> feed = new ArrayList<String>();

	public Facebook(String appId) throws IOException {
		this.appId = appId;
		server.createContext("/dialog/feed", this::Feed);
		server.start();
	}

	private void Feed(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		String redirect = query.get("redirect_uri");
		if (redirect == null) {
			Answer(exchange, 400, "");
			return;
		}
		String text = query.get("description");
		if (appId.equals(query.get("app_id")) && text != null && text.length() > 0) {
			synchronized (feed) {
				feed.add(text);
				redirect += "?post_id=" + appId + "_" + feed.size();
			}
		} else {
			redirect += "?error_code=191&error_message=" + URLEncoder.encode("Invalid app id", "UTF-8");
		}
		exchange.getResponseHeaders().add("Location", redirect);
		Answer(exchange, 302, "");
	}
}

/*
 * Stand-in for the game's server (the daily bonus), which no run here can reach. It has the two
 * calls HttpRequest makes: the login answers a redirect with the session cookie ACSID for an auth
 * token (without it for an empty one), and the service answers BONUS once a day per account, FAIL
 * before the day is over and NOTAUTH without a session it accepts.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class GameServer extends LocalServer {
	public static final long DAY = 24 * 60 * 60 * 1000L;

	private final Map<String, String> sessionAccounts = new ConcurrentHashMap<String, String>();
	private final Map<String, Long> sessionStarts = new ConcurrentHashMap<String, Long>();
	private final Map<String, Long> lastBonus = new ConcurrentHashMap<String, Long>();
	/** A session older than this (in ms) is refused. */
	public volatile long sessionLifetime = DAY;

	public GameServer() throws IOException {
		server.createContext("/_ah/login", this::Login);
		server.createContext("/fairy_land", this::Bonus);
		server.start();
	}

	private void Login(HttpExchange exchange) throws IOException {
		String auth = null, next = "/fairy_land";
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] kv = pair.split("=", 2);
			String value = kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
			if (kv[0].equals("auth"))
				auth = value;
			else if (kv[0].equals("continue"))
				next = value;
		}
		exchange.getResponseHeaders().add("Location", next);
		if (auth == null || auth.length() == 0 || auth.equals("null")) {
			Answer(exchange, 302, "");
			return;
		}
		String session = UUID.randomUUID().toString();
		sessionAccounts.put(session, auth);
		sessionStarts.put(session, System.currentTimeMillis());
		exchange.getResponseHeaders().add("Set-Cookie", "ACSID=" + session + "; Path=/");
		Answer(exchange, 302, "");
	}

	private void Bonus(HttpExchange exchange) throws IOException {
		String account = null;
		String cookies = exchange.getRequestHeaders().getFirst("Cookie");
		for (String cookie : cookies == null ? new String[0] : cookies.split(";\\s*")) {
			String[] kv = cookie.split("=", 2);
			Long start = kv.length > 1 && kv[0].equals("ACSID") ? sessionStarts.get(kv[1]) : null;
			if (start != null && System.currentTimeMillis() - start < sessionLifetime)
				account = sessionAccounts.get(kv[1]);
		}
		long now = System.currentTimeMillis();
		if (account == null) {
			Answer(exchange, 200, "NOTAUTH");
		} else if (lastBonus.containsKey(account) && now - lastBonus.get(account) < DAY) {
			Answer(exchange, 200, "FAIL");
		} else {
			lastBonus.put(account, now);
			Answer(exchange, 200, "BONUS");
		}
	}

}

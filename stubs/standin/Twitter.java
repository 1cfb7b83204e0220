/*
 * Stand-in for Twitter's sign-in and status service, with only the calls the share activity makes:
 * OAuth 1.0a request token, authorisation (the browser's page, which the user accepts), access token
 * and status update. It checks each request's HMAC-SHA1 signature against the app's consumer secret
 * and the token secrets it gave, and refuses a status it already has.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import oauth.signpost.OAuth;
import oauth.signpost.http.HttpParameters;
import oauth.signpost.http.HttpRequest;
import oauth.signpost.signature.HmacSha1MessageSigner;

/**
 * Serves the OAuth 1.0a and status endpoints on a local server: a request token keeps its callback
 * until authorisation gives a one-use verifier, which the access-token call consumes before giving
 * a token that status updates accept, and signatures are checked against the consumer secret and
 * each token's own secret.
 */
public class Twitter extends LocalServer {
	private final String consumerKey;
	private final String consumerSecret;
	/** Every token given, with its secret; request tokens also keep their callback and verifier. */
	private final Map<String, String> secrets = new ConcurrentHashMap<String, String>();
	private final Map<String, String> callbacks = new ConcurrentHashMap<String, String>();
	private final Map<String, String> verifiers = new ConcurrentHashMap<String, String>();
	private final Map<String, Boolean> accessTokens = new ConcurrentHashMap<String, Boolean>();
	public final List<String> statuses = new ArrayList<String>();

	public Twitter(String consumerKey, String consumerSecret) throws IOException {
		this.consumerKey = consumerKey;
		this.consumerSecret = consumerSecret;
		server.createContext("/oauth/request_token", this::RequestToken);
		server.createContext("/oauth/authorize", this::Authorize);
		server.createContext("/oauth/access_token", this::AccessToken);
		server.createContext("/1.1/statuses/update.json", this::Update);
		server.start();
	}

	private void RequestToken(HttpExchange exchange) throws IOException {
		HttpParameters params = Verified(exchange, null);
		if (params == null)
			return;
		String token = NewToken();
		callbacks.put(token, params.getFirst(OAuth.OAUTH_CALLBACK, true));
		Answer(exchange, 200, "oauth_token=" + token + "&oauth_token_secret=" + secrets.get(token)
				+ "&oauth_callback_confirmed=true");
	}

	/** The page the browser shows; the user accepts, and it goes back to the app's callback. */
	private void Authorize(HttpExchange exchange) throws IOException {
		String token = Query(exchange).getFirst(OAuth.OAUTH_TOKEN, true);
		if (token == null || !callbacks.containsKey(token)) {
			Answer(exchange, 401, "Invalid request token");
			return;
		}
		// Unlike Twitter, which first shows a sign-in and consent page, this stub redirects to the
		// callback at once, so no user step takes place.
		String verifier = UUID.randomUUID().toString();
		verifiers.put(token, verifier);
		exchange.getResponseHeaders().add("Location", callbacks.get(token) + "?oauth_token=" + token
				+ "&oauth_verifier=" + verifier);
		Answer(exchange, 302, "");
	}

	private void AccessToken(HttpExchange exchange) throws IOException {
		HttpParameters params = Header(exchange);
		String requestToken = params.getFirst(OAuth.OAUTH_TOKEN, true);
		String verifier = verifiers.remove(requestToken == null ? "" : requestToken);
		if (verifier == null || !verifier.equals(params.getFirst(OAuth.OAUTH_VERIFIER, true))) {
			Answer(exchange, 401, "Invalid verifier");
			return;
		}
		if (Verified(exchange, secrets.get(requestToken)) == null)
			return;
		callbacks.remove(requestToken);
		String token = NewToken();
		accessTokens.put(token, true);
		// The user id and screen name are fixed here, unlike Twitter, which answers with the
		// authorising account's.
		Answer(exchange, 200, "oauth_token=" + token + "&oauth_token_secret=" + secrets.get(token)
				+ "&user_id=1&screen_name=player");
	}

	private void Update(HttpExchange exchange) throws IOException {
		String token = Header(exchange).getFirst(OAuth.OAUTH_TOKEN, true);
		if (token == null || !accessTokens.containsKey(token)) {
			Answer(exchange, 401, "{\"errors\":[{\"code\":89,\"message\":\"Invalid or expired token.\"}]}");
			return;
		}
		HttpParameters params = Verified(exchange, secrets.get(token));
		if (params == null)
			return;
		String status = params.getFirst("status", true);
		synchronized (statuses) {
			if (status == null || statuses.contains(status)) {
				Answer(exchange, 403, "{\"errors\":[{\"code\":187,\"message\":\"Status is a duplicate.\"}]}");
				return;
			}
			statuses.add(status);
		}
		Answer(exchange, 200, "{\"id\":" + statuses.size() + ",\"text\":\"" + status.replace("\"", "\\\"") + "\"}");
	}

	private String NewToken() {
		String token = UUID.randomUUID().toString();
		secrets.put(token, UUID.randomUUID().toString());
		return token;
	}

	private static HttpParameters Query(HttpExchange exchange) {
		return OAuth.decodeForm(exchange.getRequestURI().getRawQuery());
	}

	private static HttpParameters Header(HttpExchange exchange) {
		return OAuth.oauthHeaderToParamsMap(exchange.getRequestHeaders().getFirst("Authorization"));
	}

	/**
	 * The request's parameters when its consumer key and signature are right; else null, with the
	 * refusal answered.
	 */
	private HttpParameters Verified(final HttpExchange exchange, String tokenSecret) throws IOException {
		HttpParameters params = Header(exchange);
		String signature = params.getFirst(OAuth.OAUTH_SIGNATURE, true);
		params.remove(OAuth.OAUTH_SIGNATURE);
		params.putAll(Query(exchange), true);
		try (InputStream body = exchange.getRequestBody()) {
			body.readAllBytes();
		}
		HmacSha1MessageSigner signer = new HmacSha1MessageSigner();
		signer.setConsumerSecret(consumerSecret);
		signer.setTokenSecret(tokenSecret);
		String expected;
		try {
			expected = signer.sign(new Request(exchange), params);
		} catch (Exception e) {
			expected = null;
		}
		if (!consumerKey.equals(params.getFirst(OAuth.OAUTH_CONSUMER_KEY, true)) || expected == null
				|| !expected.equals(signature)) {
			Answer(exchange, 401, "Invalid signature");
			return null;
		}
		return params;
	}


	/** The request as the signature's base string reads it: its method and address. */
	private class Request implements HttpRequest {
		private final HttpExchange exchange;

		Request(HttpExchange exchange) {
			this.exchange = exchange;
		}

		public String getMethod() {
			return exchange.getRequestMethod();
		}

		public String getRequestUrl() {
			try {
				return Address() + URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8");
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}

		public void setRequestUrl(String url) {
		}

		public void setHeader(String name, String value) {
		}

		public String getHeader(String name) {
			return exchange.getRequestHeaders().getFirst(name);
		}

		public Map<String, String> getAllHeaders() {
			return null;
		}

		public InputStream getMessagePayload() {
			return null;
		}

		public String getContentType() {
			return null;
		}

		public Object unwrap() {
			return exchange;
		}
	}
}

/*
 * Logs in to a game server with an auth token on a background AsyncTask, then fetches the service
 * page with the resulting session cookie and reports the first line of its body through a
 * callback. StartRequest stores the callback and starts GetCookieTask. The task requests the login
 * URL with redirects disabled. A 302 whose cookie store then holds an ACSID cookie leads to the
 * service request. Otherwise the callback gets NOTAUTH (302 without the cookie) or UNKNOWN (any
 * other status or any exception).
 */
package com.synoza.Auth;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;

public class HttpRequest {
	
	///////////////////////////////////////////////////////////////
	
	public static final String RESULT_FAIL = "FAIL";
	public static final String RESULT_NOTAUTH = "NOTAUTH";
	public static final String RESULT_UNKNOWN = "UNKNOWN";
	public static final String RESULT_BONUS = "BONUS";
	
	private static String SERVICE_NAME = "fairy_land";
	
	/**
	 * The game server's address; the system property of this name points it elsewhere.
	 */
	public static final String SERVER_SETTING = "fairy_land.game_server";
	private static final String SERVER = "https://game-server.example";

	/**
	 * One client serves the instance, so the cookie store filled by the login response is the same
	 * one the service request sends from.
	 */
	private DefaultHttpClient httpClient;
	
	private HttpRequestCallback endCallback;
	
	///////////////////////////////////////////////////////////////
		
	public HttpRequest() {			
		httpClient = new DefaultHttpClient();	
		
		endCallback = null;	
	}
	
	///////////////////////////////////////////////////////////////
	
	public void StartRequest(String auth, HttpRequestCallback callback) {
		// endCallback is read only when the task finishes, so calling StartRequest again before
		// then sends the earlier task's result to the newer callback.
		endCallback = callback;
		new GetCookieTask().execute(auth);
	}
	
	///////////////////////////////////////////////////////////////
	
	public interface HttpRequestCallback {
		public void Event(String result);
	}
	
	///////////////////////////////////////////////////////////////	
		
	private class GetCookieTask extends AsyncTask<String, String, Void> {

		/**
		 * Runs on AsyncTask's worker thread, so every endCallback.Event call below happens off the
		 * UI thread; params[0] is the auth token.
		 */
		protected Void doInBackground(String... params) {
			String server = System.getProperty(SERVER_SETTING, SERVER);
			try {			
				HttpParams httpParameters = httpClient.getParams();
				// Redirects are off so the login's 302 reaches the status check below instead of
				// being followed.
				httpParameters.setBooleanParameter("http.protocol.handle-redirects", false);
				
				HttpGet loginRequest = new HttpGet(server + "/_ah/login?continue=" + server + "/" +
						SERVICE_NAME + "&auth=" + params[0]);
				
				HttpResponse response = httpClient.execute(loginRequest);
				// Frees the connection for the next request.
				response.getEntity().consumeContent();
				
				if (response.getStatusLine().getStatusCode() == 302) {
					List<Cookie> cookies = httpClient.getCookieStore().getCookies();
					for (Cookie c : cookies){
						if (c.getName().equalsIgnoreCase("ACSID")){
							
							HttpGet serviceRequest = new HttpGet(server + "/" + SERVICE_NAME);
							HttpResponse serviceResponse = httpClient.execute(serviceRequest);							
							BufferedReader reader = new BufferedReader(new InputStreamReader(serviceResponse.getEntity().getContent()));
							
							// Only the first line of the service body is passed on; an empty body,
							// where readLine returns null, is reported as UNKNOWN.
							String result = reader.readLine();								
							reader.close();
							
							if (result != null) {
								endCallback.Event(result);				
							} else {
								endCallback.Event(RESULT_UNKNOWN);
							}
							
							return null;
						}
					}
					
					// No session cookie: the server did not accept the auth token
					endCallback.Event(RESULT_NOTAUTH);
					return null;
				}
				
				endCallback.Event(RESULT_UNKNOWN);
				
			} catch (Exception e) {	
				endCallback.Event(RESULT_UNKNOWN);
			}
			
			return null;
		}
	}
	
	///////////////////////////////////////////////////////////////	
	
}

/*
 * Checks AuthToken against Robolectric's account manager, and checks HttpRequest against a local
 * GameServer whose address reaches it through the SERVER_SETTING system property.
 */
package com.synoza.Auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GameServer;

@RunWith(RobolectricTestRunner.class)
public class DailyBonusTest {
	private final LinkedBlockingQueue<String> answers = new LinkedBlockingQueue<String>();
	private GameServer server;

	private String Token() {
		answers.clear();
		// "none" tells a callback that never ran apart from one that returned null. Idling the
		// main looper runs the account manager's callback.
		final String[] got = {"none"};
		new AuthToken(RuntimeEnvironment.getApplication()).GetAuthToken(token -> got[0] = token);
		shadowOf(Looper.getMainLooper()).idle();
		return got[0];
	}

	private String Ask(String token) throws InterruptedException {
		new HttpRequest().StartRequest(token, answers::add);
		// Waits up to 20 seconds; on a timeout poll gives null and the assertion fails.
		String answer = answers.poll(20, TimeUnit.SECONDS);
		return answer;
	}

	@After
	public void StopServer() {
		if (server != null)
			server.Stop();
		// Clears the property so this server's address does not carry into other tests.
		System.clearProperty(HttpRequest.SERVER_SETTING);
	}

	@Test
	public void authTokenComesFromTheGoogleAccountAndIsNullWithout() {
		assertNull(Token());
		Application app = RuntimeEnvironment.getApplication();
		Account account = new Account("player@example.com", "com.google");
		shadowOf(AccountManager.get(app)).addAccount(account);
		AccountManager.get(app).setAuthToken(account, "ah", "token-1");
		assertEquals("token-1", Token());
	}

	@Test
	public void serverGivesTheBonusOnceADayAndRefusesWithoutASession() throws Exception {
		server = new GameServer();
		System.setProperty(HttpRequest.SERVER_SETTING, server.Address());
		// The same token gets the bonus once and FAIL the second time, while a new token gets its
		// own bonus. With a session lifetime of 0, a new or empty token gets NOTAUTH, and a
		// stopped server gives UNKNOWN.
		assertEquals("BONUS", Ask("token-1"));
		assertEquals("FAIL", Ask("token-1"));
		assertEquals("BONUS", Ask("token-2"));
		server.sessionLifetime = 0;
		assertEquals("NOTAUTH", Ask("token-3"));
		assertEquals("NOTAUTH", Ask(""));
		server.Stop();
		assertEquals("UNKNOWN", Ask("token-3"));
	}
}

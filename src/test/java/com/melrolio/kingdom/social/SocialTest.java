/*
 * Tests the social links and push messages after the login in logIn. Each network's on/off switch
 * is saved in the default preferences under socialKey, and the city screen reads those switches to
 * start connect screens. The OAuth flow stores its tokens in the connect screen's named
 * preferences. Push registration runs through three services, each started by the one before.
 * Incoming pushes become notifications unless the device's push switch is off. forgetSocialState
 * resets the GameState statics and BuzzConnectActivity.callbackUri, which would otherwise carry
 * over between tests.
 */
package com.melrolio.kingdom.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.c2dm.C2DMRegistrationService;
import com.melrolio.kingdom.ServerTestBase;
import com.melrolio.kingdom.activity.CityActivity;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.WelcomeActivity;
import com.melrolio.kingdom.activity.buzz.BuzzConnectActivity;
import com.melrolio.kingdom.activity.buzz.OAuthActivity;
import com.melrolio.kingdom.activity.facebook.FaceBookConnectActivity;
import com.melrolio.kingdom.activity.pushservice.C2DMReceiver;
import com.melrolio.kingdom.activity.pushservice.PushService;
import com.melrolio.kingdom.activity.pushservice.ServerpushServiceActivity;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.LoginUtil;
import com.melrolio.kingdom.stub.SocialAnswers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SocialTest extends ServerTestBase {
	private Application app;

	@Before
	public void logIn() throws Exception {
		app = RuntimeEnvironment.getApplication();
		server.addAccount("anna", "secret");
		LoginUtil.loginManually("anna", "secret", 0);
	}

	@After
	public void forgetSocialState() {
		// These live in statics, which outlast a test.
		GameState.socialState = null;
		GameState.facebookConnected = false;
		GameState.buzzConnected = false;
		GameState.buzzEnabled = false;
		GameState.pushEnabled = true;
		BuzzConnectActivity.callbackUri = null;
	}

	/** The preference key that GameRequests.restoreSocialState reads for a network. */
	private static String socialKey(String network) {
		// userId and serverId are joined with no separator; user 12 on server 3 gives
		// "123_facebook". It needs the city list, so it only works after login.
		return String.valueOf(GameState.getCityList().userId) + GameState.getCityList().serverId + "_" + network;
	}

	private SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(app);
	}

	@Test
	public void citySignalOpensTheConnectScreensOfTheSavedNetworks() throws Exception {
		// commit writes the switch at once, before the city screen reads it.
		prefs().edit().putBoolean(socialKey("facebook"), true).commit();
		CityActivity city = openCity(Robolectric.buildActivity(CityActivity.class));
		Intent open = nextStarted(city);
		assertEquals(FaceBookConnectActivity.class.getName(), open.getComponent().getClassName());
		FaceBookConnectActivity facebook = Robolectric.buildActivity(FaceBookConnectActivity.class, open).setup().get();
		assertEquals(facebook.getString(R.string.off), ((TextView) facebook.findViewById(R.id.onoffmsg)).getText().toString());
		facebook.findViewById(R.id.close).performClick();
		assertTrue(facebook.isFinishing());

		// Cleared so only the saved switches decide what the second city screen opens.
		GameState.facebookConnected = false;
		prefs().edit().putBoolean(socialKey("facebook"), false).putBoolean(socialKey("buzz"), true).commit();
		CityActivity again = openCity(Robolectric.buildActivity(CityActivity.class));
		assertEquals(BuzzConnectActivity.class.getName(), nextStarted(again).getComponent().getClassName());
	}

	/** Fetches a page as the WebView would, from the server its URL names. */
	private static String fetch(String url) throws Exception {
		// Opens a real HTTP connection to the test server, which serves the authorize page.
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void buzzConnectSavesTheAccessAndAnUpgradeIsPosted() throws Exception {
		ActivityController<BuzzConnectActivity> controller = Robolectric.buildActivity(BuzzConnectActivity.class).setup();
		BuzzConnectActivity buzz = controller.get();
		buzz.findViewById(R.id.login).performClick();
		Intent browse = nextStarted(buzz);
		assertEquals(OAuthActivity.class.getName(), browse.getComponent().getClassName());
		// The authorize URL must point at the test server for fetch to reach it.
		String authorize = app.getSharedPreferences(BuzzConnectActivity.appName, 0).getString("OAuthAuthorizeTemporaryTokenUrl", null);
		assertTrue(authorize, authorize.startsWith(server.url() + "/buzz/api/auth/OAuthAuthorizeToken?"));

		OAuthActivity oauth = Robolectric.buildActivity(OAuthActivity.class, browse).setup().get();
		WebView web = (WebView) oauth.findViewById(R.id.browser);
		assertEquals(authorize, shadowOf(web).getLastLoadedUrl());
		// The user allows the access on the page; its link goes to the app's callback.
		Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(fetch(authorize));
		assertTrue(link.find());
		// true means the web client handled the callback URL itself rather than loading it.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1)));
		assertTrue(oauth.isFinishing());
		Intent back = shadowOf(oauth).getNextStartedActivity();
		assertEquals(BuzzConnectActivity.class.getName(), back.getComponent().getClassName());
		// newIntent delivers the callback to the same screen instance, which then stores the
		// access token.
		controller.newIntent(back);
		String access = app.getSharedPreferences(BuzzConnectActivity.appName, 0).getString("oauth_token", null);
		assertNotNull(access);
		assertTrue(access, access.startsWith("access"));

		buzz.findViewById(R.id.on).performClick();
		assertTrue(prefs().getBoolean(socialKey("buzz"), false));
		assertEquals(buzz.getString(R.string.on), ((TextView) buzz.findViewById(R.id.onoffmsg)).getText().toString());

		// The city reads the saved switch; with the access kept, it opens no connect screen.
		server.city.tasks.add(new int[] { 1, 1, 2 });
		// The saved buzz switch is on and the access token is stored, so the city screen connects
		// without starting a screen.
		CityActivity city = openCity(Robolectric.buildActivity(CityActivity.class));
		waitFor(() -> GameState.buzzConnected);
		assertTrue(GameState.buzzConnected);
		assertNull(shadowOf(city).getNextStartedActivity());

		// The upgrade ends a second later (the mission ticker runs once the window shows) and is posted.
		city.getWindow().getDecorView().dispatchWindowVisibilityChanged(android.view.View.VISIBLE);
		waitFor(() -> SocialAnswers.of(server).posts.size() > 0);
		// The task list is cleared while holding the lock on server, because the server's own
		// thread uses it too.
		synchronized (server) { server.city.tasks.clear(); }
		List<String> posts = SocialAnswers.of(server).posts;
		assertTrue(posts.get(0), posts.get(0).contains(city.getString(R.string.upgrade_sucessfully)));

		buzz.findViewById(R.id.off).performClick();
		// The default true makes a missing key fail, so the off button must write false.
		assertFalse(prefs().getBoolean(socialKey("buzz"), true));
		buzz.findViewById(R.id.close).performClick();
		assertTrue(buzz.isFinishing());
	}

	@Test
	public void buzzAccessIsRefusedForAnUnauthorizedToken() throws Exception {
		ActivityController<BuzzConnectActivity> controller = Robolectric.buildActivity(BuzzConnectActivity.class).setup();
		// The server never issued this token, so no access token may be saved.
		controller.newIntent(new Intent(app, BuzzConnectActivity.class).putExtra("url",
				"buzz-castlerealm:///?oauth_token=forged&oauth_verifier=guess"));
		assertNull(app.getSharedPreferences(BuzzConnectActivity.appName, 0).getString("oauth_token", null));
	}

	/** Runs the service that the last startService named, as the system would. */
	private static Intent nextService(Application app) throws InterruptedException {
		// The start can come from another thread, so it is awaited; getNextStartedService then
		// consumes it, and the next call sees the next service.
		waitFor(() -> shadowOf(app).peekNextStartedService() != null);
		return shadowOf(app).getNextStartedService();
	}

	@Test
	public void pushRegistrationUploadsTheTokenAndSavesTheSwitch() throws Exception {
		shadowOf(AccountManager.get(app)).addAccount(new Account("anna@mail.example", "com.google"));
		CityActivity city = openCity(Robolectric.buildActivity(CityActivity.class));
		city.findViewById(R.id.city_push).performClick();
		Intent open = nextStarted(city);
		assertEquals(ServerpushServiceActivity.class.getName(), open.getComponent().getClassName());
		ServerpushServiceActivity push = Robolectric.buildActivity(ServerpushServiceActivity.class, open).setup().get();

		push.findViewById(R.id.login).performClick();
		// Each started service is run by hand in turn: PushService, then the registration service
		// its REGISTER intent names, then C2DMReceiver with the REGISTRATION intent. Skipping one
		// leaves nextService waiting for a start that never comes.
		Intent start = nextService(app);
		assertEquals(PushService.class.getName(), start.getComponent().getClassName());
		Robolectric.buildService(PushService.class, start).create().startCommand(0, 1);
		Intent register = nextService(app);
		assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());
		Robolectric.buildService(C2DMRegistrationService.class, register).create().startCommand(0, 1);
		Intent registration = nextService(app);
		assertEquals("com.google.android.c2dm.intent.REGISTRATION", registration.getAction());
		Robolectric.buildService(C2DMReceiver.class, registration).create().startCommand(0, 1);

		String registered = push.getString(R.string.push_service_have_registered);
		waitFor(() -> registered.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(registered, ShadowToast.getTextOfLatestToast());
		List<String> tokens = SocialAnswers.of(server).pushTokens;
		// Exactly one upload, carrying the account name and the registration_id extra of the
		// REGISTRATION intent.
		assertEquals(1, tokens.size());
		assertTrue(tokens.get(0), tokens.get(0).contains("accountName=anna@mail.example")
				&& tokens.get(0).contains("registrationId=" + registration.getStringExtra("registration_id")));
		waitFor(() -> SocialAnswers.of(server).notices.size() > 0);
		assertEquals("anna@mail.example", SocialAnswers.of(server).notices.get(0));

		// Unlike socialKey, the push switch key is fixed by device rather than by user and server.
		String pushKey = "device-1_pushservice";
		push.findViewById(R.id.off).performClick();
		assertFalse(prefs().getBoolean(pushKey, true));
		push.findViewById(R.id.on).performClick();
		assertTrue(prefs().getBoolean(pushKey, false));
		push.findViewById(R.id.close).performClick();
		assertTrue(push.isFinishing());
	}

	private List<Notification> notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	private void receivePush(String message) {
		Intent pushed = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
				.putExtra("message", message);
		// Runs the receiver with the RECEIVE intent, the way the system would deliver it.
		Robolectric.buildService(C2DMReceiver.class, pushed).create().startCommand(0, 1);
	}

	@Test
	public void pushedMessageShowsANotificationThatOpensTheWelcomeScreen() throws Exception {
		// No city screen is up (one left by an earlier test would hold this static).
		CityActivity.instance = null;
		receivePush("Your castle is under <b>attack</b>");
		waitFor(() -> notifications().size() > 0);
		assertEquals(1, notifications().size());
		Notification n = notifications().get(0);
		// The notification's pending intent opens the welcome screen.
		Intent opens = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(WelcomeActivity.class.getName(), opens.getComponent().getClassName());
	}

	@Test
	public void pushedMessageIsDroppedWhenPushIsOff() throws Exception {
		prefs().edit().putBoolean("device-1_pushservice", false).commit();
		receivePush("Nobody sees this");
		// pushEnabled turning false shows the receiver read the switch; the extra sleep gives any
		// notification time to be posted before checking that none was.
		waitFor(() -> !GameState.pushEnabled);
		Thread.sleep(200);
		assertTrue(notifications().isEmpty());
	}
}

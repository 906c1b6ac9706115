/*
 * Tests the launcher screen against the test server. One test lays the window out at 480 by 800,
 * draws it into a bitmap saved as target/welcome.png and checks the button texts. Without an
 * active network, every button must show the network error and send nothing. Starting without a
 * saved login asks the server with code 103 and saves the returned token, while a saved login logs
 * in with code 101 and sets the session token. A refused key keeps the screen open with the
 * server's message, and account info opens the account screen. Native graphics mode on the class
 * makes the drawing produce real pixels.
 */
package com.melrolio.kingdom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.View;

import com.melrolio.kingdom.Account2;
import com.melrolio.kingdom.ServerTestBase;
import com.melrolio.kingdom.protocol.LoginUtil;
import com.melrolio.kingdom.stub.GameServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WelcomeActivityTest extends ServerTestBase {

	/** The start: the launcher opens with its buttons. Also the README's start command: a screenshot and the texts. */
	@Test
	public void startShowsTheWelcomeScreen() throws Exception {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		waitFor(() -> welcome.getWindow().getDecorView().isAttachedToWindow());
		View root = welcome.getWindow().getDecorView();
		// Layout is forced with exact specs once the decor view is attached, so the drawing has a
		// fixed size whatever the emulated display is.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// mkdirs creates the target folder when it is missing. The try block closes the stream
		// even if compressing throws, and the quality of 100 has no effect for lossless PNG.
		new File("target").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/welcome.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		List<String> texts = texts(root);
		System.out.println("Welcome screen shows: " + texts);
		assertTrue(texts.contains(welcome.getString(R.string.welcome_start)));
		assertTrue(texts.contains(welcome.getString(R.string.welcome_account_info)));
		assertTrue(texts.contains(welcome.getString(R.string.welcome_visit)));
		assertNotNull(welcome.findViewById(R.id.imgLogo));
	}

	@Test
	public void withoutNetworkEveryButtonShowsTheNetworkError() throws Exception {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// A null active network makes the screen's connectivity check see no network.
		shadowOf((ConnectivityManager) welcome.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// The same dialog is checked after each of the three buttons and none may start a screen.
		// The server's request list must still be empty at the end.
		for (int id : new int[] { R.id.ButtonStartGame, R.id.ButtonAccountInfo, R.id.ButtonVisitHaypicom }) {
			welcome.findViewById(id).performClick();
			assertTrue(dialogTexts().contains(welcome.getString(R.string.network_error)));
			assertNull(shadowOf(welcome).getNextStartedActivity());
		}
		assertEquals(0, server.requests.size());
	}

	@Test
	public void startWithoutSavedLoginLooksUpTheDeviceAndSavesTheAccount() throws Exception {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		welcome.findViewById(R.id.ButtonStartGame).performClick();
		// No account was added, so the server creates player1 through the code 103 lookup; the
		// saved key must equal that account's token.
		Intent next = nextStarted(welcome);
		assertEquals(CityActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, requestsOf(103));
		Account2 saved = LoginUtil.readSavedLogin(welcome);
		assertEquals(server.accounts.get("player1").token, saved.getUserAuthKey());
	}

	@Test
	public void startWithSavedLoginLogsIn() throws Exception {
		GameServer.Player p = server.addAccount("anna", "secret");
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// The login is saved after the screen is built and before the click, so the start button
		// logs in with one code 101 request instead of the device lookup.
		LoginUtil.saveLogin(welcome, new Account2(p.token));
		welcome.findViewById(R.id.ButtonStartGame).performClick();
		assertEquals(CityActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
		assertEquals(1, requestsOf(101));
		assertEquals(p.token, LoginUtil.getSessionToken());
	}

	@Test
	public void refusedLoginShowsTheServersMessageAndStays() throws Exception {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		LoginUtil.saveLogin(welcome, new Account2("unknown-key"));
		welcome.findViewById(R.id.ButtonStartGame).performClick();
		// A key the server does not know is refused. The reply arrives asynchronously, hence the
		// wait before reading the dialog.
		waitFor(() -> requestsOf(101) == 1);
		assertTrue(dialogTexts().contains("Wrong account or password."));
		assertNull(shadowOf(welcome).getNextStartedActivity());
	}

	@Test
	public void accountInfoOpensTheAccountScreen() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		welcome.findViewById(R.id.ButtonAccountInfo).performClick();
		assertEquals(AccountActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
	}
}

/*
 * Tests the account screens against the test server from ServerTestBase. The account screen's two
 * buttons start the login and register screens. A known name and password open the city and save
 * the server's token, while a wrong password keeps the login screen open with the server's message
 * in a dialog. Registration enables its send button only for a valid email, then creates the
 * account, shows the success dialog and saves the new token. Accounts are put on the server with
 * addAccount before the screen is built, and the saved login is read back through
 * LoginUtil.readSavedLogin with the screen as context.
 */
package com.melrolio.kingdom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.melrolio.kingdom.ServerTestBase;
import com.melrolio.kingdom.activity.setup.AccountSetupBasics;
import com.melrolio.kingdom.activity.setup.AccountSetupRegister;
import com.melrolio.kingdom.protocol.LoginUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AccountActivityTest extends ServerTestBase {

	@Test
	public void accountScreenLeadsToLoginAndRegister() {
		// getNextStartedActivity pops started intents in order, so each click is checked right
		// after it is made.
		AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
		account.findViewById(R.id.account_login).performClick();
		assertEquals(AccountSetupBasics.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
		account.findViewById(R.id.account_register).performClick();
		assertEquals(AccountSetupRegister.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void loginWithNameAndPasswordOpensTheCity() throws Exception {
		server.addAccount("anna", "secret");
		AccountSetupBasics login = Robolectric.buildActivity(AccountSetupBasics.class).setup().get();
		((EditText) login.findViewById(R.id.account_haypikingdom)).setText("anna");
		((EditText) login.findViewById(R.id.account_password)).setText("secret");
		login.findViewById(R.id.activity_template_button_left).performClick();
		// The saved auth key must equal the token the server holds for the account, which shows
		// the login reply was stored.
		assertEquals(CityActivity.class.getName(), nextStarted(login).getComponent().getClassName());
		assertEquals(server.accounts.get("anna").token, LoginUtil.readSavedLogin(login).getUserAuthKey());
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() throws Exception {
		server.addAccount("anna", "secret");
		AccountSetupBasics login = Robolectric.buildActivity(AccountSetupBasics.class).setup().get();
		((EditText) login.findViewById(R.id.account_haypikingdom)).setText("anna");
		((EditText) login.findViewById(R.id.account_password)).setText("wrong");
		login.findViewById(R.id.activity_template_button_left).performClick();
		// The login request runs asynchronously, so the test waits until the server has counted
		// one request of code 101 before reading the dialogs. A refused login must not finish the
		// screen.
		waitFor(() -> requestsOf(101) == 1);
		assertTrue(dialogTexts().contains("Wrong account or password."));
		assertFalse(login.isFinishing());
	}

	@Test
	public void registerChecksTheEmailThenCreatesTheAccount() throws Exception {
		AccountSetupRegister register = Robolectric.buildActivity(AccountSetupRegister.class).setup().get();
		((EditText) register.findViewById(R.id.account_haypikingdom)).setText("bob");
		((EditText) register.findViewById(R.id.account_password)).setText("pw");
		((EditText) register.findViewById(R.id.account_email)).setText("not-an-email");
		// The right button stays disabled while the email text is not a valid address and becomes
		// enabled as soon as it is.
		assertFalse(register.findViewById(R.id.activity_template_button_right).isEnabled());
		((EditText) register.findViewById(R.id.account_email)).setText("bob@example.com");
		assertTrue(register.findViewById(R.id.activity_template_button_right).isEnabled());
		register.findViewById(R.id.activity_template_button_right).performClick();
		// Registration is asynchronous. The wait ends once the server has stored the new account,
		// and only then are the stored email, the dialog text and the saved token compared.
		waitFor(() -> server.accounts.containsKey("bob"));
		assertEquals("bob@example.com", server.accounts.get("bob").email);
		assertEquals(register.getString(R.string.new_account_activity_create_success), textOf(shownDialog()));
		assertEquals(server.accounts.get("bob").token, LoginUtil.readSavedLogin(register).getUserAuthKey());
	}
}

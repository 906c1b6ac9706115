/*
 * Checks the task screens opened from the city: the task list (request 941), the daily gift (252,
 * then a kingdom reload seen as 202), the details screen and its reward claim (940), renaming the
 * account (280) and creating a new account (281). Robolectric does not start the next screen by
 * itself, so each step clicks, takes the started intent with nextStarted and builds the next
 * activity from it. Results go back through receiveResult, using the intent kept in opened, and
 * each effect is checked against the server's city and accounts.
 */
package com.melrolio.kingdom.kingdomtask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.ServerTestBase;
import com.melrolio.kingdom.activity.CityActivity;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.kingdomtask.CreateNewAccountActivity;
import com.melrolio.kingdom.activity.kingdomtask.KingdomTaskDetailsActivity;
import com.melrolio.kingdom.activity.kingdomtask.KingdomTaskListActivity;
import com.melrolio.kingdom.activity.kingdomtask.RenameActivity;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.LoginUtil;
import com.melrolio.kingdom.views.TemplateDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class KingdomTaskTest extends ServerTestBase {
	/**
	 * Opened in logIn; the rename test checks that it finishes along with the rename screen.
	 */
	private CityActivity city;
	/** The intent of the screen a test opened last, for handing its result back. */
	private Intent opened;

	/**
	 * The account must exist on the server before the login, and the city is opened after the
	 * login.
	 */
	@Before
	public void logIn() throws Exception {
		server.addAccount("anna", "secret");
		LoginUtil.loginManually("anna", "secret", 0);
		city = openCity();
	}

	/** The task list as the city's Task list button opens it, once its 941 reply is shown. */
	private KingdomTaskListActivity openList() throws Exception {
		city.findViewById(R.id.city_tasks).performClick();
		Intent intent = nextStarted(city);
		assertEquals(KingdomTaskListActivity.class.getName(), intent.getComponent().getClassName());
		KingdomTaskListActivity list = Robolectric.buildActivity(KingdomTaskListActivity.class, intent).setup().get();
		// The list only fills after the 941 reply, so the wait makes every test start with the
		// rows already shown.
		waitFor(() -> rows(list).size() > 0);
		return list;
	}

	private static ListView listView(Activity a) {
		return (ListView) a.findViewById(R.id.listview_gametask);
	}

	/** Each row's texts, joined. */
	private static List<String> rows(Activity a) {
		// Each row becomes the texts of its views joined by spaces, so the assertions look for
		// words with contains.
		ListView lv = listView(a);
		List<String> out = new ArrayList<>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++)
			out.add(String.join(" ", texts(lv.getAdapter().getView(i, null, lv))));
		return out;
	}

	/** Clicks a row and opens the details screen it starts, as the list does. */
	private KingdomTaskDetailsActivity openDetails(KingdomTaskListActivity list, int row) throws Exception {
		ListView lv = listView(list);
		// The row's view, its position and its id (the same as the position) are passed the way a
		// tap would pass them.
		lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
		// The details intent is kept so its result can be handed back to the list later.
		Intent intent = opened = nextStarted(list);
		assertEquals(KingdomTaskDetailsActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(KingdomTaskDetailsActivity.class, intent).setup().get();
	}


	/**
	 * On every one of these screens the template's left button is the main action: gift, claim,
	 * save or create.
	 */
	private static void clickLeft(Activity a) {
		a.findViewById(R.id.activity_template_button_left).performClick();
	}

	@Test
	public void listShowsCompletedAndUncompletedTasks() throws Exception {
		KingdomTaskListActivity list = openList();
		assertEquals(1, requestsOf(941));
		List<String> rows = rows(list);
		// The list has three tasks: row 0 is completed, row 1 is not, and row 2 offers account
		// creation.
		assertEquals(3, rows.size());
		assertTrue(rows.get(0), rows.get(0).contains("Build a farm") && rows.get(0).contains(list.getString(R.string.completed)));
		assertTrue(rows.get(1), rows.get(1).contains("Name yourself") && rows.get(1).contains(list.getString(R.string.uncompleted)));
	}

	@Test
	public void dailyGiftShowsItsMessageAndRefreshesTheKingdom() throws Exception {
		KingdomTaskListActivity list = openList();
		int coins = server.city.coins;
		clickLeft(list);
		// By the time the gift dialog shows, request 252 has been answered and the server has
		// added 10 coins.
		TemplateDialog d = shownDialog();
		assertEquals(1, requestsOf(252));
		assertEquals(coins + 10, server.city.coins);
		int before = requestsOf(202);
		// The dialog's right button makes the kingdom load again, which shows up as a new 202
		// request.
		d.findViewById(R.id.dialog_template_button_right).performClick();
		waitFor(() -> requestsOf(202) > before);
		assertTrue(requestsOf(202) > before);
		// A second gift the same day is refused with the server's message.
		clickLeft(list);
		// The refusal arrives asynchronously, so the test waits for a message dialog whose text is
		// not empty.
		waitFor(() -> latestMessageDialog() != null && textOf(latestMessageDialog()).length() > 0);
		assertEquals("The daily gift was given today.", textOf(shownDialog()));
	}

	@Test
	public void detailsShowTheTaskAndGetRewardsClaimsAfterTheWarehouseWarning() throws Exception {
		// The warehouse (level 1) holds 1000: with 950 wood the reward's 100 does not fit.
		server.city.wood = 950;
		GameState.getTaskQueue();
		KingdomTaskListActivity list = openList();
		KingdomTaskDetailsActivity details = openDetails(list, 0);
		View content = details.findViewById(R.id.activity_template_scroll_main_box);
		List<String> shown = texts(content);
		assertTrue(shown.toString(), shown.contains("Farm level 1"));
		assertTrue(shown.contains(details.getString(R.string.completed)));
		// The reward's 100 wood and 30 are shown as separate texts.
		assertTrue(shown.contains("100") && shown.contains("30"));
		// A completed task hides both the requirement panel and the rename button.
		assertEquals(View.GONE, details.findViewById(R.id.requirement_panel).getVisibility());
		assertEquals(View.GONE, details.findViewById(R.id.btn_rename).getVisibility());
		// A turned screen is destroyed and built again, without its task.
		Robolectric.buildActivity(KingdomTaskDetailsActivity.class, opened).setup().pause().stop().destroy();
		// These rebuilt screens are separate activities from details; the test carries on with the
		// first one.
		Robolectric.buildActivity(KingdomTaskDetailsActivity.class, opened).setup();

		// The left button only finishes details with RESULT_OK. The claim happens in the list once
		// it receives that result.
		clickLeft(details);
		assertTrue(details.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
		shadowOf(list).receiveResult(opened, Activity.RESULT_OK, null);
		// The warehouse warning comes first; continue claims.
		TemplateDialog warning = shownDialog();
		assertEquals(list.getString(R.string.warehouse_full_error), textOf(warning));
		// No claim is sent while the warning is open.
		assertEquals(0, requestsOf(940));
		int wood = server.city.wood;
		// The warning's left button goes on with the claim, and the server's wood rises by exactly
		// 100.
		warning.findViewById(R.id.dialog_template_button_left).performClick();
		// The claimed task leaves the list, so two rows remain and "Name yourself" moves to the
		// top.
		waitFor(() -> rows(list).size() == 2);
		assertEquals(1, requestsOf(940));
		assertEquals(wood + 100, server.city.wood);
		assertTrue(rows(list).get(0).contains("Name yourself"));
		assertEquals(list.getString(R.string.kingdomtask_activity_get_reward), textOf(shownDialog()));
	}

	@Test
	public void claimOfAnUncompletedTaskSkipsTheWarehouseAndShowsTheRefusal() throws Exception {
		KingdomTaskListActivity list = openList();
		KingdomTaskDetailsActivity details = openDetails(list, 1);
		// Task 5 asks for prestige and wood, with their icons.
		assertEquals(View.VISIBLE, details.findViewById(R.id.requirement_panel).getVisibility());
		// Only the first resource requirement and prestige are shown here, and the first resource
		// has a left-hand icon.
		TextView t1 = (TextView) details.findViewById(R.id.textview_task_require_t1);
		assertEquals(View.VISIBLE, t1.getVisibility());
		assertNotNull(t1.getCompoundDrawables()[0]);
		assertEquals(View.VISIBLE, details.findViewById(R.id.textview_task_require_prestige).getVisibility());
		assertEquals(View.GONE, details.findViewById(R.id.textview_task_require_t2).getVisibility());

		clickLeft(details);
		shadowOf(list).receiveResult(opened, Activity.RESULT_OK, null);
		// For an uncompleted task the claim goes out without a warehouse warning, and the server's
		// refusal is shown in a dialog.
		waitFor(() -> requestsOf(940) > 0 && latestMessageDialog() != null);
		assertEquals("The task is not completed.", textOf(shownDialog()));
		// The refused task stays, so there are still three rows.
		assertEquals(3, rows(list).size());
	}

	@Test
	public void closingTheDetailsClaimsNothing() throws Exception {
		KingdomTaskListActivity list = openList();
		KingdomTaskDetailsActivity details = openDetails(list, 0);
		// The right button closes details with RESULT_CANCELED; the list then sends no claim and
		// shows no dialog.
		details.findViewById(R.id.activity_template_button_right).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(details).getResultCode());
		shadowOf(list).receiveResult(opened, Activity.RESULT_CANCELED, null);
		assertEquals(0, requestsOf(940));
		assertNull(latestMessageDialog());
	}

	/**
	 * Row 1, the uncompleted naming task, shows the rename button and hides create.
	 */
	private RenameActivity openRename() throws Exception {
		KingdomTaskListActivity list = openList();
		KingdomTaskDetailsActivity details = openDetails(list, 1);
		View rename = details.findViewById(R.id.btn_rename);
		assertEquals(View.VISIBLE, rename.getVisibility());
		assertEquals(View.GONE, details.findViewById(R.id.btn_create).getVisibility());
		rename.performClick();
		Intent intent = nextStarted(details);
		assertEquals(RenameActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(RenameActivity.class, intent).setup().get();
	}

	/**
	 * All three fields are EditTexts, but the TextView cast is enough for setText.
	 */
	private static void fill(Activity a, String name, String password, String email) {
		((TextView) a.findViewById(R.id.account_haypikingdom)).setText(name);
		((TextView) a.findViewById(R.id.account_password)).setText(password);
		((TextView) a.findViewById(R.id.account_email)).setText(email);
	}

	@Test
	public void renameSavesTheNewLoginAndClosesTheScreens() throws Exception {
		RenameActivity rename = openRename();
		// The token is kept from before the rename, to check that the saved login still carries it
		// afterwards.
		String token = server.accounts.get("anna").token;
		fill(rename, "bert", "newpass", "bert@example.com");
		clickLeft(rename);
		TemplateDialog d = shownDialog();
		assertEquals(1, requestsOf(280));
		assertEquals(rename.getString(R.string.rename_activity_rename_success), textOf(d));
		assertTrue(server.accounts.containsKey("bert"));
		d.findViewById(R.id.dialog_template_button_right).performClick();
		// The success dialog's right button closes both the rename screen and the city.
		waitFor(() -> rename.isFinishing() && city.isFinishing());
		assertTrue(rename.isFinishing());
		assertTrue(city.isFinishing());
		assertEquals(token, LoginUtil.readSavedLogin(RuntimeEnvironment.getApplication()).getUserAuthKey());
	}

	@Test
	public void renameChecksNameAndPasswordBeforeSending() throws Exception {
		RenameActivity rename = openRename();
		// Each bad input gets its own dialog, and the dialog is dismissed before the next check.
		// No 280 request goes out in any of these cases.
		fill(rename, "a_name_too_long", "pw", "a@example.com");
		clickLeft(rename);
		assertEquals(rename.getString(R.string.task_activity_rename_username_2long), textOf(shownDialog()));
		shownDialog().dismiss();
		fill(rename, "bad$name", "pw", "a@example.com");
		clickLeft(rename);
		assertEquals(rename.getString(R.string.task_activity_rename_username_contains_sppecial), textOf(shownDialog()));
		shownDialog().dismiss();
		fill(rename, "bert", "pass word", "a@example.com");
		clickLeft(rename);
		assertEquals(rename.getString(R.string.task_activity_rename_password_special), textOf(shownDialog()));
		shownDialog().dismiss();
		fill(rename, "bert", "pw", "not-an-email");
		clickLeft(rename);
		assertEquals(rename.getString(R.string.task_activity_rename_email_incorrect), textOf(shownDialog()));
		assertEquals(0, requestsOf(280));
	}

	/**
	 * Keeps the details intent when opened is replaced by the create screen's intent, because the
	 * details result must go back to the list under the details intent.
	 */
	private Intent detailsOpened;

	private CreateNewAccountActivity openCreate(KingdomTaskDetailsActivity details) throws Exception {
		View create = details.findViewById(R.id.btn_create);
		assertEquals(View.VISIBLE, create.getVisibility());
		create.performClick();
		Intent intent = nextStarted(details);
		detailsOpened = opened;
		opened = intent;
		assertEquals(CreateNewAccountActivity.class.getName(), intent.getComponent().getClassName());
		CreateNewAccountActivity create2 = Robolectric.buildActivity(CreateNewAccountActivity.class, intent).setup().get();
		// The create screen hides the email field.
		assertEquals(View.GONE, create2.findViewById(R.id.account_email).getVisibility());
		return create2;
	}

	@Test
	public void newAccountIsCreatedAndTheListReloads() throws Exception {
		KingdomTaskListActivity list = openList();
		KingdomTaskDetailsActivity details = openDetails(list, 2);
		CreateNewAccountActivity create = openCreate(details);
		// The name is given with spaces around it, yet the server stores the account as "carl".
		fill(create, " carl ", "pw123", "");
		clickLeft(create);
		TemplateDialog d = shownDialog();
		assertEquals(1, requestsOf(281));
		assertEquals(create.getString(R.string.new_account_activity_create_success), textOf(d));
		assertEquals("pw123", server.accounts.get("carl").password);
		d.findViewById(R.id.dialog_template_button_right).performClick();
		assertTrue(create.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());

		// Once create succeeds, details finishes with its own result code, and the list reloads
		// when it receives that code, sending a second 941.
		shadowOf(details).receiveResult(opened, Activity.RESULT_OK, null);
		assertTrue(details.isFinishing());
		assertEquals(9437186, shadowOf(details).getResultCode());
		shadowOf(list).receiveResult(detailsOpened, 9437186, null);
		waitFor(() -> requestsOf(941) > 1);
		assertEquals(2, requestsOf(941));
	}

	@Test
	public void newAccountWithATakenNameShowsTheServerRefusal() throws Exception {
		KingdomTaskListActivity list = openList();
		CreateNewAccountActivity create = openCreate(openDetails(list, 2));
		// An empty name is refused in the client; "anna" already exists, so that name is refused
		// by the 281 reply and the screen stays open.
		fill(create, "", "pw", "");
		clickLeft(create);
		assertEquals(create.getString(R.string.task_activity_rename_username_empty), textOf(shownDialog()));
		shownDialog().dismiss();
		fill(create, "anna", "pw", "");
		clickLeft(create);
		waitFor(() -> requestsOf(281) > 0 && latestMessageDialog() != null);
		assertEquals(create.getString(R.string.username_already_used), textOf(shownDialog()));
		assertFalse(create.isFinishing());
	}
}

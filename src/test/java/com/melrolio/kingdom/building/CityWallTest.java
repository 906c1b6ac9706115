package com.melrolio.kingdom.building;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.building.CityWallActivty;
import com.melrolio.kingdom.activity.task.SpeedUpTaskActivity;
import com.melrolio.kingdom.protocol.MilitaryManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** The city wall: the 5 x 3 trap/turret grid (214), building a trap or turret and upgrading it (207). */
public class CityWallTest extends BuildingTestBase {

	@Before
	public void forgetTheGrid() {
		// The grid is kept between screens of one login; each test starts with a new server.
		MilitaryManager.reset();
	}

	private CityWallActivty openWall() throws Exception {
		CityWallActivty w = open(457, 275, CityWallActivty.class);
		// 15 tiles is the full 5 x 3 grid; the adapter is empty until 214 is answered.
		waitFor(() -> ((GridView) w.findViewById(R.id.grid_map)).getAdapter().getCount() == 15);
		return w;
	}

	private static void pick(CityWallActivty w, int tile) {
		GridView g = (GridView) w.findViewById(R.id.grid_map);
		// A fresh row view stands in for the tapped one; position and id are both the tile.
		g.performItemClick(g.getAdapter().getView(tile, null, g), tile, tile);
	}

	@Test
	public void wallShowsTheGridAndBuildsATrap() throws Exception {
		CityWallActivty w = openWall();
		assertEquals(1, requestsOf(214));
		assertEquals(View.VISIBLE, w.findViewById(R.id.linearlayout_empty).getVisibility());
		assertEquals("150", text(w, R.id.TextView_Trap_Wood));
		// Tile 7 is x 2 of the middle row; the client sends it as x 2, y 1.
		pick(w, 7);
		w.findViewById(R.id.build_trap).performClick();
		assertEquals(w.getString(R.string.start_upgrading), textOf(shownDialog()));
		// The third argument, 7 for a trap, is also the task id the speed-up uses: "task7".
		assertEquals(Arrays.asList("10", "20", "7", "2", "1"), lastArgs(207).subList(0, 5));
		close(shownDialog());
		// The reloaded task queue marks the tile as building, with its hint and a speed-up button.
		waitFor(() -> w.findViewById(R.id.linearlayout_onbuilding).getVisibility() == View.VISIBLE);
		assertEquals(w.getString(R.string.citywall_activity_trap_hint), text(w, R.id.StructureHint));
		assertEquals(w.getString(R.string.resource_speedup), text(w, R.id.activity_template_button_left));
		clickLeft(w);
		Intent speedUp = nextStarted(w);
		assertEquals(SpeedUpTaskActivity.class.getName(), speedUp.getComponent().getClassName());
		assertEquals("task7", speedUp.getStringExtra("TaskID"));
	}

	@Test
	public void aBuiltTurretShowsItsLevelAndUpgrades() throws Exception {
		CityWallActivty w = openWall();
		pick(w, 0);
		w.findViewById(R.id.build_turret).performClick();
		close(shownDialog());
		// Tile 0, top left, goes out as x 0, y 2: x = tile % 5, y = 2 - tile / 5, which also gives
		// x 2, y 1 for tile 7. The turret sends 8, and its task is "task8".
		assertEquals(Arrays.asList("10", "20", "8", "0", "2"), lastArgs(207).subList(0, 5));
		waitFor(() -> w.findViewById(R.id.linearlayout_onbuilding).getVisibility() == View.VISIBLE);
		// Ten coins finish the building at once; the speed-up's result reloads the grid.
		clickLeft(w);
		Intent speedUp = nextStarted(w);
		SpeedUpTaskActivity s = Robolectric.buildActivity(SpeedUpTaskActivity.class, speedUp).setup().get();
		((RadioGroup) s.findViewById(R.id.CoinSelectGroup)).check(268435472);
		clickLeft(s);
		close(shownDialog());
		assertEquals(Arrays.asList("task8", "10"), lastArgs(247).subList(0, 2));
		// The speed-up screen's result is handed back by hand; only then does the wall reload its
		// grid.
		shadowOf(w).receiveResult(speedUp, shadowOf(s).getResultCode(), null);
		// 214 is asked twice: when the screen opens and after the speed-up.
		waitFor(() -> requestsOf(214) == 2 && w.findViewById(R.id.linearlayout_trap).getVisibility() == View.VISIBLE);
		assertEquals(String.format(w.getString(R.string.citywall_activity_turret_level), 1), text(w, R.id.textview_level));
		assertEquals("300", text(w, R.id.TextView_Upgrade_Wood));
		assertEquals(w.getString(R.string.resource_upgrade), text(w, R.id.activity_template_button_left));
		clickLeft(w);
		assertEquals(w.getString(R.string.start_upgrading), textOf(shownDialog()));
		assertEquals(2, requestsOf(207));
		// An upgrade sends the same arguments as the first build.
		assertEquals(Arrays.asList("10", "20", "8", "0", "2"), lastArgs(207).subList(0, 5));
	}
}

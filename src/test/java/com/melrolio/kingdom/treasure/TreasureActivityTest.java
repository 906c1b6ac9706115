/*
 * Checks the bag grid that the general's empty sword slot opens. Opening it syncs the treasure
 * table, and the grid shows thirty cells with the bag's entries first. A filled cell opens that
 * treasure's details with its id and count, and the left button swaps the list for the shop.
 */
package com.melrolio.kingdom.treasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.general.GeneralActivity;
import com.melrolio.kingdom.activity.treasure.BuyTreasureActivity;
import com.melrolio.kingdom.activity.treasure.TreasureActivity;
import com.melrolio.kingdom.activity.treasure.TreasureGridItemView;
import com.melrolio.kingdom.activity.treasure.TreausureDetailsActivity;
import com.melrolio.kingdom.protocol.TreasureData;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TreasureActivityTest extends HeroTestBase {

	private TreasureActivity openFromGeneral() throws Exception {
		GeneralActivity g = Robolectric.buildActivity(GeneralActivity.class).setup().get();
		g.findViewById(R.id.imageview_sword).performClick(); // the empty sword slot
		Intent started = shadowOf(g).getNextStartedActivity();
		assertEquals(TreasureActivity.class.getName(), started.getComponent().getClassName());
		TreasureActivity t = Robolectric.buildActivity(TreasureActivity.class, started).setup().get();
		GridView grid = (GridView) t.findViewById(R.id.treasure_grid);
		// Cells fill after setup returns, so the count is awaited.
		waitFor(() -> grid.getAdapter().getCount() > 0);
		return t;
	}

	@Test
	public void theTableIsSyncedAndTheBagFillsThirtyCellsThatOpenTheirDetails() throws Exception {
		// No loadTable here, so a 227 request and a known type 31 show that opening the list syncs
		// the table by itself.
		loadHero();
		TreasureActivity t = openFromGeneral();
		assertTrue(requestsOf(227) > 0);
		assertTrue(TreasureData.queryTreasureType(31) != null);
		GridView grid = (GridView) t.findViewById(R.id.treasure_grid);
		// Thirty cells although the bag holds fewer kinds: cell 29, past the held entries, has its
		// image gone.
		assertEquals(30, grid.getAdapter().getCount());
		TreasureGridItemView first = (TreasureGridItemView) grid.getAdapter().getView(0, null, grid);
		// The first cell is the bag's first entry, treasure 31, held twice.
		assertEquals(31, first.treasureId);
		assertEquals("2", ((TextView) first.findViewById(R.id.treasure_item_quantity)).getText().toString());
		TreasureGridItemView empty = (TreasureGridItemView) grid.getAdapter().getView(29, null, grid);
		assertEquals(View.GONE, empty.findViewById(R.id.treasure_item_image).getVisibility());

		// Clicks the freshly built cell at position 0; the started intent carries id 31 and
		// quantity 2.
		grid.performItemClick(first, 0, 0);
		Intent details = shadowOf(t).getNextStartedActivity();
		assertEquals(TreausureDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(31, details.getIntExtra("treasure_id", -1));
		assertEquals(2, details.getIntExtra("treasure_quantity", -1));
	}

	@Test
	public void leftButtonOpensTheShopAndClosesTheList() throws Exception {
		loadHero();
		TreasureActivity t = openFromGeneral();
		t.findViewById(R.id.activity_template_button_left).performClick();
		assertEquals(BuyTreasureActivity.class.getName(), shadowOf(t).getNextStartedActivity().getComponent().getClassName());
		// Opening the shop also finishes the list.
		assertTrue(t.isFinishing());
	}
}

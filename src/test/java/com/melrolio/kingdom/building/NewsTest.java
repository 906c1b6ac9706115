/*
 * Checks the news center against the feed the test server serves. The list's row titles must equal
 * the titles parsed straight from that feed, and a row's detail button must open the detail screen
 * with that item's content. feedTitles fetches the same feed over HTTP, so the expected list comes
 * from the source the app reads, not from fixed titles.
 */
package com.melrolio.kingdom.building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.building.news.NewsCenterActivity;
import com.melrolio.kingdom.activity.building.news.NewsDetailActivity;
import com.melrolio.kingdom.activity.building.news.NewsItem;
import com.melrolio.kingdom.activity.building.news.NewsListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The news center: the list from the news feed (a GET the stand-in serves) and an item's detail screen. */
public class NewsTest extends BuildingTestBase {

	private NewsCenterActivity openNews() throws Exception {
		NewsCenterActivity n = open(40, 50, NewsCenterActivity.class);
		ListView lv = (ListView) n.findViewById(R.id.news_list_view);
		// The list fills only after the feed reply. The assertTrue after the wait fails with a
		// plain message if the list is still empty.
		waitFor(() -> lv.getAdapter().getCount() > 0);
		assertTrue("The news list is empty.", lv.getAdapter().getCount() > 0);
		return n;
	}

	/** The titles of the feed's entries as the stand-in serves them: 3 header lines, then 13 lines an entry. */
	private List<String> feedTitles() throws Exception {
		try (InputStream in = new URL(server.url() + "/kingdom/news.php").openStream()) {
			// Splitting on CRLF with limit -1 keeps trailing empty lines, so every entry's lines
			// stay at fixed offsets.
			String[] l = new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\r\n", -1);
			List<String> titles = new ArrayList<>();
			// Entries start after 3 header lines and take 13 lines each, and fewer than 16 lines
			// gives no titles. For example, 29 lines yields entries at 3 and 16. Line i+3 is the
			// title, and an entry whose line i+1 is "0" is left out.
			for (int i = 3; l.length >= 16 && i + 13 <= l.length; i += 13)
				if (!l[i + 1].equals("0"))
					titles.add(l[i + 3]);
			return titles;
		}
	}

	@Test
	public void newsCenterListsTheFeed() throws Exception {
		NewsCenterActivity n = openNews();
		ListView lv = (ListView) n.findViewById(R.id.news_list_view);
		List<String> titles = new ArrayList<>();
		// The first text in each row view is the title compared with the feed.
		for (int i = 0; i < lv.getAdapter().getCount(); i++)
			titles.add(texts(lv.getAdapter().getView(i, null, lv)).get(0));
		assertEquals(feedTitles(), titles);
	}

	@Test
	public void aRowsDetailButtonShowsTheItem() throws Exception {
		NewsCenterActivity n = openNews();
		ListView lv = (ListView) n.findViewById(R.id.news_list_view);
		NewsListAdapter adapter = (NewsListAdapter) lv.getAdapter();
		// The item is taken from the adapter before the click, so the expected content and address
		// come from the list's data.
		NewsItem item = (NewsItem) adapter.getItem(0);
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.button_news_detail).performClick();
		NewsDetailActivity d = follow(n, NewsDetailActivity.class);
		WebView web = (WebView) d.findViewById(R.id.webView_news_detailt);
		// Content starting with http is checked as a loaded URL, and any other content as inline
		// data.
		if (item.getContent().startsWith("http"))
			assertEquals(item.getContent(), shadowOf(web).getLastLoadedUrl());
		else
			assertEquals(item.getContent(), shadowOf(web).getLastLoadData().data);
		// An ads address gives a download button that opens it.
		assertEquals(View.VISIBLE, d.findViewById(R.id.activity_template_button_left).getVisibility());
		clickLeft(d);
		// The download button starts an ACTION_VIEW intent whose data is the item's getParam2
		// value.
		Intent view = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(item.getParam2(), view.getDataString());
	}
}

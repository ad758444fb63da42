/*
 * Tests the news grid and news details: placeholder cards before the answer, the details of a
 * tapped item, full-screen images, pull-to-refresh and the empty state. openNews launches the app,
 * taps the latest-news card and only commits the pending fragment transactions instead of idling,
 * so the grid can be checked before the server's answer is handled.
 */
package com.ixvotix.dalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.ixvotix.dalia.adapter.ZoomImageFragment;
import com.ixvotix.dalia.news_details.NewsDetailsFragment;
import com.ixvotix.dalia.screens.news.NewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsTest extends AppTestSupport {

    private RecyclerView openNews() {
        launch();
        find(R.id.latest_news).performClick();
        // Commits the switch to NewsFragment without running the rest of the main looper, so the
        // placeholders can still be counted.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shown() instanceof NewsFragment);
        return find(R.id.newsRecycler);
    }

    @Test
    public void newsGridShowsPlaceholdersThenTheNewsAndATapOpensItsDetails() {
        RecyclerView grid = openNews();
        assertEquals(6, grid.getAdapter().getItemCount()); // placeholders until the answer
        waitForItems(grid, 3);
        // Item 1 is the second news entry, and its title, content, date and single image are
        // checked.
        clickItem(grid, 1);

        assertTrue(shown() instanceof NewsDetailsFragment);
        assertEquals("Copper prices reach a yearly high", ((TextView) find(R.id.newsName)).getText().toString());
        assertEquals("Copper closed above 11,000 USD a tonne this week.", ((TextView) find(R.id.newsContent)).getText().toString());
        assertEquals("12/01/2026", ((TextView) find(R.id.news_date)).getText().toString());
        assertEquals(1, ((RecyclerView) find(R.id.newsImagesRecycler)).getAdapter().getItemCount());
    }

    @Test
    public void newsImagesOpenFullScreenAndItsTitleBarGoesBack() {
        RecyclerView grid = openNews();
        waitForItems(grid, 3);
        // Item 2 has at least three images: the primary one opens 'news3.png', and position 2 of
        // the image list opens 'news3-c.png'.
        clickItem(grid, 2);
        find(R.id.primaryImage).performClick();
        idle();
        assertTrue(shown() instanceof ZoomImageFragment);
        assertEquals(server.baseUrl() + "images/news3.png", shown().getArguments().getString("path"));

        // The zoom screen's title bar goes back to the details screen.
        click(R.id.frame_actionbar);
        assertTrue(shown() instanceof NewsDetailsFragment);
        clickItem(find(R.id.newsImagesRecycler), 2);
        assertEquals(server.baseUrl() + "images/news3-c.png", shown().getArguments().getString("path"));
    }

    @Test
    public void pullLoadsTheNewsAgainFromTheServer() {
        RecyclerView grid = openNews();
        waitForItems(grid, 3);
        // The server data changes after the first load, so only a fresh request can bring the grid
        // down to two items.
        server.data().getAsJsonArray("news").remove(0);
        pull(find(R.id.news_swipe_refresh));
        waitForItems(grid, 2);
    }

    @Test
    public void emptyNewsShowsTheNoDataImage() {
        server.data().add("news", new JsonArray());
        RecyclerView grid = openNews();
        ImageView noData = find(R.id.fail_image);
        // An empty answer replaces the grid with the no_data image and must also stop the refresh
        // spinner.
        waitUntil("the no-data image", () -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(R.drawable.no_data, shadowOf(noData.getDrawable()).getCreatedFromResId());
        assertTrue(!((SwipeRefreshLayout) find(R.id.news_swipe_refresh)).isRefreshing());
    }
}

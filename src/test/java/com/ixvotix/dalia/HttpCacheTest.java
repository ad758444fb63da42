/*
 * Checks that the news screen, opened a second time, is answered from the HTTP cache in the MidAge
 * folder of the cache dir without a new API request, while a pull-to-refresh skips the cache and
 * makes exactly one new request.
 */
package com.ixvotix.dalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HttpCacheTest extends AppTestSupport {

    private RecyclerView openNews() {
        find(R.id.latest_news).performClick();
        idle();
        RecyclerView grid = find(R.id.newsRecycler);
        waitForItems(grid, 3);
        return grid;
    }

    @Test
    public void defaultLoadIsAnsweredFromTheCacheAndAPullFetchesAnew() {
        launch();
        openNews();
        File cache = new File(activity.getCacheDir(), "MidAge");
        // More than one entry in the folder shows that responses were written to disk.
        assertTrue(cache.isDirectory() && cache.list().length > 1);

        int requests = server.apiRequests();
        activity.getSupportFragmentManager().popBackStackImmediate();
        RecyclerView grid = openNews();
        // Equal counts mean that reopening the news screen sent no API request.
        assertEquals(requests, server.apiRequests());

        pull(find(R.id.news_swipe_refresh));
        waitUntil("a fresh request", () -> server.apiRequests() == requests + 1);
        // The grid still holds three items after the fresh answer.
        waitForItems(grid, 3);
    }
}

package com.ixvotix.dalia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvotix.dalia.stub.ApiStubServer;
import com.ixvotix.dalia.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/**
 * Starts the web API's stand-in, points the app at it and launches MainActivity as its host does.
 */
public abstract class AppTestSupport {

    protected ApiStubServer server;
    protected MainActivity activity;

    @Before
    public void startServer() throws Exception {
        server = new ApiStubServer();
        System.setProperty("dalia.api.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("dalia.api.url");
    }

    protected MainActivity launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, for ten seconds at most.
     */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("Timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    protected Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    protected <T extends View> T find(int id) {
        return shown().getView().findViewById(id);
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Pulls the screen's SwipeRefreshLayout as a user does.
     */
    protected static void pull(SwipeRefreshLayout layout) {
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(layout, "mListener");
        layout.setRefreshing(true);
        listener.onRefresh();
    }

    /**
     * Waits until the list shows count items that are no longer placeholders.
     */
    protected static void waitForItems(RecyclerView list, int count) {
        waitUntil(count + " items", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && !((SwipeRefreshLayout) list.getParent().getParent()).isRefreshing());
    }

    /**
     * Lays the list out large enough for every item to be bound, across or down.
     */
    protected static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 4000);
    }

    /**
     * Lays the list out and clicks its item at position.
     */
    protected static void clickItem(RecyclerView list, int position) {
        layOut(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }
}

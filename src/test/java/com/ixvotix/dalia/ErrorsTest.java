/*
 * Checks which error dialog the app raises for each kind of failed load: a set missing on the
 * server, a malformed answer or a stopped server, and a value that fails in some other way.
 * dialogTitle waits for the newest MaterialDialog and reads its title, and the refresh spinners
 * are checked to have stopped after a failure.
 */
package com.ixvotix.dalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ErrorsTest extends AppTestSupport {

    private static final String NO_CONNECTION = "لا يوجد اتصال";

    private static String dialogTitle() {
        // The latest dialog counts as soon as any MaterialDialog has been shown, so a dialog left
        // over from an earlier step would also pass; this is why the second test resets it.
        waitUntil("an error dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString();
    }

    @Test
    public void setTheServerLacksShowsNoConnectionAndStopsTheRefresh() {
        // Dropping the first entry of 'sets' makes the wires card's load end in the NO_CONNECTION
        // dialog.
        server.data().getAsJsonArray("sets").remove(0);
        launch();
        find(R.id.wires).performClick();
        idle();
        assertEquals(NO_CONNECTION, dialogTitle());
        assertFalse(((SwipeRefreshLayout) find(R.id.category_swipe_refresh)).isRefreshing());
    }

    @Test
    public void stoppedServerAndMalformedAnswerShowNoConnection() {
        // 'news' becomes a string instead of an array, so the answer cannot be read as a list, and
        // the app reports this with the same title as a lost connection.
        server.data().addProperty("news", "not a list");
        launch();
        find(R.id.latest_news).performClick();
        idle();
        assertEquals(NO_CONNECTION, dialogTitle());

        // Cleared so that the next dialogTitle cannot return the dialog that the news failure
        // raised.
        ShadowDialog.reset();
        server.stop();
        click(R.id.stock);
        assertEquals(NO_CONNECTION, dialogTitle());
        assertFalse(((SwipeRefreshLayout) find(R.id.stock_swipe_refresh)).isRefreshing());
    }

    @Test
    public void anyOtherFailureShowsTheUnknownError() {
        // A non-numeric stock value is a failure of neither kind above, so it leads to the generic
        // title and message checked below.
        server.data().getAsJsonArray("stock").get(0).getAsJsonObject().addProperty("value", "n/a");
        launch();
        click(R.id.stock);
        assertEquals("خطأ", dialogTitle());
        assertEquals("عذراً، حصل خطأ غير معروف \n يرجى المحاولة مجدداً.",
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
    }
}

/*
 * Tests the stock tab's five metal prices, their arrows and the last update time, and that a pull
 * shows a changed price at once. PRICES and ARROWS are parallel arrays indexed by metal 0 to 4 in
 * the order aluminum, copper, gold, sliver, platinum. openStock waits until the last price (index
 * 4) has text before any checks run.
 */
package com.ixvotix.dalia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StockTest extends AppTestSupport {

    private static final int[] PRICES = {R.id.aluminum_price, R.id.copper_price, R.id.gold_price, R.id.sliver_price, R.id.platinum_price};
    private static final int[] ARROWS = {R.id.aluminum_arrow, R.id.copper_arrow, R.id.gold_arrow, R.id.sliver_arrow, R.id.platinum_arrow};

    private String price(int metal) {
        return ((TextView) find(PRICES[metal])).getText().toString();
    }

    private void openStock() {
        launch();
        click(R.id.stock);
        waitUntil("the prices", () -> price(4).length() > 0);
    }

    @Test
    public void stockTabShowsTheFivePricesWithTheirArrowsAndLastUpdate() {
        openStock();
        // Prices show two decimals on this tab, so the pulled value 11300 below reads '11300.00',
        // unlike the single decimal on the home card.
        String[] expected = {"2615.50", "11250.75", "4310.20", "58.13", "1702.00"};
        int[] arrows = {R.drawable.down_arrow, R.drawable.up_arrow, R.drawable.up_arrow, R.drawable.down_arrow, R.drawable.down_arrow};
        for (int metal = 0; metal < 5; metal++) {
            assertEquals(expected[metal], price(metal));
            assertEquals(arrows[metal], shadowOf(((ImageView) find(ARROWS[metal])).getDrawable()).getCreatedFromResId());
        }
        assertEquals("2026-12-15 17:00:00", ((TextView) find(R.id.last_update)).getText().toString());
    }

    @Test
    public void pullShowsNewPricesAtOnce() {
        openStock();
        // Copper is entry 1 of both the server's 'stock' array and PRICES.
        server.data().getAsJsonArray("stock").get(1).getAsJsonObject().addProperty("value", 11300);
        pull(find(R.id.stock_swipe_refresh));
        waitUntil("the new copper price", () -> price(1).equals("11300.00"));
    }
}

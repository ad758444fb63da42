/*
 * Tests the home screen: featured product cards, the image slider, the news and set cards, and the
 * copper price with its arrow. launchAndWaitForProducts is the common start: it waits until the
 * product adapter has 6 entries and the price has text, then until the first card no longer shows
 * the '...' placeholder title, so the card checks run against real data.
 */
package com.ixvotix.dalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderAdapter;
import com.google.gson.JsonObject;
import com.ixvotix.dalia.category.CategoryFragment;
import com.ixvotix.dalia.model.Product;
import com.ixvotix.dalia.product_details.ProductDetailsFragment;
import com.ixvotix.dalia.screens.home.ProductArgs;
import com.ixvotix.dalia.screens.news.NewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestSupport {

    private RecyclerView launchAndWaitForProducts() {
        launch();
        RecyclerView products = find(R.id.featured_products);
        // Two separate conditions, since the products and the price come from different loads.
        waitUntil("the featured products", () -> products.getAdapter().getItemCount() == 6
                && ((TextView) find(R.id.stock_price)).length() > 0);
        waitUntil("the real product cards", () -> {
            // The list is laid out on each poll so that its first child exists and shows the
            // latest binding.
            layOut(products);
            return !((TextView) products.getChildAt(0).findViewById(R.id.productTitle)).getText().toString().equals("...");
        });
        return products;
    }

    @Test
    public void productTapOpensItsDetails() {
        RecyclerView products = launchAndWaitForProducts();
        String cardTitle = ((TextView) products.getChildAt(0).findViewById(R.id.productTitle)).getText().toString();
        products.getChildAt(0).performClick();
        idle();

        assertTrue(shown() instanceof ProductDetailsFragment);
        // The details fragment carries the product inside a ProductArgs under the argument key
        // 'im'.
        Product product = ((ProductArgs) shown().getArguments().getSerializable("im")).getProduct();
        // Home cards keep the first 12 characters of a name and add '...', while the details
        // screen shows the full name; this relies on the first product's name having at least 12
        // characters.
        assertEquals(product.getName().substring(0, 12) + "...", cardTitle);
        assertEquals(product.getName(), ((TextView) find(R.id.productName)).getText().toString());
    }

    @Test
    public void sliderHoldsTheBundledImageAndEachFetchedSlider() {
        launchAndWaitForProducts();
        // Polled, because the slider count reaches 3 only after the slider data has been fetched
        // and added.
        waitUntil("the sliders", () -> sliderCount() == 3);
    }

    private int sliderCount() {
        // Reads the slider view's mSliderAdapter field by reflection, so this helper depends on
        // that field name inside the slider library.
        Object adapter = ReflectionHelpers.getField(find(R.id.slider), "mSliderAdapter");
        return ((SliderAdapter) adapter).getCount();
    }

    @Test
    public void cardsOpenNewsAndTheCategoriesOfEachSet() {
        launchAndWaitForProducts();
        find(R.id.latest_news).performClick();
        idle();
        assertTrue(shown() instanceof NewsFragment);

        int[] cards = {R.id.wires, R.id.machinery};
        // set runs over 1 and 2 while cards is indexed by set - 1, so the wires card must open
        // position 1 and the machinery card position 2.
        for (int set = 1; set <= 2; set++) {
            // Pops back to the home screen before each card tap; the first pop leaves the news
            // screen.
            activity.getSupportFragmentManager().popBackStackImmediate();
            find(cards[set - 1]).performClick();
            idle();
            assertTrue(shown() instanceof CategoryFragment);
            assertEquals(set, ((ProductArgs) shown().getArguments().getSerializable("im")).getPosition());
        }
    }

    @Test
    public void copperPriceShowsDashesForZeroAndARedArrowWhenFalling() {
        JsonObject copper = server.data().getAsJsonArray("stock").get(1).getAsJsonObject();
        // Copper is entry 1 of 'stock'; a value of 0 must show as '--', and isDecreasing set to 1
        // must choose the red arrow.
        copper.addProperty("value", 0);
        copper.addProperty("isDecreasing", 1);
        launchAndWaitForProducts();
        assertEquals("--", ((TextView) find(R.id.stock_price)).getText().toString());
        assertEquals(R.drawable.red_arrow, shadowOf(((ImageView) find(R.id.stock_arrow)).getDrawable()).getCreatedFromResId());
    }
}

/*
 * Drives the catalogue path from a home set card through the category list to a product list and
 * then a product's details, checking each screen against the data the server serves. openProducts
 * does the shared navigation for three of the tests and records the category titles it saw in
 * categoryTitles, so that field holds data only after openProducts has run. Tests that need other
 * data edit server.data() before launching, so the edit must come before the navigation.
 */
package com.ixvotix.dalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.ixvotix.dalia.adapter.ZoomImageFragment;
import com.ixvotix.dalia.category.CategoryFragment;
import com.ixvotix.dalia.product_details.ProductDetailsFragment;
import com.ixvotix.dalia.product_list.ProductListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest extends AppTestSupport {

    /**
     * Filled by openProducts from the category list's attached rows, and read by a test after that
     * call.
     */
    private List<String> categoryTitles;

    /**
     * From the home screen's set card to the products of the set's category at position.
     */
    private RecyclerView openProducts(int setCard, int category, int expectedProducts) {
        launch();
        find(setCard).performClick();
        idle();
        assertTrue(shown() instanceof CategoryFragment);
        RecyclerView categories = find(R.id.categoryRecycler);
        // The category rows must be loaded before clickItem can tap one, so the list is awaited
        // first.
        waitForItems(categories, 2);
        clickItem(categories, category);
        categoryTitles = titles(categories, R.id.categoryTitle);
        assertTrue(shown() instanceof ProductListFragment);
        RecyclerView products = find(R.id.productsRecycler);
        waitForItems(products, expectedProducts);
        return products;
    }

    /**
     * Collects the text of view id from each child the RecyclerView currently has attached, in
     * child order, so rows that are not laid out are left out and an empty list gives an empty
     * result.
     */
    private static List<String> titles(RecyclerView list, int id) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return titles;
    }

    @Test
    public void wiresListTheirCategoriesAndACategoryOnlyItsProducts() {
        // The third product gets a name containing a newline, to show how product cards cut a
        // title.
        server.data().getAsJsonArray("products").get(2).getAsJsonObject().addProperty("name", "Aluminium\ncable-4x95-armoured");
        RecyclerView products = openProducts(R.id.wires, 1, 2);
        assertEquals("[Copper cables, Aluminium cables]", categoryTitles.toString());
        // Both titles keep their first 20 characters and add '...': 'Aluminium' (9), the newline
        // (1) and 'cable-4x95' (10) make 20, and 'Overhead conductor A' is also 20, so the newline
        // counts as one ordinary character.
        assertEquals("[Aluminium\ncable-4x95..., Overhead conductor A...]", titles(products, R.id.productTitle).toString());
    }

    @Test
    public void wiresProductOpensItsDetailsWithTheWiresIcon() {
        RecyclerView products = openProducts(R.id.wires, 0, 2);
        clickItem(products, 1);

        assertTrue(shown() instanceof ProductDetailsFragment);
        assertEquals("Copper cable 4x16 mm²", ((TextView) find(R.id.productName)).getText().toString());
        assertEquals("Armoured copper power cable.", ((TextView) find(R.id.productDescription)).getText().toString());
        // Exactly one of the two category icons is visible, and for a product reached from the
        // wires card it is the wires icon.
        assertEquals(View.VISIBLE, find(R.id.productCategoryWires).getVisibility());
        assertEquals(View.GONE, find(R.id.productCategoryMachinery).getVisibility());
    }

    @Test
    public void machineryProductShowsTheMachineryIconAndItsImagesFullScreen() {
        RecyclerView products = openProducts(R.id.machinery, 1, 2);
        clickItem(products, 0);
        assertEquals("Extrusion line 90 mm", ((TextView) find(R.id.productName)).getText().toString());
        assertEquals(View.GONE, find(R.id.productCategoryWires).getVisibility());
        assertEquals(View.VISIBLE, find(R.id.productCategoryMachinery).getVisibility());

        // Image 1 of the images list opens its '-b' image; after going back through the title bar,
        // the primary image opens the main image, so both ways into ZoomImageFragment pass a
        // 'path' built on server.baseUrl().
        clickItem(find(R.id.productImagesRecycler), 1);
        assertTrue(shown() instanceof ZoomImageFragment);
        assertEquals(server.baseUrl() + "images/product7-b.png", shown().getArguments().getString("path"));
        click(R.id.frame_actionbar);
        find(R.id.primaryImage).performClick();
        idle();
        assertEquals(server.baseUrl() + "images/product7.png", shown().getArguments().getString("path"));
    }

    @Test
    public void emptyCategoryShowsTheNoDataImage() {
        // An empty products array leaves every category without products, while the category list
        // is still expected to load its two rows.
        server.data().add("products", new JsonArray());
        launch();
        find(R.id.machinery).performClick();
        idle();
        RecyclerView categories = find(R.id.categoryRecycler);
        waitForItems(categories, 2);
        clickItem(categories, 0);
        // The no-data image appears only after the empty answer is handled, so it is polled for;
        // the product list is then hidden rather than shown empty.
        waitUntil("the no-data image", () -> find(R.id.fail_image).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, find(R.id.productsRecycler).getVisibility());
    }
}

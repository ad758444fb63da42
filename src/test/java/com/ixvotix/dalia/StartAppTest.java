package com.ixvotix.dalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvotix.dalia.screens.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import d.a.a.a.f_2;

/**
 * The README's start: launches MainActivity against the stand-in API, lets the loads finish,
 * prints what the home screen shows and writes a screenshot to target/home-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest extends AppTestSupport {

    @Test
    public void startShowsTheHomeScreenFilledFromTheApi() throws Exception {
        launch();
        RecyclerView products = find(R.id.featured_products);
        TextView copper = find(R.id.stock_price);
        waitUntil("the home screen's loads", () -> copper.length() > 0
                && products.getAdapter().getItemCount() > 0
                && productTitles(products).stream().noneMatch("..."::equals));

        waitUntil("the product images", () -> {
            productTitles(products);
            return ((ImageView) products.getChildAt(0).findViewById(R.id.image)).getDrawable() != null;
        });
        List<String> tabs = new ArrayList<>();
        for (int id : new int[] {R.id.home_txt, R.id.stock_txt, R.id.calculator_txt, R.id.about_txt}) {
            tabs.add(((TextView) activity.findViewById(id)).getText().toString());
        }
        System.out.println("Tabs: " + tabs);
        System.out.println("Featured products: " + productTitles(products));
        System.out.println("Copper price: " + copper.getText());

        File png = screenshot(new File("target/home-screen.png"));
        System.out.println("Screenshot: " + png.getAbsolutePath());

        assertTrue(shown() instanceof HomeFragment);
        assertEquals("[Home, Stock market, Calculator, About]", tabs.toString());
        assertEquals(6, products.getAdapter().getItemCount());
        assertEquals(String.format("%.1f", 11250.75), copper.getText().toString());
        assertEquals(R.drawable.green_arrow,
                shadowOf(((ImageView) find(R.id.stock_arrow)).getDrawable()).getCreatedFromResId());
        assertTrue(f_2.startedKits().contains("com.crashlytics.sdk.android:crashlytics"));
        assertTrue(png.length() > 0);
    }

    private static List<String> productTitles(RecyclerView products) {
        layOut(products);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < products.getChildCount(); i++) {
            titles.add(((TextView) products.getChildAt(i).findViewById(R.id.productTitle)).getText().toString());
        }
        return titles;
    }

    private File screenshot(File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

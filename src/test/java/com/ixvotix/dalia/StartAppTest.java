/*
 * Runs the first screen end to end with native graphics: it launches the app, waits for the home
 * screen's loads, prints the tab labels, product titles and copper price, renders the window into
 * a PNG file and checks the result. Separate waits are needed because the data, the product images
 * and the slider image each arrive at different points on Robolectric's simulated clock.
 * shownSlide finds the slide that is really on screen, and its centre pixel in the screenshot is
 * compared with the centre pixel of its bitmap to show that the slider was drawn.
 */
package com.ixvotix.dalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvotix.dalia.screens.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.fabric.sdk.android.Fabric;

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
        // The wait ends only when the price has text, the adapter has rows and none of the
        // laid-out titles is still the '...' placeholder.
        waitUntil("the home screen's loads", () -> copper.length() > 0
                && products.getAdapter().getItemCount() > 0
                && productTitles(products).stream().noneMatch("..."::equals));

        waitUntil("the product images", () -> {
            // Called only to lay the list out again, so the first card is bound before its image
            // is read.
            productTitles(products);
            return ((ImageView) products.getChildAt(0).findViewById(R.id.image)).getDrawable() != null;
        });
        // Picasso hands the slider its decoded images after a delay, and fades them in over
        // 200 ms, on the simulated clock.
        waitUntil("the slider's image", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ImageView slide = shownSlide();
            return slide != null && slide.getDrawable() != null;
        });
        // Lets the 200 ms fade-in finish, so the screenshot shows the slide at full opacity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        List<String> tabs = new ArrayList<>();
        for (int id : new int[] {R.id.home_txt, R.id.stock_txt, R.id.calculator_txt, R.id.about_txt}) {
            tabs.add(((TextView) activity.findViewById(id)).getText().toString());
        }
        System.out.println("Tabs: " + tabs);
        System.out.println("Featured products: " + productTitles(products));
        System.out.println("Copper price: " + copper.getText());

        File png = new File("target/home-screen.png");
        Bitmap shot = screenshot(png);
        ImageView slide = shownSlide();
        int[] at = new int[2];
        slide.getLocationInWindow(at);
        // The screenshot draws the decor view at 0,0, so window coordinates equal bitmap
        // coordinates, and adding half the width and half the height gives the slide's centre
        // pixel.
        int slideColour = shot.getPixel(at[0] + slide.getWidth() / 2, at[1] + slide.getHeight() / 2);
        // Masking with 0xffffff drops the alpha byte, so the colour prints as six hex digits.
        System.out.println("Slider: the shown slide is drawn in " + String.format("#%06x", slideColour & 0xffffff));
        System.out.println("Screenshot: " + png.getAbsolutePath());

        assertTrue(shown() instanceof HomeFragment);
        assertEquals("[Home, Stock market, Calculator, About]", tabs.toString());
        assertEquals(6, products.getAdapter().getItemCount());
        // The home card shows copper to one decimal place, so 11250.75 becomes '11250.8' when the
        // default locale uses a decimal point.
        assertEquals(String.format("%.1f", 11250.75), copper.getText().toString());
        assertEquals(R.drawable.green_arrow,
                shadowOf(((ImageView) find(R.id.stock_arrow)).getDrawable()).getCreatedFromResId());
        // Crashlytics must be among the kits Fabric started while the app was starting.
        assertTrue(Fabric.startedKits().contains("com.crashlytics.sdk.android:crashlytics"));
        assertTrue(png.length() > 0);
        Bitmap image = ((BitmapDrawable) slide.getDrawable()).getBitmap();
        // A blank slide or one still fading in would give a screenshot pixel different from the
        // bitmap's centre pixel.
        assertEquals("the slide is drawn as its image",
                image.getPixel(image.getWidth() / 2, image.getHeight() / 2), slideColour);
    }

    /**
     * The image view of the slide that stands where the slider's pager is scrolled to, or null.
     * (Under Robolectric the pager's smooth scroll does not run, so its current item can stand
     * off screen.)
     */
    private ImageView shownSlide() {
        ViewGroup pager = find(R.id.daimajia_slider_viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // A page counts as shown when it has been laid out (non-zero width) and its left edge
            // equals the pager's scroll offset.
            if (page.getWidth() > 0 && page.getLeft() == pager.getScrollX()) {
                return page.findViewById(R.id.daimajia_slider_image);
            }
        }
        return null;
    }

    private static List<String> productTitles(RecyclerView products) {
        // Lays the list out first, so the attached children show the current adapter data; only
        // attached children are read.
        layOut(products);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < products.getChildCount(); i++) {
            titles.add(((TextView) products.getChildAt(i).findViewById(R.id.productTitle)).getText().toString());
        }
        return titles;
    }

    private Bitmap screenshot(File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Measures and lays out the decor view at exactly 480 by 800, so view coordinates map one
        // to one onto the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return bitmap;
    }
}

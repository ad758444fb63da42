/*
 * Tests MainActivity's bottom tabs, back stack, language switch and analytics logging. The tabs
 * are described by parallel arrays indexed by tab position 0 to 3 (home, stock, calculator,
 * about), and assertOnlySelected walks them to check that only the chosen tab has the orange label
 * and colour icon while all the others are gray. chooseLanguage drives the language popup and
 * builds the activity the old one started, because a switch finishes MainActivity and starts it
 * again. After each test the default locale is set back to US, so a language switch cannot leak
 * into later tests.
 */
package com.ixvotix.dalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvotix.dalia.about.AboutFragment;
import com.ixvotix.dalia.calc.BaseCalculatorFragment;
import com.ixvotix.dalia.screens.home.HomeFragment;
import com.ixvotix.dalia.stock.StockMarketFragment;
import com.ixvotix.dalia.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    /**
     * These five arrays must keep the same tab order, because index i in each refers to the same
     * tab.
     */
    private static final int[] TABS = {R.id.home, R.id.stock, R.id.calculator, R.id.about};
    private static final int[] LABELS = {R.id.home_txt, R.id.stock_txt, R.id.calculator_txt, R.id.about_txt};
    private static final int[] ICONS = {R.id.home_image, R.id.stock_image, R.id.calculator_image, R.id.about_image};
    private static final int[] COLOR_ICONS = {R.drawable.home_color, R.drawable.stock_color, R.drawable.calculator_color, R.drawable.info_color};
    private static final int[] GRAY_ICONS = {R.drawable.home_gray, R.drawable.stock_gray, R.drawable.calculator_gray, R.drawable.info_gray};

    @After
    public void restoreLocale() {
        Locale.setDefault(Locale.US);
    }

    @Test
    public void startSelectsTheHomeTab() {
        launch();
        assertTrue(shown() instanceof HomeFragment);
        assertOnlySelected(0);
        // The activity is locked to portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void eachTabShowsItsScreenAndIsTheOnlyOneHighlighted() {
        launch();
        Class<?>[] screens = {HomeFragment.class, StockMarketFragment.class, BaseCalculatorFragment.class, AboutFragment.class};
        // The order 1, 2, 3, 0 ends on home, so both leaving the home tab and coming back to it
        // are checked.
        for (int tab : new int[] {1, 2, 3, 0}) {
            click(TABS[tab]);
            assertEquals(screens[tab], shown().getClass());
            assertOnlySelected(tab);
        }
    }

    @Test
    public void tabsLeaveAnOpenedSubScreen() {
        launch();
        click(R.id.calculator);
        find(R.id.voltage).performClick();
        idle();
        // The calculator's voltage screen adds one back stack entry, and switching tabs clears it
        // back to zero.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        click(R.id.about);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(shown() instanceof AboutFragment);
    }

    @Test
    public void languagePopupSwitchesToArabicAndBackToEnglish() throws Exception {
        launch();
        // A file placed in the HTTP cache folder lets the test show that switching language
        // deletes the cache.
        File cached = new File(activity.getCacheDir(), "MidAge/entry");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());

        MainActivity arabic = chooseLanguage(R.id.arabic_item);
        // The choice is stored as 'ar' under the key 'lang' in the 'ChangeLanguage' preferences.
        assertEquals("ar", arabic.getSharedPreferences("ChangeLanguage", Context.MODE_PRIVATE).getString("lang", null));
        assertFalse(cached.exists());
        assertEquals("الرئيسية", ((TextView) arabic.findViewById(R.id.home_txt)).getText().toString());
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.findViewById(R.id.home_txt).getLayoutDirection());
        // find and shown work on the activity field, so it must point at the restarted activity
        // before navigating.
        activity = arabic;
        find(R.id.latest_news).performClick();
        idle();
        // In Arabic the back button uses the right-to-left arrow.
        assertEquals(R.drawable.rtl_back_arrow, shadowOf(((ImageView) find(R.id.back_button)).getDrawable()).getCreatedFromResId());

        MainActivity english = chooseLanguage(R.id.english_item);
        assertEquals("Home", ((TextView) english.findViewById(R.id.home_txt)).getText().toString());
        assertEquals(View.LAYOUT_DIRECTION_LTR, english.findViewById(R.id.home_txt).getLayoutDirection());
    }

    @Test
    public void openingAScreenLogsSelectContentWithItsName() {
        launch();
        assertEquals("HomeFragment", lastSelectContent());
        click(R.id.stock);
        assertEquals("StockMarketFragment", lastSelectContent());
        click(R.id.about);
        assertEquals("AboutFragment", lastSelectContent());
    }

    private String lastSelectContent() {
        // The last logged event must be select_content, and its item_name is the screen class's
        // simple name, such as 'HomeFragment'; the lookup fails if no event was logged at all.
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(activity).getLoggedEvents();
        Pair<String, Bundle> last = events.get(events.size() - 1);
        assertEquals("select_content", last.first);
        return last.second.getString("item_name");
    }

    /**
     * Picks the item in the language popup and starts the activity that the old one asked for.
     */
    private MainActivity chooseLanguage(int item) {
        click(R.id.changeLang);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        // The popup handler must finish the current activity and start a new MainActivity, which
        // the test then builds from that same intent.
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // setup() brings the new activity up to the resumed state, so its views exist for the
        // checks that follow.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        idle();
        return restarted;
    }

    private void assertOnlySelected(int tab) {
        // Every tab's label colour and icon resource is compared, so a second highlighted tab also
        // fails the check.
        int orange = activity.getResources().getColor(R.color.orange);
        int gray = activity.getResources().getColor(R.color.gray);
        for (int i = 0; i < TABS.length; i++) {
            TextView label = activity.findViewById(LABELS[i]);
            ImageView icon = activity.findViewById(ICONS[i]);
            assertEquals(i == tab ? orange : gray, label.getCurrentTextColor());
            assertEquals(i == tab ? COLOR_ICONS[i] : GRAY_ICONS[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }
}

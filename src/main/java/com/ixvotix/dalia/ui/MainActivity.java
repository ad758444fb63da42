/*
 * Hosts four tabs (home, stock market, calculator, about) by swapping fragments into a single
 * container, driven by a bottom row of icon-and-label buttons. On start it reads a saved language
 * code from shared preferences and applies it to the locale before the tab labels are filled in.
 * Selecting a tab recolours the row so only that tab is highlighted, empties the fragment back
 * stack, then replaces the shown fragment. Choosing a language from the popup applies and saves
 * it, clears the cache directory and restarts the activity so the new instance rebuilds its UI in
 * that language.
 */
package com.ixvotix.dalia.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.ixvotix.dalia.R;
import com.ixvotix.dalia.about.AboutFragment;
import com.ixvotix.dalia.calc.BaseCalculatorFragment;
import com.ixvotix.dalia.screens.home.HomeFragment;
import com.ixvotix.dalia.stock.StockMarketFragment;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends AppCompatActivity {
    private FrameLayout changeLangButton;
    /**
     * Each image and text pair belongs to one tab; all eight must be assigned in onCreate before
     * any select method runs, because every select method touches all of them.
     */
    private ImageView aboutImage, calculatorImage, stockImage, homeImage;
    private TextView aboutText, calculatorText, stockText, homeText;
    /**
     * Assigned first in onCreate; logSelectContent depends on it and fails if called before
     * onCreate.
     */
    private FirebaseAnalytics analytics;

    /* Attach base context for Calligraphy library */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply the default font configured in onCreate
        // to views as they are inflated.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Activate Firebase
        analytics = FirebaseAnalytics.getInstance(this);

        // Configured before setContentView so the layout inflated there already uses the default
        // font.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/DROIDSANSARABIC.TTF")
                .setFontAttrId(R.attr.fontPath)
                .build());
        super.onCreate(savedInstanceState);

        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.main_activity);

        // Initialize and check if the language is different
        String lang;
        // This reads the same file and key that saveLanguage writes.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("ChangeLanguage", Context.MODE_PRIVATE);
        // Null means no language was ever chosen, so the device locale stays; any stored value
        // other than "en" or "ar" is also ignored.
        lang = prefs.getString("lang", null);
        if (lang != null) {
            if (lang.equals("en")) {
                applyLocale("en");
            } else if (lang.equals("ar")) {
                applyLocale("ar");
            }
        }

        // Initialize the UI elements
        LinearLayout mainMenuButton = findViewById(R.id.home),
                stockButton = findViewById(R.id.stock),
                calculatorButton = findViewById(R.id.calculator),
                aboutButton = findViewById(R.id.about);

        // Kept as a field because the popup menu is anchored to this view.
        changeLangButton = findViewById(R.id.changeLang);

        homeImage = findViewById(R.id.home_image);
        stockImage = findViewById(R.id.stock_image);
        calculatorImage = findViewById(R.id.calculator_image);
        aboutImage = findViewById(R.id.about_image);

        homeText = findViewById(R.id.home_txt);
        stockText = findViewById(R.id.stock_txt);
        calculatorText = findViewById(R.id.calculator_txt);
        aboutText = findViewById(R.id.about_txt);


        // Labels are read after applyLocale has updated the resource configuration, so they come
        // out in the saved language.
        homeText.setText(getResources().getString(R.string.home));
        stockText.setText(getResources().getString(R.string.stock_market));
        calculatorText.setText(getResources().getString(R.string.calculator));
        aboutText.setText(getResources().getString(R.string.about));

        /* Make the layout always in portrait mode */
        lockPortrait();

        // Show the Home fragment first
        showHomeTab();

        // Initialize listeners for menu items
        mainMenuButton.setOnClickListener(createTabListener(0));
        // The index must match a branch in createTabListener: 0 home, 1 stock, 2 calculator, 3
        // about.
        stockButton.setOnClickListener(createTabListener(1));
        calculatorButton.setOnClickListener(createTabListener(2));
        aboutButton.setOnClickListener(createTabListener(3));

        // A new popup is built and inflated on every click.
        changeLangButton.setOnClickListener(view -> {
            PopupMenu popupMenu = new PopupMenu(this, changeLangButton);
            popupMenu.getMenuInflater().inflate(R.menu.menu_setting,
                    popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(menuItem -> {
                // Any other item id switches nothing; returning true marks the click as handled
                // either way.
                if (menuItem.getItemId() == R.id.arabic_item) {
                    switchLanguage("ar");
                } else if (menuItem.getItemId() == R.id.english_item) {
                    switchLanguage("en");
                }
                return true;
            });

            popupMenu.show();
        });

    }

    /* Show the Home Fragment
    */
    private void showHomeTab() {
        // The home tab is highlighted and the back stack emptied before the fragment is replaced,
        // matching what the index-0 listener does.
        selectHomeTab();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, new HomeFragment());
        ft.commit();
    }

    /* Store the language in the shared prefs and reload the activity
     */
    private void switchLanguage(String language) {
        // Order matters: the locale is applied, then persisted so the restarted instance's
        // onCreate reapplies it, and the cache is cleared before the restart.
        applyLocale(language);
        saveLanguage(language);
        clearAppCache(getApplicationContext());
        recreateActivity();
    }

    /* Recreate the activity after updating the language
     */
    private void recreateActivity() {
        // Finishing and relaunching with the same intent creates a fresh instance whose onCreate
        // reads the saved language and rebuilds every label.
        finish();
        startActivity(getIntent());
    }

    /* Create click listeners for each menu item
     */
    private View.OnClickListener createTabListener(final int index) {
        // Each click commits a new fragment instance, even when that tab is already showing; an
        // index outside 0 to 3 does nothing.
        return view -> {
            if(index == 0) {
                selectHomeTab();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.fragment_container, new HomeFragment());
                ft.commit();
            }else if(index == 1) {
                selectStockTab();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.fragment_container, new StockMarketFragment());
                ft.commit();
            } else if(index == 2) {
                selectCalculatorTab();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.fragment_container, new BaseCalculatorFragment());
                ft.commit();
            } else if(index == 3) {
                selectAboutTab();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.fragment_container, new AboutFragment());
                ft.commit();
            }
        };
    }

    /**
     * The language code sets both the JVM default locale and the base context's resource
     * configuration; setLayoutDirection derives direction from the locale, so "ar" gives
     * right-to-left layout and "en" left-to-right.
     */
    private void applyLocale(String l) {
        Locale lang = new Locale(l);
        Locale.setDefault(lang);

        // update configuration
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.locale = lang;
        config.setLayoutDirection(lang);
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

    }

    /* Fix the layout orientation
     */
    private void lockPortrait() {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /* Save the language selection to the shared prefs to be retrieved when the activity is restarted
     */
    private void saveLanguage(String lang) {
        // apply() writes to disk asynchronously but updates the in-memory preferences at once, so
        // the restarted activity reads the new value.
        SharedPreferences prefs = getSharedPreferences("ChangeLanguage", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("lang", lang);
        editor.apply();
    }


    /* Clear app cache
     */
    public static void clearAppCache(Context context) {
        // Any exception is swallowed and the boolean from deleteRecursive is ignored, so a failed
        // cleanup never blocks a language switch.
        try {
            File cacheDirectory = context.getCacheDir();
            deleteRecursive(cacheDirectory);
        } catch (Exception e) {
            // Do nothing
        }
    }


    /* Clear cache recursively
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        // Deletes depth-first, because a directory can only be deleted once it is empty. For a
        // directory holding a.txt and sub/b.txt, it removes a.txt, then b.txt, then sub, then the
        // directory itself. The first failure returns false and leaves the remaining entries in
        // place. Null, or a path that is neither a file nor a directory, returns false.
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            for (String child : fileOrDirectory.list()) {
                boolean success = deleteRecursive(new File(fileOrDirectory, child));
                if (!success) {
                    return false;
                }
            }
            return fileOrDirectory.delete();
        } else if (fileOrDirectory != null && fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        } else {
            return false;
        }

    }

    /* Select the about menu item
     */
    private void selectAboutTab() {
        // Each select method follows the same pattern: its own tab gets the colour icon and orange
        // text, the other three get gray. popBackStack with a null name and the inclusive flag
        // then removes every back-stack entry.
        homeImage.setImageDrawable(getResources().getDrawable(R.drawable.home_gray));
        stockImage.setImageDrawable(getResources().getDrawable(R.drawable.stock_gray));
        calculatorImage.setImageDrawable(getResources().getDrawable(R.drawable.calculator_gray));
        aboutImage.setImageDrawable(getResources().getDrawable(R.drawable.info_color));

        homeText.setTextColor(getResources().getColor(R.color.gray));
        stockText.setTextColor(getResources().getColor(R.color.gray));
        calculatorText.setTextColor(getResources().getColor(R.color.gray));
        aboutText.setTextColor(getResources().getColor(R.color.orange));

        // pop the whole back stack
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /* Select the calculator tab
     */
    private void selectCalculatorTab() {
        // Highlights only the calculator tab, with the same gray-out and back-stack reset as the
        // other select methods.
        homeImage.setImageDrawable(getResources().getDrawable(R.drawable.home_gray));
        stockImage.setImageDrawable(getResources().getDrawable(R.drawable.stock_gray));
        calculatorImage.setImageDrawable(getResources().getDrawable(R.drawable.calculator_color));
        aboutImage.setImageDrawable(getResources().getDrawable(R.drawable.info_gray));

        homeText.setTextColor(getResources().getColor(R.color.gray));
        stockText.setTextColor(getResources().getColor(R.color.gray));
        calculatorText.setTextColor(getResources().getColor(R.color.orange));
        aboutText.setTextColor(getResources().getColor(R.color.gray));

        // pop the whole back stack
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /* Select the home tab
     */
    private void selectHomeTab() {
        // Highlights only the home tab; this is also the state set at startup through showHomeTab.
        homeImage.setImageDrawable(getResources().getDrawable(R.drawable.home_color));
        stockImage.setImageDrawable(getResources().getDrawable(R.drawable.stock_gray));
        calculatorImage.setImageDrawable(getResources().getDrawable(R.drawable.calculator_gray));
        aboutImage.setImageDrawable(getResources().getDrawable(R.drawable.info_gray));

        homeText.setTextColor(getResources().getColor(R.color.orange));
        stockText.setTextColor(getResources().getColor(R.color.gray));
        calculatorText.setTextColor(getResources().getColor(R.color.gray));
        aboutText.setTextColor(getResources().getColor(R.color.gray));

        // pop the whole back stack
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /* Select the stock market tab
     */
    private void selectStockTab() {
        // Highlights only the stock market tab and resets the back stack like the other select
        // methods.
        homeImage.setImageDrawable(getResources().getDrawable(R.drawable.home_gray));
        stockImage.setImageDrawable(getResources().getDrawable(R.drawable.stock_color));
        calculatorImage.setImageDrawable(getResources().getDrawable(R.drawable.calculator_gray));
        aboutImage.setImageDrawable(getResources().getDrawable(R.drawable.info_gray));

        homeText.setTextColor(getResources().getColor(R.color.gray));
        stockText.setTextColor(getResources().getColor(R.color.orange));
        calculatorText.setTextColor(getResources().getColor(R.color.gray));
        aboutText.setTextColor(getResources().getColor(R.color.gray));

        // pop the whole back stack
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Analytics function
     * @param name Name of the item to log
     */
    public void logSelectContent(String name) {
        // The name is sent under the "item_name" key of a "select_content" event.
        Bundle bundle = new Bundle();
        bundle.putString("item_name", name);
        analytics.logEvent("select_content", bundle);
    }
}

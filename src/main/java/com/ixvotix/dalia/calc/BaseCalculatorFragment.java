/*
 * Serves both as the calculator menu screen and as the base class of calculator screens. Its own
 * onCreateView inflates a list of ten entries and wires each through createNavigationListener. A
 * tap then replaces the fragment container with the matching screen and pushes that change on the
 * back stack. Subclasses replace onCreateView and reuse the helpers: applyLanguageDirection for
 * the back arrow, setStatusBarColor, and hideKeyboard after a calculation. NUMBER is the shared
 * pattern their input annotations refer to.
 */
package com.ixvotix.dalia.calc;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvotix.dalia.R;

public class BaseCalculatorFragment extends Fragment {

    /**
     * Empty text, which @NotEmpty reports, or a number as Float.parseFloat reads one from a
     * number keyboard, such as "-2", "2." or ".5".
     */
    static final String NUMBER = "([-+]?(\\d+\\.?\\d*|\\.\\d+))?";

    /**
     * Set only by this class's onCreateView; subclasses that replace that method leave these null
     * and get no navigation listeners.
     */
    private TextView apparentPowerText, activePowerText, powerConversionText,
            temperatureConversionText, lengthText, currentText, voltageText, sectionText, wiresSizeText, electricalSymbolText;

    /**
     * Captures the id of the entry the listener is made for and, on click, compares it with every
     * entry field's id in turn. All ten ifs run, and the matching one opens a new instance of its
     * screen. Example: a tap on the current entry matches currentText and opens a CurrentFragment.
     */
    private View.OnClickListener createNavigationListener(int id) {
        return v -> {
            if (id == apparentPowerText.getId()) {
                navigateTo(new ApparentPowerFragment());
            }
            if (id == activePowerText.getId()) {
                navigateTo(new ActivePowerFragment());
            }
            if (id == powerConversionText.getId()) {
                navigateTo(new PowerConversionFragment());
            }
            if (id == temperatureConversionText.getId()) {
                navigateTo(new TemperatureConversionFragment());
            }
            if (id == lengthText.getId()) {
                navigateTo(new LengthConversionFragment());
            }
            if (id == currentText.getId()) {
                navigateTo(new CurrentFragment());
            }
            if (id == voltageText.getId()) {
                navigateTo(new VoltageCalculationFragment());
            }
            if (id == sectionText.getId()) {
                navigateTo(new SectionConversionFragment());
            }
            if (id == wiresSizeText.getId()) {
                navigateTo(new WireSizeCalculationFragment());
            }
            if (id == electricalSymbolText.getId()) {
                navigateTo(new ElectricalSymbolFragment());
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.calculater_fragment, container, false);
        // The menu sets its own colour because calculator screens change it, and popping back to
        // this fragment runs onCreateView again.
        setStatusBarColor(getResources().getColor(R.color.color_status));
        apparentPowerText = view.findViewById(R.id.apparent_power);
        activePowerText = view.findViewById(R.id.active_power);
        powerConversionText = view.findViewById(R.id.power_conversion);
        temperatureConversionText = view.findViewById(R.id.temperature_conversion);
        lengthText = view.findViewById(R.id.length);
        currentText = view.findViewById(R.id.current);
        voltageText = view.findViewById(R.id.voltage);
        sectionText = view.findViewById(R.id.section);
        wiresSizeText = view.findViewById(R.id.wires_size);
        electricalSymbolText = view.findViewById(R.id.electrical_symbol);
        apparentPowerText.setOnClickListener(createNavigationListener(apparentPowerText.getId()));
        activePowerText.setOnClickListener(createNavigationListener(activePowerText.getId()));
        powerConversionText.setOnClickListener(createNavigationListener(powerConversionText.getId()));
        temperatureConversionText.setOnClickListener(createNavigationListener(temperatureConversionText.getId()));
        lengthText.setOnClickListener(createNavigationListener(lengthText.getId()));
        currentText.setOnClickListener(createNavigationListener(currentText.getId()));
        voltageText.setOnClickListener(createNavigationListener(voltageText.getId()));
        sectionText.setOnClickListener(createNavigationListener(sectionText.getId()));
        wiresSizeText.setOnClickListener(createNavigationListener(wiresSizeText.getId()));
        electricalSymbolText.setOnClickListener(createNavigationListener(electricalSymbolText.getId()));
        return view;
    }

    /**
     * Reads the language stored under key "lang" in the "ChangeLanguage" preferences. Only "ar"
     * swaps the back arrow for the right-to-left drawable; a missing key or any other value keeps
     * the layout's arrow. When the value is "ar", the view must contain R.id.back_button.
     */
    protected void applyLanguageDirection(@Nullable View view) {
        SharedPreferences prefs = getContext().getSharedPreferences("ChangeLanguage", Context.MODE_PRIVATE);
        String language = prefs.getString("lang", null);

        if (language != null && language.equals("ar")) {
            ImageView backImage = view.findViewById(R.id.back_button);
            backImage.setImageDrawable(getResources().getDrawable(R.drawable.rtl_back_arrow));
        }
    }

    /**
     * Does nothing below LOLLIPOP. The flag is added so that the window itself paints the status
     * bar colour.
     */
    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * replace removes whatever fragment is in the container, and addToBackStack lets the back
     * button or popBackStack restore it. The entry is named after the calling class, for example
     * "BaseCalculatorFragment" when a tap comes from the menu.
     */
    private void navigateTo(Fragment fragment) {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, fragment);
        ft.addToBackStack(getClass().getSimpleName());
        ft.commit();
    }

    /**
     * Any view in the window works, since only its window token is used; HIDE_NOT_ALWAYS leaves
     * the keyboard up if the user opened it explicitly.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
}

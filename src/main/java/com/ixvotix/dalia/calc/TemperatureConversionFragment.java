/*
 * Builds the temperature conversion screen from one number field, a unit spinner, a convert button
 * and two result rows, and supplies the Celsius, Fahrenheit and Kelvin formulas. A click runs the
 * Saripaar validator, which reports to a TemperatureValidationListener holding this fragment. That
 * listener reads the fragment's package-visible fields and calls these formulas to fill both rows.
 */
package com.ixvotix.dalia.calc;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixvotix.dalia.R;
import com.ixvotix.dalia.adapter.StringArrayAdapter;
import com.ixvotix.dalia.ui.MainActivity;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Pattern;

public class TemperatureConversionFragment extends BaseCalculatorFragment {

    /**
     * Validation rejects empty or non-numeric text here, so the listener can pass this text
     * straight to Float.parseFloat.
     */
    @NotEmpty(message = "Enter parameter")
    @Pattern(regex = NUMBER, message = "Enter a number")
    EditText temperatureInput;
    Spinner unitSpinner;
    Button convertButton;
    TextView firstResult;
    private Validator validator;
    TextView secondResult;
    TextView firstUnitLabel;
    TextView secondUnitLabel;
    /**
     * Hidden until the listener makes it visible on the first successful validation.
     */
    CardView resultCard;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.temperature_conversion, container, false);

        final int color = getResources().getColor(R.color.action_bar_color);
        setStatusBarColor(color);

        // Tapping the action bar pops the back stack, which returns to the previous screen.
        view.findViewById(R.id.frame_actionbar).setOnClickListener(v -> {

            getActivity().getSupportFragmentManager().popBackStack();
        });

        applyLanguageDirection(view);

        temperatureInput = view.findViewById(R.id.temperature);
        unitSpinner = view.findViewById(R.id.temperature_unit);
        convertButton = view.findViewById(R.id.conversion);
        firstResult = view.findViewById(R.id.result1);
        secondResult = view.findViewById(R.id.result2);
        firstUnitLabel = view.findViewById(R.id.temperature_unit1);
        secondUnitLabel = view.findViewById(R.id.temperature_unit2);


        resultCard = view.findViewById(R.id.result_card);
        TextView textView = view.findViewById(R.id.action_bar_title);

        textView.setText(getResources().getString(R.string.temperature_conversion));
        StringArrayAdapter adapter = new StringArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, R.layout.unit_spinner_layout, getResources().getStringArray(R.array.temperature));
        unitSpinner.setAdapter(adapter);

        validator = new Validator(this);
        validator.setValidationListener(createValidationListener());

        convertButton.setOnClickListener(createClickListener());

        ((MainActivity) getActivity()).logSelectContent(TemperatureConversionFragment.class.getSimpleName());

        return view;
    }

    /**
     * °F = °C × 1.8 + 32, so 100 gives 212 and −40 gives −40.
     */
    float celsiusToFahrenheit(float t) {
        return (float) ((t * 1.8) + 32);
    }

    /**
     * Inverse of celsiusToFahrenheit: 212 gives 100.
     */
    final float fahrenheitToCelsius(float t) {
        return (float) ((t - 32) / 1.8);
    }

    /**
     * 0 °C gives 273.15 K. The double literal makes the sum run in double before the cast back to
     * float.
     */
    float celsiusToKelvin(float t) {
        return (float) (t + 273.15);
    }

    final float kelvinToCelsius(float t) {
        return (float) (t - 273.15);
    }

    private View.OnClickListener createClickListener() {
        return v -> validator.validate();
    }


    public Validator.ValidationListener createValidationListener() {
        return new TemperatureValidationListener(this);

    }


}

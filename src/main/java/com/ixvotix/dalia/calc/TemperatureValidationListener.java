/*
 * Fills the temperature screen's two result rows after validation succeeds, and marks the invalid
 * fields when it fails. The spinner position names the input unit. Position 0 converts Celsius to
 * Fahrenheit and Kelvin, position 1 converts Fahrenheit to Celsius and Kelvin, and position 2
 * converts Kelvin to Celsius and Fahrenheit. Each row gets its matching unit label, and
 * conversions between Fahrenheit and Kelvin go through Celsius.
 */
package com.ixvotix.dalia.calc;

import android.view.View;
import android.widget.EditText;

import com.ixvotix.dalia.R;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

class TemperatureValidationListener implements Validator.ValidationListener {

    final TemperatureConversionFragment fragment;

    TemperatureValidationListener(TemperatureConversionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValidationSucceeded() {

        fragment.resultCard.setVisibility(View.VISIBLE);

        fragment.hideKeyboard(fragment.convertButton);

        // Keeps at most three decimals with HALF_UP rounding. For example, 98.6 °F shows "37" for
        // Celsius and "310.15" for Kelvin.
        DecimalFormat formatter = new DecimalFormat("#.###");
        formatter.setRoundingMode(RoundingMode.HALF_UP);

        if (fragment.unitSpinner.getSelectedItemPosition() == 0) {

            // @NotEmpty rejects empty text, and @Pattern lets only numbers through to
            // Float.parseFloat.
            fragment.firstResult.setText(formatter.format(fragment.celsiusToFahrenheit(Float.parseFloat(fragment.temperatureInput.getText().toString()))));
            fragment.firstUnitLabel.setText(fragment.getResources().getString(R.string.F_unit));
            fragment.secondResult.setText(formatter.format(fragment.celsiusToKelvin(Float.parseFloat(fragment.temperatureInput.getText().toString()))));
            fragment.secondUnitLabel.setText(fragment.getResources().getString(R.string.K_unit));
        }

        // These are separate if statements, but a spinner has only one selected position, so at
        // most one branch runs.
        if (fragment.unitSpinner.getSelectedItemPosition() == 1) {

            fragment.firstResult.setText(formatter.format(fragment.fahrenheitToCelsius(Float.parseFloat(fragment.temperatureInput.getText().toString()))));
            fragment.firstUnitLabel.setText(fragment.getResources().getString(R.string.C_unit));
            fragment.secondResult.setText(formatter.format(fragment.celsiusToKelvin(fragment.fahrenheitToCelsius(Float.parseFloat(fragment.temperatureInput.getText().toString())))));
            fragment.secondUnitLabel.setText(fragment.getResources().getString(R.string.K_unit));

        }

        if (fragment.unitSpinner.getSelectedItemPosition() == 2) {

            // Position 2: 0 K gives −273.15 °C and −459.67 °F.
            fragment.firstResult.setText(formatter.format(fragment.kelvinToCelsius(Float.parseFloat(fragment.temperatureInput.getText().toString()))));
            fragment.firstUnitLabel.setText(fragment.getResources().getString(R.string.C_unit));
            fragment.secondResult.setText(formatter.format(fragment.celsiusToFahrenheit(fragment.kelvinToCelsius(Float.parseFloat(fragment.temperatureInput.getText().toString())))));
            fragment.secondUnitLabel.setText(fragment.getResources().getString(R.string.F_unit));

        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            // Errors on views other than EditText get no message.
            if (view instanceof EditText) {
                ((EditText) view).setError(error.getCollatedErrorMessage(fragment.getContext()));
            }
        }
    }
}

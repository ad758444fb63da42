/*
 * Runs the wire size calculation once the wire size screen validates. It reads voltage as an int
 * and the maximum drop, load and length as doubles, then passes them with a three-phase flag to a
 * WireSizeCalculator. After calling calculateSizes it shows either the cable size or the conduit
 * size. When validation fails, each error message goes onto its EditText.
 */
package com.ixvotix.dalia.calc;

import android.view.View;
import android.widget.EditText;

import com.ixvotix.dalia.adapter.WireSizeCalculator;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

class WireSizeValidationListener implements Validator.ValidationListener {

    final WireSizeCalculationFragment fragment;

    WireSizeValidationListener(WireSizeCalculationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValidationSucceeded() {
        fragment.resultCard.setVisibility(View.VISIBLE);

        fragment.hideKeyboard(fragment.calculateButton);

        DecimalFormat formatter = new DecimalFormat("#.###");
        formatter.setRoundingMode(RoundingMode.CEILING);

        // Only position 2 counts as three-phase; positions 0 and 1 both pass false.
        boolean isThreePhase = fragment.currentTypeSpinner.getSelectedItemPosition() == 2;
        int volt = Integer.parseInt(fragment.voltageInput.getText().toString());
        double volt_drop = Double.parseDouble(fragment.maxVoltDropInput.getText().toString());
        double load = Double.parseDouble(fragment.loadInput.getText().toString());
        double length = Double.parseDouble(fragment.lengthInput.getText().toString());

        WireSizeCalculator calculator = new WireSizeCalculator(isThreePhase, volt, volt_drop, load, length);

        // Both sizes are read only after this call.
        calculator.calculateSizes();

        // Position 0 shows the cable size and any other position shows the conduit size; appending
        // "" turns the value into its string form.
        if (fragment.conductorSpinner.getSelectedItemPosition() == 0) {
            fragment.resultText.setText(calculator.getCableSize() + "");
        } else {
            fragment.resultText.setText(calculator.getConduitSize() + "");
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

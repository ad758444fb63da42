/*
 * Handles the apparent power screen's validation result. On failure each invalid EditText gets the
 * collated error message. On success it shows the result card, hides the keyboard and picks a
 * formula from the current type and load unit spinner positions. It stores the value in the
 * fragment's calculatedValue and prints it in resultText.
 */
package com.ixvotix.dalia.calc;

import android.view.View;
import android.widget.EditText;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

class ApparentPowerValidationListener implements Validator.ValidationListener {
    final ApparentPowerFragment fragment;

    ApparentPowerValidationListener(ApparentPowerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Errors attached to views other than EditText are ignored.
        for (ValidationError error : errors) {
            View view = error.getView();
            if (view instanceof EditText) {
                ((EditText) view).setError(error.getCollatedErrorMessage(fragment.getContext()));
            }
        }
    }

    @Override
    public void onValidationSucceeded() {
        this.fragment.resultCard.setVisibility(View.VISIBLE);
        this.fragment.hideKeyboard(this.fragment.calculateButton);
        // At most three decimals, rounded to the nearest, so 1.2341 shows as "1.234" and
        // 2.0 shows as "2".
        DecimalFormat decimalFormat = new DecimalFormat("#.###");
        // HALF_UP sends ties away from zero instead of using DecimalFormat's HALF_EVEN default.
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        // Any spinner pair not handled below leaves the previous result text in place while the
        // card is still shown.
        if (this.fragment.currentTypeSpinner.getSelectedItemPosition() == 0) {
            if (this.fragment.loadUnitSpinner.getSelectedItemPosition() == 0) {
                // Here the load text is shown as typed, without parsing or the three-decimal
                // format.
                this.fragment.resultText.setText(this.fragment.loadInput.getText().toString());
            } else if (this.fragment.loadUnitSpinner.getSelectedItemPosition() == 1) {
                // parseFloat relies on the fields having passed validation; unreadable text throws
                // NumberFormatException.
                fragment.calculatedValue = Float.parseFloat(this.fragment.voltageInput.getText().toString()) *
                        Float.parseFloat(this.fragment.loadInput.getText().toString());
                this.fragment.resultText.setText(decimalFormat.format(fragment.calculatedValue));
            }
        } else if (this.fragment.currentTypeSpinner.getSelectedItemPosition() == 1) {
            if (this.fragment.loadUnitSpinner.getSelectedItemPosition() == 0) {
                // Load divided by power factor: 900 and 0.9 give 1000. A power factor of 0 gives
                // Infinity, which DecimalFormat prints as the infinity sign.
                fragment.calculatedValue = Float.parseFloat(this.fragment.loadInput.getText().toString()) /
                        Float.parseFloat(this.fragment.powerFactorInput.getText().toString());
                this.fragment.resultText.setText(decimalFormat.format(fragment.calculatedValue));
            } else if (this.fragment.loadUnitSpinner.getSelectedItemPosition() == 1) {
                // The power factor is not used in this formula, so the field is disabled.
                this.fragment.powerFactorInput.setEnabled(false);
                fragment.calculatedValue = Float.parseFloat(this.fragment.voltageInput.getText().toString()) *
                        Float.parseFloat(this.fragment.loadInput.getText().toString());
                this.fragment.resultText.setText(decimalFormat.format(fragment.calculatedValue));
            }
        } else if (this.fragment.currentTypeSpinner.getSelectedItemPosition() == 2) {
            if (this.fragment.loadUnitSpinner.getSelectedItemPosition() == 0) {
                fragment.calculatedValue = Float.parseFloat(this.fragment.loadInput.getText().toString()) /
                        Float.parseFloat(this.fragment.powerFactorInput.getText().toString());
                this.fragment.resultText.setText(decimalFormat.format(fragment.calculatedValue));
            } else if (this.fragment.loadUnitSpinner.getSelectedItemPosition() == 1) {
                this.fragment.powerFactorInput.setEnabled(false);
                // Same product scaled by the square root of 3: voltage 400 and load 10 give about
                // 6928.2032, shown as "6928.203".
                fragment.calculatedValue = (float)Math.sqrt(3) * Float.parseFloat(this.fragment.voltageInput.getText().toString()) *
                        Float.parseFloat(this.fragment.loadInput.getText().toString());
                this.fragment.resultText.setText(decimalFormat.format(fragment.calculatedValue));
            }
        }

    }

}

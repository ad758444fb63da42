/*
 * Computes active power once the Saripaar validator accepts an ActivePowerFragment's inputs, and
 * writes the formatted value into that fragment's resultText. The selected position of the
 * current-type spinner picks the formula: voltage times current, then that times the power factor,
 * then that times √3. The value is also stored in the fragment's resultValue field. When
 * validation fails, each error message is put on the EditText it belongs to.
 */
package com.ixvotix.dalia.calc;

import android.view.View;
import android.widget.EditText;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

class ActivePowerValidationListener implements Validator.ValidationListener {

    final ActivePowerFragment fragment;

    ActivePowerValidationListener(ActivePowerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValidationSucceeded() {
        fragment.resultCard.setVisibility(View.VISIBLE);

        fragment.hideKeyboard(fragment.calculateButton);

        // A new formatter is made on each success. It keeps at most three decimals and drops
        // trailing zeros, so a product of 2300.0 shows as "2300".
        DecimalFormat formatter = new DecimalFormat("#.###");
        formatter.setRoundingMode(RoundingMode.HALF_UP);
        if (fragment.currentTypeSpinner.getSelectedItemPosition() == 0) {
            // P = V × I, so 230 V and 10 A give 2300. The fields' @Pattern rule lets only numbers
            // through to Float.parseFloat.
            fragment.resultValue = Float.parseFloat(fragment.voltageInput.getText().toString()) *
                    Float.parseFloat(fragment.currentInput.getText().toString());
            fragment.resultText.setText(formatter.format(fragment.resultValue));
        } else if (fragment.currentTypeSpinner.getSelectedItemPosition() == 1) {
            // Position 1 multiplies in the power factor, so 230 V, 10 A and 0.9 give 2070.
            fragment.resultValue = Float.parseFloat(fragment.voltageInput.getText().toString()) *
                    Float.parseFloat(fragment.currentInput.getText().toString()) *
                    Float.parseFloat(fragment.powerFactorInput.getText().toString());
            fragment.resultText.setText(formatter.format(fragment.resultValue));
        } else if (fragment.currentTypeSpinner.getSelectedItemPosition() == 2) {
            // Position 2 adds √3, so 400 V, 10 A and 0.8 give 1.732 × 400 × 10 × 0.8 ≈ 5542.56.
            fragment.resultValue = (float) Math.sqrt(3.0) * Float.parseFloat(fragment.voltageInput.getText().toString()) *
                    Float.parseFloat(fragment.currentInput.getText().toString()) *
                    Float.parseFloat(fragment.powerFactorInput.getText().toString());
            fragment.resultText.setText(formatter.format(fragment.resultValue));
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            // Only an EditText can show the message; errors on any other kind of view get no
            // message.
            if (view instanceof EditText) {
                ((EditText) view).setError(error.getCollatedErrorMessage(fragment.getContext()));

            }
        }
    }
}

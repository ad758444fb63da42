/*
 * Computes voltage from power and current once the voltage screen's inputs pass validation, and
 * writes the rounded result into the fragment's resultText. Position 0 divides power by current,
 * position 1 also divides by the power factor, and position 2 divides by √3 × current × power
 * factor. When validation fails, each error message goes onto its EditText.
 */
package com.ixvotix.dalia.calc;

import android.view.View;
import android.widget.EditText;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

class VoltageValidationListener implements Validator.ValidationListener {

    final VoltageCalculationFragment fragment;

    VoltageValidationListener(VoltageCalculationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValidationSucceeded() {
        fragment.resultCard.setVisibility(View.VISIBLE);

        fragment.hideKeyboard(fragment.calculateButton);

        DecimalFormat formatter = new DecimalFormat("#.###");
        formatter.setRoundingMode(RoundingMode.HALF_UP);

        if (fragment.currentTypeSpinner.getSelectedItemPosition() == 0) {
            // 2300 W over 10 A gives 230.
            fragment.resultText.setText(formatter.format(Float.parseFloat(fragment.powerInput.getText().toString()) /
                    Float.parseFloat(fragment.currentInput.getText().toString())));
        } else if (fragment.currentTypeSpinner.getSelectedItemPosition() == 1) {
            // 2070 W, 10 A and 0.9 give 2070 / 9 = 230.
            fragment.resultText.setText(formatter.format(Float.parseFloat(fragment.powerInput.getText().toString()) /
                    (Float.parseFloat(fragment.currentInput.getText().toString()) *
                            Float.parseFloat(fragment.powerFactorInput.getText().toString()))));
        } else if (fragment.currentTypeSpinner.getSelectedItemPosition() == 2) {
            // 5542.56 W, 10 A and 0.8 give 5542.56 / 13.856 ≈ 400. A zero current or power factor
            // makes the float division give infinity or NaN rather than throw an exception.
            fragment.resultText.setText(formatter.format(Float.parseFloat(fragment.powerInput.getText().toString()) /
                    ((float) Math.sqrt(3.0) * Float.parseFloat(fragment.currentInput.getText().toString()) *
                            Float.parseFloat(fragment.powerFactorInput.getText().toString()))));
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            if (view instanceof EditText) {
                ((EditText) view).setError(error.getCollatedErrorMessage(fragment.getContext()));

            }
        }
    }
}

/*
 * Receives Saripaar's verdict for a CurrentFragment. On failure it marks the inputs that failed.
 * On success it shows the result card, hides the keyboard and prints the current for the selected
 * type. The current type position chooses between the fragment's DC, single-phase and three-phase
 * methods.
 */
package com.ixvotix.dalia.calc;

import android.view.View;
import android.widget.EditText;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

class CurrentValidationListener implements Validator.ValidationListener {
    final CurrentFragment currentFragment;

    CurrentValidationListener(CurrentFragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // getCollatedErrorMessage joins the messages of every rule that failed for that view;
        // views other than EditText get no error mark.
        for (ValidationError error : errors) {
            View view = error.getView();
            if (view instanceof EditText) {
                ((EditText) view).setError(error.getCollatedErrorMessage(currentFragment.getContext()));
            }
        }
    }

    @Override
    public void onValidationSucceeded() {
        currentFragment.resultCard.setVisibility(View.VISIBLE);
        currentFragment.hideKeyboard(currentFragment.calculateButton);
        DecimalFormat df = new DecimalFormat("#.###");
        // HALF_UP rounds to the nearest third decimal, so 1.2341 shows as 1.234. "#.###" drops
        // trailing zeros, so 2.5 shows as 2.5.
        df.setRoundingMode(RoundingMode.HALF_UP);
        // A type position other than 0, 1 or 2 keeps the previous result text while the card is
        // still shown.
        if (currentFragment.currentTypeSpinner.getSelectedItemPosition() == 0) {
            currentFragment.resultText.setText(df.format(currentFragment.calculateDcCurrent()));

        } else if (currentFragment.currentTypeSpinner.getSelectedItemPosition() == 1) {
            currentFragment.resultText.setText(df.format(currentFragment.calculateSinglePhaseCurrent()));


        } else if (currentFragment.currentTypeSpinner.getSelectedItemPosition() == 2) {
            currentFragment.resultText.setText(df.format(currentFragment.calculateThreePhaseCurrent()));
        }
    }
}

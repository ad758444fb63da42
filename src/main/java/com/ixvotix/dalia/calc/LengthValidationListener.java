/*
 * Receives the Saripaar validation outcome for LengthConversionFragment and reads that fragment's
 * package-visible fields directly. On success it reveals the result card, hides the keyboard and
 * runs the conversion that matches the spinner position. On failure it puts each error message on
 * the EditText that caused it.
 */
package com.ixvotix.dalia.calc;

import android.view.View;
import android.widget.EditText;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.List;

class LengthValidationListener implements Validator.ValidationListener {

    final LengthConversionFragment fragment;

    LengthValidationListener(LengthConversionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValidationSucceeded() {
        fragment.resultCard.setVisibility(View.VISIBLE);
        fragment.hideKeyboard(fragment.convertButton);

        // These are independent ifs rather than else-if, but the positions are mutually exclusive,
        // so at most one conversion runs. A position outside 0–4 runs none, yet the card has
        // already been made visible.
        if (fragment.unitSpinner.getSelectedItemPosition() == 0) {
            fragment.convertFromMeters();
        }
        if (fragment.unitSpinner.getSelectedItemPosition() == 1) {
            fragment.convertFromFeet();
        }
        if (fragment.unitSpinner.getSelectedItemPosition() == 2) {
            fragment.convertFromMiles();
        }
        if (fragment.unitSpinner.getSelectedItemPosition() == 3) {
            fragment.convertFromCentimetres();
        }
        if (fragment.unitSpinner.getSelectedItemPosition() == 4) {
            fragment.convertFromInches();
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            // getCollatedErrorMessage joins the messages of every rule that failed on that view
            // into one string.
            String message = error.getCollatedErrorMessage(fragment.getContext());

            // Display error messages
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            }
        }
    }
}

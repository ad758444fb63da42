/*
 * Handles the Saripaar validation outcome for SectionConversionFragment and reads its fields
 * directly. Success shows the result card, hides the keyboard and, by spinner position, calls one
 * of four show…Results methods on the fragment. Failure puts each collated error message on its
 * EditText.
 */
package com.ixvotix.dalia.calc;

import android.view.View;
import android.widget.EditText;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.List;

class MultiUnitValidationListener implements Validator.ValidationListener {

	final SectionConversionFragment fragment;

	MultiUnitValidationListener(SectionConversionFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onValidationSucceeded() {
		fragment.resultCard.setVisibility(View.VISIBLE);
		fragment.hideKeyboard(fragment.calculateButton);

		// Positions 0 to 3 select showMm2Results, showAwgResults, showMmResults and
		// showInchResults; any other position calls none of them.
		if (fragment.unitSpinner.getSelectedItemPosition() == 0) {
			fragment.showMm2Results();
		}
		else if (fragment.unitSpinner.getSelectedItemPosition() == 1) {
			fragment.showAwgResults();
		}

		else if (fragment.unitSpinner.getSelectedItemPosition() == 2)
		{
			fragment.showMmResults();
		}

		else if (fragment.unitSpinner.getSelectedItemPosition() == 3)
		{
			fragment.showInchResults();
		}
	}

	@Override
	public void onValidationFailed(List<ValidationError> errors) 
	{
		for (ValidationError error : errors)
		{
			// Errors whose view is not an EditText are passed over without any message being
			// shown.
			View view = error.getView();
		    String message = error.getCollatedErrorMessage(fragment.getContext());

		    // Display error messages
		    if (view instanceof EditText) 
		    {
		    	((EditText) view).setError(message);
		    }
		}
	}
}

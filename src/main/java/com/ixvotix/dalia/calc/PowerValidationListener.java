/*
 * Computes and shows power conversions once PowerConversionFragment's input passes validation. On
 * success it reveals the result card, hides the keyboard and builds a fresh three-decimal
 * formatter. It then converts the parsed input into two other units according to the spinner
 * position and writes both values and their unit labels into the fragment's views. On failure it
 * shows each collated error message on the EditText that caused it.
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

class PowerValidationListener implements Validator.ValidationListener {

	final PowerConversionFragment fragment;

	PowerValidationListener(PowerConversionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onValidationSucceeded() {

		fragment.resultCard.setVisibility(View.VISIBLE);
		fragment.hideKeyboard(fragment.convertButton);
		// Uses the same pattern and HALF_UP rounding as the length screen. 1000 W / 746 = 1.3404…
		// HP, which prints as "1.34".
		DecimalFormat decimalFormat = new DecimalFormat("#.###");
		decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
		// Position 0 converts from watts, so 746 W prints as "1" HP and "0.746" kW.
		if (fragment.unitSpinner.getSelectedItemPosition() == 0) {
			fragment.primaryValue.setText(decimalFormat.format(fragment.wattsToHorsepower(Float.parseFloat(fragment.valueInput.getText().toString()))));
			fragment.primaryUnit.setText(fragment.getResources().getString(R.string.HP_unit));
			fragment.secondaryValue.setText(decimalFormat.format(fragment.wattsToKilowatts(Float.parseFloat(fragment.valueInput.getText().toString()))));
			fragment.secondaryUnit.setText(fragment.getResources().getString(R.string.KW_unit));
		}

		else if (fragment.unitSpinner.getSelectedItemPosition() == 1) {
			// Position 1 converts from kilowatts. Horsepower is reached via watts, so 2 kW gives
			// 2000 W and 2000 / 746 = 2.68096, which prints as "2.681" HP.
			fragment.primaryValue.setText(decimalFormat.format(fragment.kilowattsToWatts(Float.parseFloat(fragment.valueInput.getText().toString()))));
			fragment.primaryUnit.setText(fragment.getResources().getString(R.string.wat_unit));
			fragment.secondaryValue.setText(decimalFormat.format(fragment.wattsToHorsepower(fragment.kilowattsToWatts(Float.parseFloat(fragment.valueInput.getText().toString())))));
			fragment.secondaryUnit.setText(fragment.getResources().getString(R.string.HP_unit));
		}

		else if (fragment.unitSpinner.getSelectedItemPosition() == 2) {
			// Position 2 converts from horsepower, with kilowatts reached via watts: 2 HP gives
			// 1492 W and "1.492" kW. Any other position leaves the rows as they were, although the
			// card is shown.
			fragment.primaryValue.setText(decimalFormat.format(fragment.horsepowerToWatts(Float.parseFloat(fragment.valueInput.getText().toString()))));
			fragment.primaryUnit.setText(fragment.getResources().getString(R.string.wat_unit));
			fragment.secondaryValue.setText(decimalFormat.format(fragment.wattsToKilowatts(fragment.horsepowerToWatts(Float.parseFloat(fragment.valueInput.getText().toString())))));
			fragment.secondaryUnit.setText(fragment.getResources().getString(R.string.KW_unit));
		}
	}

	@Override
	public void onValidationFailed(List<ValidationError> errors) {
		// Errors whose view is not an EditText are skipped without any message being shown.
		for (ValidationError error : errors) {
			View view = error.getView();
			String message = error.getCollatedErrorMessage(fragment.getContext());
			if (view instanceof EditText) {
				// Display error message
				((EditText) view).setError(message);
			}
		}
	}
}

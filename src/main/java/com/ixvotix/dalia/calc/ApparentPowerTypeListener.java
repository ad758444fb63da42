/*
 * Keeps the power factor field of the apparent power screen in step with the current type spinner.
 * Position 0 clears and disables the field, and positions 1 and 2 fill in 0.9 and 0.8. The field
 * stays editable only while the load unit spinner is not at position 1.
 */
package com.ixvotix.dalia.calc;

import android.view.View;
import android.widget.AdapterView;

class ApparentPowerTypeListener implements AdapterView.OnItemSelectedListener {
    final ApparentPowerFragment fragment;

    ApparentPowerTypeListener(ApparentPowerFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Every selection overwrites the field, so a value typed by the user is replaced by the
        // default.
        if(fragment.currentTypeSpinner.getSelectedItemPosition() == 0) {
            fragment.powerFactorInput.setText("");
            fragment.powerFactorInput.setEnabled(false);
        } else if(fragment.currentTypeSpinner.getSelectedItemPosition() == 1) {
            fragment.powerFactorInput.setText("0.9");
            if(fragment.loadUnitSpinner.getSelectedItemPosition() == 1) {
                    fragment.powerFactorInput.setEnabled(false);
            } else {
                fragment.powerFactorInput.setEnabled(true);
            }
        } else if(fragment.currentTypeSpinner.getSelectedItemPosition() == 2) {
            fragment.powerFactorInput.setText("0.8");
            if(fragment.loadUnitSpinner.getSelectedItemPosition() == 1) {
                    fragment.powerFactorInput.setEnabled(false);
            } else {
                fragment.powerFactorInput.setEnabled(true);
            }
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        fragment.powerFactorInput.setEnabled(false);
        fragment.powerFactorInput.setText("");
    }
}

/*
 * Keeps a VoltageCalculationFragment's power factor field in step with its current-type spinner.
 * Position 0 clears and disables the field, position 1 enables it with 0.9, and position 2 enables
 * it with 0.8.
 */
package com.ixvotix.dalia.calc;

import android.view.View;
import android.widget.AdapterView;

class VoltageTypeListener implements AdapterView.OnItemSelectedListener {

    final VoltageCalculationFragment fragment;

    VoltageTypeListener(VoltageCalculationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        if (fragment.currentTypeSpinner.getSelectedItemPosition() == 0) {

            fragment.powerFactorInput.setText("");
            fragment.powerFactorInput.setEnabled(false);

        } else if (fragment.currentTypeSpinner.getSelectedItemPosition() == 1) {

            // Setting the text replaces whatever the user typed, each time this row is selected.
            fragment.powerFactorInput.setText("0.9");
            fragment.powerFactorInput.setEnabled(true);

        } else if (fragment.currentTypeSpinner.getSelectedItemPosition() == 2) {

            fragment.powerFactorInput.setText("0.8");
            fragment.powerFactorInput.setEnabled(true);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

        // With no row selected the field ends up disabled and empty, the same state as position 0.
        fragment.powerFactorInput.setEnabled(false);
        fragment.powerFactorInput.setText("");

    }


}

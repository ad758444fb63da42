/*
 * Toggles the apparent power screen's power factor field from the load unit spinner: disabled at
 * position 1, and enabled at position 0 unless the current type is at position 0. It changes the
 * field's text only when nothing is selected, which clears it.
 */
package com.ixvotix.dalia.calc;

import android.view.View;
import android.widget.AdapterView;

class PowerFactorListener implements AdapterView.OnItemSelectedListener {
    final ApparentPowerFragment fragment;

    PowerFactorListener(ApparentPowerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        if (fragment.loadUnitSpinner.getSelectedItemPosition() == 1) {
            fragment.powerFactorInput.setEnabled(false);
        } else if(fragment.loadUnitSpinner.getSelectedItemPosition() == 0
                && fragment.currentTypeSpinner.getSelectedItemPosition() != 0) {
            fragment.powerFactorInput.setEnabled(true);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        fragment.powerFactorInput.setEnabled(false);
        fragment.powerFactorInput.setText("");
    }
}

/*
 * Enables or disables the power factor field of a CurrentFragment when the power unit changes,
 * because units 3 and 4 use formulas without a power factor.
 */
package com.ixvotix.dalia.calc;

import android.view.View;
import android.widget.AdapterView;

class PowerUnitListener implements AdapterView.OnItemSelectedListener {
    final CurrentFragment currentFragment;

    PowerUnitListener(CurrentFragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
        // Disabling here keeps the field's text, unlike onNothingSelected. For units 0 to 2 under
        // current type 0 neither branch runs, so the field stays as CurrentTypeListener left it.
        if (currentFragment.powerUnitSpinner.getSelectedItemPosition() == 3 || currentFragment.powerUnitSpinner.getSelectedItemPosition() == 4) {
            currentFragment.powerFactorInput.setEnabled(false);

        }
        // Only a unit other than 3 and 4, with a current type other than 0, re-enables the field.
        if (!(currentFragment.powerUnitSpinner.getSelectedItemPosition() == 3 || currentFragment.powerUnitSpinner.getSelectedItemPosition() == 4 || currentFragment.currentTypeSpinner.getSelectedItemPosition() == 0)) {
            currentFragment.powerFactorInput.setEnabled(true);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parentView) {
        currentFragment.powerFactorInput.setEnabled(false);
        currentFragment.powerFactorInput.setText("");
    }
}

/*
 * Keeps the power factor field of a CurrentFragment in step with its current type spinner.
 * Position 0 clears and disables the field, which the direct-current formula never reads.
 * Positions 1 and 2 fill in 0.9 and 0.8 and enable the field, overwriting whatever the user typed.
 */
package com.ixvotix.dalia.calc;

import android.view.View;
import android.widget.AdapterView;

class CurrentTypeListener implements AdapterView.OnItemSelectedListener {
    final CurrentFragment currentFragment;

    CurrentTypeListener(CurrentFragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
        if (currentFragment.currentTypeSpinner.getSelectedItemPosition() == 0) {
            currentFragment.powerFactorInput.setText("");
            currentFragment.powerFactorInput.setEnabled(false);

        } else if (currentFragment.currentTypeSpinner.getSelectedItemPosition() == 1) {
            currentFragment.powerFactorInput.setText("0.9");
            currentFragment.powerFactorInput.setEnabled(true);

        } else if (currentFragment.currentTypeSpinner.getSelectedItemPosition() == 2) {
            currentFragment.powerFactorInput.setText("0.8");
            currentFragment.powerFactorInput.setEnabled(true);
        }
    }

    /**
     * An empty selection is treated like position 0.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parentView) {
        currentFragment.powerFactorInput.setEnabled(false);
        currentFragment.powerFactorInput.setText("");
    }
}

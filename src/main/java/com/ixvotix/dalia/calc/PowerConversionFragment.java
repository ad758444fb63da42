/*
 * Converts a power value between the units offered in a spinner and shows two results in a card.
 * onCreateView binds the views, fills the spinner and wires the button to a Saripaar Validator.
 * Its success listener, PowerValidationListener, chooses the conversion and formats the results.
 * The four helpers are plain scale factors: 1000 between kilowatts and watts, and 746 watts per
 * horsepower. Most view fields are package-private because the listener writes them directly.
 */
package com.ixvotix.dalia.calc;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixvotix.dalia.R;
import com.ixvotix.dalia.adapter.StringArrayAdapter;
import com.ixvotix.dalia.ui.MainActivity;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Pattern;

public class PowerConversionFragment extends BaseCalculatorFragment {

    /**
     * Package-private so that PowerValidationListener can parse its text. The annotations stop
     * empty or non-numeric input before it reaches Float.parseFloat there.
     */
    @NotEmpty(message = "Enter parameter") @Pattern(regex = NUMBER, message = "Enter a number") EditText valueInput;
    Spinner unitSpinner;
    TextView primaryValue;
    TextView secondaryValue;
    TextView primaryUnit;
    TextView secondaryUnit;
    Button convertButton;
    CardView resultCard;
    private Validator validator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.power_conversion, container, false);
        setStatusBarColor(getResources().getColor(R.color.action_bar_color));
        root.findViewById(R.id.frame_actionbar).setOnClickListener(v -> getActivity().getSupportFragmentManager().popBackStack());
        applyLanguageDirection(root);
        valueInput = root.findViewById(R.id.power);
        unitSpinner = root.findViewById(R.id.power_unit);
        convertButton = root.findViewById(R.id.conversion);
        primaryValue = root.findViewById(R.id.result1);
        secondaryValue = root.findViewById(R.id.result2);
        primaryUnit = root.findViewById(R.id.power_unit1);
        secondaryUnit = root.findViewById(R.id.power_unit2);
        resultCard = root.findViewById(R.id.result_card);
        ((TextView) root.findViewById(R.id.action_bar_title)).setText(getResources().getString(R.string.power_conversion));
        // Spinner positions follow R.array.power. PowerValidationListener handles positions 0, 1
        // and 2 as three different source units, so the array order must match those branches.
        StringArrayAdapter mAdapter = new StringArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, R.layout.unit_spinner_layout, getResources().getStringArray(R.array.power));
        unitSpinner.setAdapter(mAdapter);
        validator = new Validator(this);
        validator.setValidationListener(createValidationListener());
        // A click only triggers validation; all results are written by the listener's success
        // callback.
        convertButton.setOnClickListener(createClickListener());
        ((MainActivity) getActivity()).logSelectContent(PowerConversionFragment.class.getSimpleName());
        return root;
    }

    private View.OnClickListener createClickListener() {
        return view -> validator.validate();
    }

    public Validator.ValidationListener createValidationListener() {
        return new PowerValidationListener(this);
    }

    /**
     * Uses 746 watts per horsepower, so 1492 W gives 2 HP.
     */
    final float wattsToHorsepower(float watts) {
        return watts / 746;
    }

    /**
     * Multiplies by 1000, so 1.5 kW gives 1500 W.
     */
    float kilowattsToWatts(float kilowatts) {
        return kilowatts * 1000;
    }

    final float wattsToKilowatts(float watts) {
        return watts / 1000;
    }

    float horsepowerToWatts(float horsepower) {
        return horsepower * 746;
    }
}

/*
 * Calculates electric current from power, voltage and power factor for direct, single-phase or
 * three-phase supply. Two spinners drive the form. CurrentTypeListener fills or clears the power
 * factor for the chosen supply, and PowerUnitListener disables that field for the units whose
 * formulas ignore it. The calculate button runs Saripaar validation, and CurrentValidationListener
 * then picks one of the three calculate methods by the current type position. Each method scales
 * the entered power by the selected unit's multiplier before dividing.
 */
package com.ixvotix.dalia.calc;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class CurrentFragment extends BaseCalculatorFragment {

    @NotEmpty(message = "Enter all parameters")
    @Pattern(regex = NUMBER, message = "Enter a number")
    private EditText voltageInput;

    @NotEmpty(message = "Enter all parameters")
    @Pattern(regex = NUMBER, message = "Enter a number")
    private EditText powerInput;

    /**
     * Package-private because CurrentTypeListener and PowerUnitListener set its text and its
     * enabled state.
     */
    @NotEmpty(message = "Enter all parameters")
    @Pattern(regex = NUMBER, message = "Enter a number")
    EditText powerFactorInput;

    /**
     * Position 0, 1 or 2 decides which calculate method CurrentValidationListener runs and what
     * CurrentTypeListener does to the power factor.
     */
    Spinner currentTypeSpinner;

    /**
     * Positions 0 to 4 choose the power multiplier in every calculate method; 3 and 4 also drop
     * the power factor from the formula.
     */
    Spinner powerUnitSpinner;

    TextView resultText;
    private Validator validator;
    Button calculateButton;
    CardView resultCard;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.current_layout, container, false);
        setStatusBarColor(getResources().getColor(R.color.action_bar_color));
        view.findViewById(R.id.frame_actionbar).setOnClickListener(v -> getActivity().getSupportFragmentManager().popBackStack());
        applyLanguageDirection(view);
        currentTypeSpinner = view.findViewById(R.id.current_type);
        powerUnitSpinner = view.findViewById(R.id.power_unit);
        voltageInput = view.findViewById(R.id.voltage);
        powerInput = view.findViewById(R.id.power);
        powerFactorInput = view.findViewById(R.id.power_factory);
        calculateButton = view.findViewById(R.id.current_calculate);
        resultText = view.findViewById(R.id.result);
        TextView actionBarTitle = view.findViewById(R.id.action_bar_title);
        actionBarTitle.setText(getResources().getString(R.string.calculation_current));
        resultCard = view.findViewById(R.id.result_card);

        StringArrayAdapter currentTypeAdapter = new StringArrayAdapter(
                getActivity(), android.R.layout.simple_spinner_dropdown_item, R.layout.spinner_layout,
                getResources().getStringArray(R.array.current_type));
        currentTypeSpinner.setAdapter(currentTypeAdapter);

        StringArrayAdapter powerAdapter = new StringArrayAdapter(
                getActivity(), android.R.layout.simple_spinner_dropdown_item, R.layout.unit_spinner_layout,
                getResources().getStringArray(R.array.current_layout_power));
        powerUnitSpinner.setAdapter(powerAdapter);

        validator = new Validator(this);
        validator.setValidationListener(createValidationListener());

        currentTypeSpinner.setOnItemSelectedListener(new CurrentTypeListener(this));
        powerUnitSpinner.setOnItemSelectedListener(new PowerUnitListener(this));
        calculateButton.setOnClickListener(createCalculateListener());

        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.logSelectContent(CurrentFragment.class.getSimpleName());

        return view;
    }

    /**
     * Divides the scaled power by the voltage and never reads the power factor, so an empty
     * disabled field does not matter here. Multipliers by unit position: 0 and 3 use 1, 1 and 4
     * use 1000, and 2 uses 745.6. Example: power 2 at position 1 with voltage 400 gives 2 × 1000 /
     * 400 = 5. Any other position, such as -1 when nothing is selected, leaves the result at 0.
     */
    final float calculateDcCurrent() {
        float result = 0;
        switch (powerUnitSpinner.getSelectedItemPosition()) {
            case 0:
                // Validation guarantees a number in each enabled field. Zero voltage yields
                // Infinity or NaN rather than an exception.
                result = (Float.parseFloat(powerInput.getText().toString())) / Float.parseFloat(voltageInput.getText().toString());
                break;
            case 1:
                result = (Float.parseFloat(powerInput.getText().toString()) * 1000) / Float.parseFloat(voltageInput.getText().toString());
                break;
            case 2:
                // The product is computed in double because 745.6 is a double literal, then cast
                // back to float.
                result = (float) (Float.parseFloat(powerInput.getText().toString()) * 745.6 / Float.parseFloat(voltageInput.getText().toString()));
                break;
            case 3:
                result = Float.parseFloat(powerInput.getText().toString()) / Float.parseFloat(voltageInput.getText().toString());
                break;
            case 4:
                result = (Float.parseFloat(powerInput.getText().toString()) * 1000) / Float.parseFloat(voltageInput.getText().toString());
                break;
        }
        return result;
    }

    /**
     * For positions 0 to 2, divides the scaled power by voltage times power factor; for 3 and 4,
     * divides by voltage alone. It uses the same multipliers as calculateDcCurrent. Example: power
     * 1000 at position 0, voltage 230 and factor 0.9 gives 1000 / 207 ≈ 4.831.
     */
    final float calculateSinglePhaseCurrent() {
        float result = 0;
        switch (powerUnitSpinner.getSelectedItemPosition()) {
            case 0:
                result = (Float.parseFloat(powerInput.getText().toString())) / (Float.parseFloat(voltageInput.getText().toString()) * Float.parseFloat(powerFactorInput.getText().toString()));
                break;
            case 1:
                result = (Float.parseFloat(powerInput.getText().toString()) * 1000) / (Float.parseFloat(voltageInput.getText().toString()) * Float.parseFloat(powerFactorInput.getText().toString()));
                break;
            case 2:
                result = (float) (Float.parseFloat(powerInput.getText().toString()) * 745.6 / (Float.parseFloat(voltageInput.getText().toString()) * Float.parseFloat(powerFactorInput.getText().toString())));
                break;
            case 3:
                result = Float.parseFloat(powerInput.getText().toString()) / (Float.parseFloat(voltageInput.getText().toString()));
                break;
            case 4:
                result = (Float.parseFloat(powerInput.getText().toString()) * 1000) / (Float.parseFloat(voltageInput.getText().toString()));
                break;
        }
        return result;
    }

    /**
     * Works like the single-phase formula with an extra factor of √3, cast to float, in the
     * divisor. Example: power 10 at position 1, voltage 400 and factor 0.8 gives 10000 / (1.732 ×
     * 400 × 0.8) ≈ 18.042.
     */
    final float calculateThreePhaseCurrent() {
        float result = 0f;
        switch (powerUnitSpinner.getSelectedItemPosition()) {
            case 0:
                result = (Float.parseFloat(powerInput.getText().toString())) / ((float) Math.sqrt(3) * Float.parseFloat(voltageInput.getText().toString()) * (Float.parseFloat(powerFactorInput.getText().toString())));
                break;
            case 1:
                result = (Float.parseFloat(powerInput.getText().toString()) * 1000) / ((float) Math.sqrt(3) * Float.parseFloat(voltageInput.getText().toString()) * (Float.parseFloat(powerFactorInput.getText().toString())));
                break;
            case 2:
                result = (float) (Float.parseFloat(powerInput.getText().toString()) * 745.6 / ((float) Math.sqrt(3) * Float.parseFloat(voltageInput.getText().toString()) * (Float.parseFloat(powerFactorInput.getText().toString()))));
                break;
            case 3:
                result = (Float.parseFloat(powerInput.getText().toString())) / ((float) Math.sqrt(3) * Float.parseFloat(voltageInput.getText().toString()));
                break;
            case 4:
                result = (Float.parseFloat(powerInput.getText().toString()) * 1000) / ((float) Math.sqrt(3) * Float.parseFloat(voltageInput.getText().toString()));
                break;
        }
        return result;
    }

    /**
     * The click only starts validation; CurrentValidationListener.onValidationSucceeded computes
     * and shows the result.
     */
    private View.OnClickListener createCalculateListener() {
        return v -> validator.validate();
    }

    /**
     * Each call returns a new listener bound to this fragment; onCreateView registers one.
     */
    public Validator.ValidationListener createValidationListener() {
        return new CurrentValidationListener(this);
    }

}

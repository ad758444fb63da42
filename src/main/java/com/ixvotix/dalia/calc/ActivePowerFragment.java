/*
 * Builds the active power calculator screen: it inflates the layout, binds the three numeric
 * inputs, the current type spinner and the result views, and wires their listeners. Pressing
 * calculate only runs the Saripaar validator over the annotated input fields. The result comes
 * from the validation listener created here, which receives this fragment. Spinner changes go to a
 * PowerTypeListener that also receives this fragment. All views are bound in onCreateView before
 * any listener can fire.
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
import com.ixvotix.dalia.ui.MainActivity;
import com.ixvotix.dalia.adapter.StringArrayAdapter;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Pattern;

public class ActivePowerFragment extends BaseCalculatorFragment {

    /**
     * Saripaar checks each annotated field when validate() runs: an empty field fails with the
     * first message, and text not matching NUMBER fails with the second.
     */
    @NotEmpty(message = "Enter all parameters")
    @Pattern(regex = NUMBER, message = "Enter a number")
    EditText voltageInput;
    @NotEmpty(message = "Enter all parameters")
    @Pattern(regex = NUMBER, message = "Enter a number")
    EditText currentInput;
    @NotEmpty(message = "Enter all parameters")
    @Pattern(regex = NUMBER, message = "Enter a number")
    EditText powerFactorInput;
    Spinner currentTypeSpinner;
    Button calculateButton;
    TextView resultText;
    CardView resultCard;
    float resultValue;
    private Validator validator;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.active_power, container, false);
        this.setStatusBarColor(getResources().getColor(R.color.action_bar_color));
        // Tapping the action bar area pops the back stack, returning to the previous fragment.
        view.findViewById(R.id.frame_actionbar).setOnClickListener(clickedView -> getActivity().getSupportFragmentManager().popBackStack());
        this.applyLanguageDirection(view);
        this.currentTypeSpinner = view.findViewById(R.id.current_type);
        this.voltageInput = view.findViewById(R.id.voltage);
        this.currentInput = view.findViewById(R.id.current);
        this.powerFactorInput = view.findViewById(R.id.power_factory);
        this.calculateButton = view.findViewById(R.id.calculate);
        this.resultText = view.findViewById(R.id.result);
        ((TextView)view.findViewById(R.id.action_bar_title)).setText(this.getResources().getString(R.string.calculation_active_power));
        this.resultCard = view.findViewById(R.id.result_card);
        StringArrayAdapter typeSpinnerAdapter = new StringArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, R.layout.spinner_layout, this.getResources().getStringArray(R.array.current_type));
        currentTypeSpinner.setAdapter(typeSpinnerAdapter);

        // The validator is built on this fragment so it finds the annotated EditText fields above,
        // and it is assigned before the calculate listener is attached.
        this.validator = new Validator(this);
        this.validator.setValidationListener(createValidationListener());
        this.currentTypeSpinner.setOnItemSelectedListener(new PowerTypeListener(this));
        this.calculateButton.setOnClickListener(createCalculateListener());
        ((MainActivity)getActivity()).logSelectContent(ActivePowerFragment.class.getSimpleName());
        return view;
    }


    private View.OnClickListener createCalculateListener() {
        return view -> this.validator.validate();
    }

    public Validator.ValidationListener createValidationListener() {
        return new ActivePowerValidationListener(this);
    }
}

/*
 * Sets up the apparent power calculator screen: three numeric inputs checked by Saripaar
 * annotations, a current type spinner and a load unit spinner. onCreateView binds the views and
 * fills both spinners from string arrays. It then hands this fragment to the type, unit and
 * validation listener classes, which share its package-private fields. A click on the calculate
 * button only starts validation, and the listener returned by createValidationListener receives
 * the result. A tap on the action bar area pops the fragment back stack.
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

public class ApparentPowerFragment extends BaseCalculatorFragment {
    @NotEmpty(message = "Enter all parameters")
    @Pattern(regex = NUMBER, message = "Enter a number")
    EditText voltageInput;
    @NotEmpty(message = "Enter all parameters")
    @Pattern(regex = NUMBER, message = "Enter a number")
    EditText loadInput;
    @NotEmpty(message = "Enter all parameters")
    @Pattern(regex = NUMBER, message = "Enter a number")
    EditText powerFactorInput;
    Spinner currentTypeSpinner;
    Spinner loadUnitSpinner;
    TextView resultText;
    float calculatedValue;
    private Validator validator;
    Button calculateButton;
    CardView resultCard;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.apparent_power_layout, container, false);
        // Replaces the status bar colour that the menu screen set.
        setStatusBarColor(getResources().getColor(R.color.action_bar_color));
        view.findViewById(R.id.frame_actionbar).setOnClickListener(v -> getActivity().getSupportFragmentManager().popBackStack());
        applyLanguageDirection(view);
        currentTypeSpinner = view.findViewById(R.id.current_type);
        loadUnitSpinner = view.findViewById(R.id.load_unit);
        voltageInput = view.findViewById(R.id.voltage);
        loadInput = view.findViewById(R.id.load);
        powerFactorInput = view.findViewById(R.id.power_factory);
        calculateButton = view.findViewById(R.id.calculate);
        resultText = view.findViewById(R.id.result);
        TextView actionBarTitle = view.findViewById(R.id.action_bar_title);
        actionBarTitle.setText(getResources().getString(R.string.calculation_apparent_power));
        resultCard = view.findViewById(R.id.result_card);

        StringArrayAdapter currentTypeAdapter = new StringArrayAdapter(
                getActivity(), android.R.layout.simple_spinner_dropdown_item, R.layout.spinner_layout,
                getResources().getStringArray(R.array.current_type));
        currentTypeSpinner.setAdapter(currentTypeAdapter);

        StringArrayAdapter loadAdapter = new StringArrayAdapter(
                getActivity(), android.R.layout.simple_spinner_dropdown_item, R.layout.unit_spinner_layout,
                getResources().getStringArray(R.array.load));
        loadUnitSpinner.setAdapter(loadAdapter);

        // validate() on this instance checks every annotated EditText and reports to the listener
        // set on the next line.
        validator = new Validator(this);
        validator.setValidationListener(createValidationListener());

        currentTypeSpinner.setOnItemSelectedListener(new ApparentPowerTypeListener(this));
        loadUnitSpinner.setOnItemSelectedListener(new PowerFactorListener(this));
        calculateButton.setOnClickListener(createCalculateListener());

        // The cast throws ClassCastException if the host activity is not a MainActivity.
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.logSelectContent(ApparentPowerFragment.class.getSimpleName());

        return view;
    }

    /**
     * The click does no arithmetic itself; it starts validation, whose outcome goes to the
     * listener from createValidationListener.
     */
    private View.OnClickListener createCalculateListener() {
        return v -> validator.validate();
    }

    /**
     * Each call returns a new ApparentPowerValidationListener holding this fragment.
     */
    public Validator.ValidationListener createValidationListener() {
        return new ApparentPowerValidationListener(this);
    }
}

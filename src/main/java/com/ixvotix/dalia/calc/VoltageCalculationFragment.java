/*
 * Builds the voltage calculation screen: current, power and power factor fields, a current-type
 * spinner, a calculate button and a result card. The spinner reports to a VoltageTypeListener,
 * which sets or clears the power factor field for each type. The button runs the Saripaar
 * validator, which reports to a VoltageValidationListener that computes the result and writes it
 * to resultText. Both listeners reach into this fragment's package-visible fields directly.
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

public class VoltageCalculationFragment extends BaseCalculatorFragment {

    /**
     * All three fields must be non-empty and match NUMBER before the listener parses them.
     */
    @NotEmpty(message = "Enter all parameters")
    @Pattern(regex = NUMBER, message = "Enter a number")
    EditText currentInput;
    @NotEmpty(message = "Enter all parameters")
    @Pattern(regex = NUMBER, message = "Enter a number")
    EditText powerInput;
    @NotEmpty(message = "Enter all parameters")
    @Pattern(regex = NUMBER, message = "Enter a number")
    EditText powerFactorInput;
    Spinner currentTypeSpinner;
    TextView resultText;
    private Validator validator;
    Button calculateButton;
    CardView resultCard;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.voltage_layout, container, false);
        final int color = getResources().getColor(R.color.action_bar_color);
        setStatusBarColor(color);
        // Tapping the action bar pops the back stack, which returns to the previous screen.
        view.findViewById(R.id.frame_actionbar).setOnClickListener(v -> {
            getActivity().getSupportFragmentManager().popBackStack();
        });

        applyLanguageDirection(view);

        currentTypeSpinner = view.findViewById(R.id.current_type);
        currentInput = view.findViewById(R.id.current);
        powerInput = view.findViewById(R.id.power);
        powerFactorInput = view.findViewById(R.id.power_factory);
        calculateButton = view.findViewById(R.id.calculate);
        resultText = view.findViewById(R.id.result);
        TextView textView = view.findViewById(R.id.action_bar_title);
        textView.setText(getResources().getString(R.string.calculation_voltage));
        resultCard = view.findViewById(R.id.result_card);

        // The rows come from R.array.current_type. Their order decides which formula each position
        // picks in both listeners.
        StringArrayAdapter adapter = new StringArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, R.layout.spinner_layout, getResources().getStringArray(R.array.current_type));
        currentTypeSpinner.setAdapter(adapter);

        // create validator
        validator = new Validator(this);

        // set validation listener
        validator.setValidationListener(createValidationListener());
        // The spinner's selection callback fills or clears the power factor field to suit the
        // chosen current type.
        currentTypeSpinner.setOnItemSelectedListener(new VoltageTypeListener(this));

        calculateButton.setOnClickListener(createClickListener());

        ((MainActivity) getActivity()).logSelectContent(VoltageCalculationFragment.class.getSimpleName());

        return view;
    }

    private View.OnClickListener createClickListener() {

        // Each click revalidates every annotated field, and results appear only through the
        // listener.
        return v -> validator.validate();
    }


    /**
     * Builds the listener the validator reports to; the listener holds this fragment so it can
     * read its inputs.
     */
    public Validator.ValidationListener createValidationListener() {

        return new VoltageValidationListener(this);

    }

}

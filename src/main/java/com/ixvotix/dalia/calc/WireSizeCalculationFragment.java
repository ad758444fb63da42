/*
 * Builds the wire size screen: voltage, load, power factor, length and maximum voltage drop
 * fields, two spinners, a calculate button and a result card. A WireSizeTypeListener on the
 * current-type spinner sets or clears the power factor field. The button runs the Saripaar
 * validator, which reports to a WireSizeValidationListener. That listener reads the fields and
 * runs a WireSizeCalculator, then shows a cable size or a conduit size according to the conductor
 * spinner. Both listeners read this fragment's package-visible fields directly.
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

public class WireSizeCalculationFragment extends BaseCalculatorFragment {

    /**
     * The listener parses this text with Integer.parseInt, unlike the other fields, which it reads
     * as doubles.
     */
    @NotEmpty(message = "Enter all parameters")
    EditText voltageInput;
    @NotEmpty(message = "Enter all parameters")
    @Pattern(regex = NUMBER, message = "Enter a number")
    EditText loadInput;
    @NotEmpty(message = "Enter all parameters")

    EditText powerFactorInput;
    @NotEmpty(message = "Enter all parameters")
    @Pattern(regex = NUMBER, message = "Enter a number")

    EditText lengthInput;
    @NotEmpty(message = "Enter all parameters")
    @Pattern(regex = NUMBER, message = "Enter a number")

    EditText maxVoltDropInput;
    Spinner currentTypeSpinner;
    Spinner conductorSpinner;
    TextView resultText;
    private Validator validator;
    Button calculateButton;
    CardView resultCard;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wire_size_layout, container, false);

        final int color = getResources().getColor(R.color.action_bar_color);
        setStatusBarColor(color);

        view.findViewById(R.id.frame_actionbar).setOnClickListener(v -> {
            getActivity().getSupportFragmentManager().popBackStack();
        });

        applyLanguageDirection(view);

        currentTypeSpinner = view.findViewById(R.id.current_type);
        conductorSpinner = view.findViewById(R.id.conductor);
        voltageInput = view.findViewById(R.id.voltage);
        loadInput = view.findViewById(R.id.load);
        powerFactorInput = view.findViewById(R.id.power_factory);
        lengthInput = view.findViewById(R.id.length);
        maxVoltDropInput = view.findViewById(R.id.max_volt_drop);
        calculateButton = view.findViewById(R.id.calculate);
        resultText = view.findViewById(R.id.result);
        TextView textView = view.findViewById(R.id.action_bar_title);

        textView.setText(getResources().getString(R.string.calculation_wire_size));
        resultCard = view.findViewById(R.id.result_card);

        // Current-type position 2 is the only one the validation listener treats as three-phase.
        StringArrayAdapter adapter = new StringArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, R.layout.spinner_layout, getResources().getStringArray(R.array.current_type));
        currentTypeSpinner.setAdapter(adapter);

        // Conductor position 0 shows the cable size; any other position shows the conduit size.
        StringArrayAdapter conductorAdapter = new StringArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, R.layout.spinner_layout, getResources().getStringArray(R.array.conductor));
        conductorSpinner.setAdapter(conductorAdapter);

        // create validator
        validator = new Validator(this);

        // set validation listener
        validator.setValidationListener(createValidationListener());
        // The selection callback fills or clears the power factor field to suit the chosen current
        // type.
        currentTypeSpinner.setOnItemSelectedListener(new WireSizeTypeListener(this));

        calculateButton.setOnClickListener(createClickListener());

        ((MainActivity) getActivity()).logSelectContent(WireSizeCalculationFragment.class.getSimpleName());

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
        return new WireSizeValidationListener(this);
    }

}

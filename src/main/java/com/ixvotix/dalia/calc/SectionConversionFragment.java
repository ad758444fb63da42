/*
 * Builds the wire section conversion screen: one size field, a unit spinner, a convert button and
 * three result rows, each with a unit label. The button runs the Saripaar validator, which reports
 * to a MultiUnitValidationListener made for this fragment. Each of the four show methods re-reads
 * the size text and converts it through a diameter in millimetres, then writes three values and
 * their unit labels. The AWG formula d = 0.127 × 92^((36 − n)/39) mm and its inverse link gauge
 * and diameter, and πd²/4 links diameter and area. All results go through one shared formatter
 * that keeps at most three decimals.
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

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class SectionConversionFragment extends BaseCalculatorFragment {

    /**
     * Saripaar checks these annotations when validate() runs. Empty text, or text that fails the
     * NUMBER pattern, reports the given message instead of reaching Float.parseFloat.
     */
    @NotEmpty(message = "Enter parameter")
    @Pattern(regex = NUMBER, message = "Enter a number")
    private EditText sizeInput;
    Spinner unitSpinner;
    Button calculateButton;
    private TextView primaryResult;
    private Validator validator;
    private TextView secondaryResult;
    private TextView tertiaryResult;
    private TextView primaryUnitLabel;
    private TextView secondaryUnitLabel;
    private TextView tertiaryUnitLabel;
    CardView resultCard;
    /**
     * Shared by all four show methods; its rounding mode is set in onCreateView.
     */
    DecimalFormat formatter = new DecimalFormat("#.###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.section_layout, container, false);

        final int color = getResources().getColor(R.color.action_bar_color);
        setStatusBarColor(color);

        // Tapping the action bar pops the back stack, which returns to the previous screen.
        view.findViewById(R.id.frame_actionbar).setOnClickListener(v -> {
            getActivity().getSupportFragmentManager().popBackStack();
        });

        applyLanguageDirection(view);

        sizeInput = view.findViewById(R.id.wires_size);
        unitSpinner = view.findViewById(R.id.section_unit);
        calculateButton = view.findViewById(R.id.conversion);
        primaryResult = view.findViewById(R.id.result1);
        secondaryResult = view.findViewById(R.id.result2);
        tertiaryResult = view.findViewById(R.id.result3);
        primaryUnitLabel = view.findViewById(R.id.section_unit1);
        secondaryUnitLabel = view.findViewById(R.id.section_unit2);
        tertiaryUnitLabel = view.findViewById(R.id.section_unit3);


        resultCard = view.findViewById(R.id.result_card);
        TextView textView = view.findViewById(R.id.action_bar_title);

        textView.setText(getResources().getString(R.string.section_conversion));

        StringArrayAdapter adapter = new StringArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, R.layout.unit_spinner_layout, getResources().getStringArray(R.array.section));
        unitSpinner.setAdapter(adapter);

        // HALF_UP rounds to the nearest third decimal, so 1.2341 gives "1.234" and 1.2346 gives
        // "1.235". "#" drops trailing zeros, so 2.5 shows as "2.5".
        formatter.setRoundingMode(RoundingMode.HALF_UP);

        // Saripaar reads the annotated fields of this fragment when validate() is called.
        validator = new Validator(this);

        validator.setValidationListener(createValidationListener());

        // A click only starts validation; the results are shown through the validation listener.
        calculateButton.setOnClickListener(createClickListener());

        ((MainActivity) getActivity()).logSelectContent(SectionConversionFragment.class.getSimpleName());

        return view;
    }

    /**
     * Turns an AWG gauge into a diameter in mm. Gauge 36 gives 0.127, and gauge 0 gives 0.127 ×
     * 92^(36/39) ≈ 8.25. Because gauge is a float, the division is not integer division, so
     * fractional gauges also work.
     */
    private float awgToMm(float gauge) {
        return (float) (0.127 * Math.pow(92, (36 - gauge) / 39));
    }

    private float inchToMm(float inches) {
        return (float) (inches * 25.4);
    }

    private float mmToInch(float mm) {
        return (float) (mm / 25.4);
    }

    /**
     * Area of a circle from its diameter: 2 mm gives π ≈ 3.142 mm².
     */
    private float diameterToArea(float diameter) {
        return (float) (Math.pow(diameter, 2) * (Math.PI / 4));
    }

    /**
     * Inverse of diameterToArea: 3.142 mm² gives about 2 mm.
     */
    private float areaToDiameter(float area) {
        return (float) Math.sqrt(4 * area / Math.PI);
    }

    /**
     * Inverse of awgToMm: d = 0.127 gives gauge 36. A zero or negative d makes the logarithm give
     * an infinite or NaN gauge.
     */
    private float mmToAwg(float d) {

        return (float) (36 + -39 * (Math.log(d / 0.127) / Math.log(92)));
    }

    /**
     * Reads the input as a cross-section in mm². It shows the diameter in mm, then AWG, then the
     * diameter in inches, so 3.142 mm² gives 2, about 12.224 and 0.079.
     */
    final void showMm2Results() {
        primaryResult.setText(formatter.format(areaToDiameter(Float.parseFloat(sizeInput.getText().toString()))));
        primaryUnitLabel.setText(getResources().getString(R.string.mm_unit));
        secondaryResult.setText(formatter.format(mmToAwg(areaToDiameter(Float.parseFloat(sizeInput.getText().toString())))));
        secondaryUnitLabel.setText(getResources().getString(R.string.awg_unit));
        tertiaryResult.setText(formatter.format(mmToInch(areaToDiameter(Float.parseFloat(sizeInput.getText().toString())))));
        tertiaryUnitLabel.setText(getResources().getString(R.string.in_unit));

    }

    /**
     * Reads the input as a diameter in inches, so 0.1 in gives 2.54 mm, about 5.067 mm² and about
     * 10.16 AWG.
     */
    final void showInchResults() {

        primaryResult.setText(formatter.format(inchToMm(Float.parseFloat(sizeInput.getText().toString()))));
        primaryUnitLabel.setText(getResources().getString(R.string.mm_unit));
        secondaryResult.setText(formatter.format(diameterToArea(inchToMm(Float.parseFloat(sizeInput.getText().toString())))));
        secondaryUnitLabel.setText(getResources().getString(R.string.mm2_unit));
        tertiaryResult.setText(formatter.format(mmToAwg(inchToMm(Float.parseFloat(sizeInput.getText().toString())))));
        tertiaryUnitLabel.setText(getResources().getString(R.string.awg_unit));
    }

    /**
     * Reads the input as a diameter in mm, so 2 mm gives about 3.142 mm², 12.224 AWG and 0.079 in.
     */
    final void showMmResults() {
        primaryResult.setText(formatter.format(diameterToArea(Float.parseFloat(sizeInput.getText().toString()))));
        primaryUnitLabel.setText(getResources().getString(R.string.mm2_unit));
        secondaryResult.setText(formatter.format(mmToAwg(Float.parseFloat(sizeInput.getText().toString()))));
        secondaryUnitLabel.setText(getResources().getString(R.string.awg_unit));
        tertiaryResult.setText(formatter.format(mmToInch(Float.parseFloat(sizeInput.getText().toString()))));
        tertiaryUnitLabel.setText(getResources().getString(R.string.in_unit));

    }

    /**
     * Reads the input as an AWG gauge, so 36 gives 0.127 mm, about 0.013 mm² and 0.005 in.
     */
    final void showAwgResults() {

        primaryResult.setText(formatter.format(awgToMm(Float.parseFloat(sizeInput.getText().toString()))));
        primaryUnitLabel.setText(getResources().getString(R.string.mm_unit));
        secondaryResult.setText(formatter.format(diameterToArea(awgToMm(Float.parseFloat(sizeInput.getText().toString())))));
        secondaryUnitLabel.setText(getResources().getString(R.string.mm2_unit));
        tertiaryResult.setText(formatter.format(mmToInch(awgToMm(Float.parseFloat(sizeInput.getText().toString())))));
        tertiaryUnitLabel.setText(getResources().getString(R.string.in_unit));
    }

    /**
     * Each click revalidates the size field before anything is shown.
     */
    private View.OnClickListener createClickListener() {
        return v -> validator.validate();
    }

    /**
     * Builds the listener the validator reports to; the listener holds this fragment so it can
     * reach its fields.
     */
    public Validator.ValidationListener createValidationListener() {
        return new MultiUnitValidationListener(this);
    }

}

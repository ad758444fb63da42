/*
 * Converts a length typed in one unit into four other units and shows them in a result card. A
 * button click starts Saripaar validation of the input field. On success, LengthValidationListener
 * calls the convertFrom… method that matches the spinner position. Each of those methods fills
 * four value and unit row pairs, converting through metres with fixed factors, and formats every
 * number with the shared decimalFormat. Several fields are package-private because the listener
 * reads them directly.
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

public class LengthConversionFragment extends BaseCalculatorFragment {

	/**
	 * Validator checks that this field is not empty and holds a number, which the conversions parse
	 * as a float.
	 */
	@NotEmpty(message = "Enter parameter") @Pattern(regex = NUMBER, message = "Enter a number") private EditText lengthInput;
	/**
	 * unitSpinner, convertButton and resultCard are package-visible so that
	 * LengthValidationListener can read the selected position, hide the keyboard from the button
	 * and reveal the card.
	 */
	Spinner unitSpinner;
	Button convertButton;
	/**
	 * There are four result rows, each a value and a unit label. The unit a row shows depends on
	 * the source unit, so every conversion rewrites the labels as well as the values.
	 */
	private TextView primaryUnit;
	private TextView primaryValue;
	private TextView secondaryValue;
	private TextView tertiaryValue;
	private TextView quaternaryValue;
	private TextView secondaryUnit;
	private TextView tertiaryUnit;
	private TextView quaternaryUnit;
	CardView resultCard;
	private Validator validator;
	/**
	 * The pattern "#.###" keeps at most three decimals and drops trailing zeros, so 2.5 prints as
	 * "2.5" and 3.0 as "3".
	 */
	DecimalFormat decimalFormat = new DecimalFormat("#.###");

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View root = inflater.inflate(R.layout.length_conversion, container, false);

		setStatusBarColor(getResources().getColor(R.color.action_bar_color));
		root.findViewById(R.id.frame_actionbar).setOnClickListener(v -> getActivity().getSupportFragmentManager().popBackStack());
		applyLanguageDirection(root);

		lengthInput = root.findViewById(R.id.length);
		unitSpinner = root.findViewById(R.id.length_unit);
		convertButton = root.findViewById(R.id.conversion);
		primaryValue = root.findViewById(R.id.result1);
		secondaryValue = root.findViewById(R.id.result2);
		tertiaryValue = root.findViewById(R.id.result3);
		quaternaryValue = root.findViewById(R.id.result4);
		primaryUnit = root.findViewById(R.id.lenght_unit1);
		secondaryUnit = root.findViewById(R.id.lenght_unit2);
		tertiaryUnit = root.findViewById(R.id.lenght_unit3);
		quaternaryUnit = root.findViewById(R.id.lenght_unit4);
		resultCard = root.findViewById(R.id.result_card);
		((TextView) root.findViewById(R.id.action_bar_title)).setText(getResources().getString(R.string.length_conversion));

		// Spinner positions follow the order of R.array.length. LengthValidationListener maps
		// positions 0 to 4 to convertFromMeters, convertFromFeet, convertFromMiles,
		// convertFromCentimetres and convertFromInches, so the array order and that mapping must
		// stay in step.
		StringArrayAdapter mAdapter = new StringArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, R.layout.unit_spinner_layout, getResources().getStringArray(R.array.length));
		unitSpinner.setAdapter(mAdapter);

		// HALF_UP rounds to the nearest third decimal, so the float 30.000002 prints as "30" and
		// 0.0004 as "0".
		decimalFormat.setRoundingMode(RoundingMode.HALF_UP);

		// The Validator checks this fragment's annotated lengthInput field. Results arrive only
		// through the listener set on the next line, which is in place before the button can be
		// clicked.
		validator = new Validator(this);
		validator.setValidationListener(createValidationListener());

		convertButton.setOnClickListener(createClickListener());
		((MainActivity) getActivity()).logSelectContent(LengthConversionFragment.class.getSimpleName());
		return root;
	}

	private View.OnClickListener createClickListener() {
		// A click only starts validation; the conversion itself runs from the listener's success
		// callback.
		return view -> validator.validate();
	}

	public Validator.ValidationListener createValidationListener() {
		return new LengthValidationListener(this);
	}

	/**
	 * Uses 39.37 inches per metre, so 1 m prints as "39.37".
	 */
	private float metersToInches(float meters) {

		return (float) (meters * 39.37);

	}

	/**
	 * Uses 3.281 feet per metre, so 10 m gives 32.81 ft.
	 */
	private float metersToFeet(float meters) {

		return (float) (meters * 3.281);

	}

	/**
	 * Divides by the same 39.37 that metersToInches multiplies by, so a round trip returns the
	 * input up to float rounding.
	 */
	private float inchesToMeters(float inch) {

		return (float) (inch / 39.37);
	}

	private float feetToMeters(float feet) {

		return (float) (feet / 3.281);

	}

	/**
	 * Float division can leave tiny errors, for example 0.1 cm is stored only approximately as
	 * 0.001 m. The three-decimal format hides them.
	 */
	private float centimetresToMeters(float centimetres) {

		return centimetres / 100;

	}

	/**
	 * Uses 1609.344 metres per mile. 1000 m is 0.62137 mi, which prints as "0.621".
	 */
	private float metersToMiles(float meters) {

		return (float) (meters / 1609.344);

	}

	private float milesToMeters(float miles) {

		return (float) (miles * 1609.344);

	}

	/**
	 * Multiplies by 100, so 1.5 m gives 150 cm.
	 */
	private float metersToCentimetres(float meters) {

		return meters * 100;

	}

	/**
	 * The input is read afresh for every row. The field's @Pattern rule lets only numbers through
	 * to Float.parseFloat.
	 */
	final void convertFromMeters() {
		primaryValue.setText(decimalFormat.format(metersToFeet(Float.parseFloat(lengthInput.getText().toString()))));
		primaryUnit.setText(getResources().getString(R.string.ft_unit));
		secondaryValue.setText(decimalFormat.format(metersToMiles(Float.parseFloat(lengthInput.getText().toString()))));
		secondaryUnit.setText(getResources().getString(R.string.mi_unit));
		tertiaryValue.setText(decimalFormat.format(metersToCentimetres(Float.parseFloat(lengthInput.getText().toString()))));
		tertiaryUnit.setText(getResources().getString(R.string.cm_unit));
		quaternaryValue.setText(decimalFormat.format(metersToInches(Float.parseFloat(lengthInput.getText().toString()))));
		quaternaryUnit.setText(getResources().getString(R.string.in_unit));
	}

	/**
	 * Every source other than metres converts to metres first and then on to each target, so each
	 * result carries both factors. For example, 1 ft becomes 0.30479 m, then 11.9994 in, which
	 * prints as "11.999".
	 */
	final void convertFromFeet() {

		primaryValue.setText(decimalFormat.format(feetToMeters(Float.parseFloat(lengthInput.getText().toString()))));
		primaryUnit.setText(getResources().getString(R.string.m_unit));
		secondaryValue.setText(decimalFormat.format(metersToMiles(feetToMeters(Float.parseFloat(lengthInput.getText().toString())))));
		secondaryUnit.setText(getResources().getString(R.string.mi_unit));
		tertiaryValue.setText(decimalFormat.format(metersToCentimetres(feetToMeters(Float.parseFloat(lengthInput.getText().toString())))));
		tertiaryUnit.setText(getResources().getString(R.string.cm_unit));
		quaternaryValue.setText(decimalFormat.format(metersToInches(feetToMeters(Float.parseFloat(lengthInput.getText().toString())))));
		quaternaryUnit.setText(getResources().getString(R.string.in_unit));
	}

	/**
	 * 100 cm gives 1 m, 3.281 ft and 39.37 in. For miles it gives 0.000621, which HALF_UP rounds
	 * to three places and prints as "0.001".
	 */
	final void convertFromCentimetres() {

		primaryValue.setText(decimalFormat.format(centimetresToMeters(Float.parseFloat(lengthInput.getText().toString()))));
		primaryUnit.setText(getResources().getString(R.string.m_unit));
		secondaryValue.setText(decimalFormat.format(metersToFeet(centimetresToMeters(Float.parseFloat(lengthInput.getText().toString())))));
		secondaryUnit.setText(getResources().getString(R.string.ft_unit));
		tertiaryValue.setText(decimalFormat.format(metersToMiles(centimetresToMeters(Float.parseFloat(lengthInput.getText().toString())))));
		tertiaryUnit.setText(getResources().getString(R.string.mi_unit));
		quaternaryValue.setText(decimalFormat.format(metersToInches(centimetresToMeters(Float.parseFloat(lengthInput.getText().toString())))));
		quaternaryUnit.setText(getResources().getString(R.string.in_unit));

	}

	/**
	 * The rows here are metres, feet, miles and then centimetres, whereas other sources put
	 * centimetres third. 39.37 in gives 1 m, 3.281 ft, 0.001 mi and 100 cm.
	 */
	final void convertFromInches() {
		primaryValue.setText(decimalFormat.format(inchesToMeters(Float.parseFloat(lengthInput.getText().toString()))));
		primaryUnit.setText(getResources().getString(R.string.m_unit));
		secondaryValue.setText(decimalFormat.format(metersToFeet(inchesToMeters(Float.parseFloat(lengthInput.getText().toString())))));
		secondaryUnit.setText(getResources().getString(R.string.ft_unit));
		tertiaryValue.setText(decimalFormat.format(metersToMiles(inchesToMeters(Float.parseFloat(lengthInput.getText().toString())))));
		tertiaryUnit.setText(getResources().getString(R.string.mi_unit));
		quaternaryValue.setText(decimalFormat.format(metersToCentimetres(inchesToMeters(Float.parseFloat(lengthInput.getText().toString())))));
		quaternaryUnit.setText(getResources().getString(R.string.cm_unit));
	}

	/**
	 * 1 mi gives 1609.344 m. Because 3.281 is itself rounded, the feet row shows about 5280.26 ft;
	 * the other rows show about 160934.4 cm and 63359.87 in, within float precision.
	 */
	final void convertFromMiles() {
		primaryValue.setText(decimalFormat.format(milesToMeters(Float.parseFloat(lengthInput.getText().toString()))));
		primaryUnit.setText(getResources().getString(R.string.m_unit));
		secondaryValue.setText(decimalFormat.format(metersToFeet(milesToMeters(Float.parseFloat(lengthInput.getText().toString())))));
		secondaryUnit.setText(getResources().getString(R.string.ft_unit));
		tertiaryValue.setText(decimalFormat.format(metersToCentimetres(milesToMeters(Float.parseFloat(lengthInput.getText().toString())))));
		tertiaryUnit.setText(getResources().getString(R.string.cm_unit));
		quaternaryValue.setText(decimalFormat.format(metersToInches(milesToMeters(Float.parseFloat(lengthInput.getText().toString())))));
		quaternaryUnit.setText(getResources().getString(R.string.in_unit));
	}
}

/*
 * Drives every calculator screen through MainActivity's calculator tab. open() reaches a screen by
 * its menu entry, type() and select() set inputs, and press() taps the button and reads back the
 * result texts. Expected strings are formatted results, so each assertion pins both the formula
 * and the rounding. Each test launches one activity and reuses it for every screen it opens.
 */
package com.ixvotix.dalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixvotix.dalia.calc.ActivePowerFragment;
import com.ixvotix.dalia.calc.ApparentPowerFragment;
import com.ixvotix.dalia.calc.BaseCalculatorFragment;
import com.ixvotix.dalia.calc.CurrentFragment;
import com.ixvotix.dalia.calc.ElectricalSymbolFragment;
import com.ixvotix.dalia.calc.LengthConversionFragment;
import com.ixvotix.dalia.calc.PowerConversionFragment;
import com.ixvotix.dalia.calc.SectionConversionFragment;
import com.ixvotix.dalia.calc.TemperatureConversionFragment;
import com.ixvotix.dalia.calc.VoltageCalculationFragment;
import com.ixvotix.dalia.calc.WireSizeCalculationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest extends AppTestSupport {

    /**
     * ENTRIES and SCREENS are parallel: the entry at index i must open a fragment of exactly the
     * class at index i, and the tests name screens by that index.
     */
    private static final int[] ENTRIES = {R.id.apparent_power, R.id.active_power, R.id.power_conversion,
            R.id.temperature_conversion, R.id.length, R.id.current, R.id.voltage, R.id.section, R.id.wires_size,
            R.id.electrical_symbol};
    private static final Class<?>[] SCREENS = {ApparentPowerFragment.class, ActivePowerFragment.class,
            PowerConversionFragment.class, TemperatureConversionFragment.class, LengthConversionFragment.class,
            CurrentFragment.class, VoltageCalculationFragment.class, SectionConversionFragment.class,
            WireSizeCalculationFragment.class, ElectricalSymbolFragment.class};

    /**
     * Opens the calculator tab and its menu entry at index.
     */
    private void open(int index) {
        // Only the first call in a test launches; later calls reuse the activity and go back
        // through the calculator tab.
        if (activity == null) {
            launch();
        }
        click(R.id.calculator);
        find(ENTRIES[index]).performClick();
        idle();
        assertEquals(SCREENS[index], shown().getClass());
    }

    private void type(int id, String text) {
        ((EditText) find(id)).setText(text);
    }

    /**
     * Idling runs the spinner's selection callback, so prefilled or locked fields are in place
     * before the next step.
     */
    private void select(int spinner, int position) {
        ((Spinner) find(spinner)).setSelection(position);
        idle();
    }

    private String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    /**
     * Presses the screen's button and gives the texts of the result views named.
     */
    private String press(int button, int... results) {
        // The result card must be visible, so a press that fails validation makes the helper fail
        // instead of returning stale text. Texts are joined by single spaces, as in "1.34 HP 1
        // kW".
        find(button).performClick();
        idle();
        assertEquals(View.VISIBLE, find(R.id.result_card).getVisibility());
        StringBuilder shown = new StringBuilder();
        for (int id : results) {
            shown.append(shown.length() == 0 ? "" : " ").append(text(id));
        }
        return shown.toString();
    }

    @Test
    public void menuOpensEachScreenAndItsTitleBarGoesBack() {
        for (int i = 0; i < ENTRIES.length; i++) {
            open(i);
            click(R.id.frame_actionbar);
            // The title bar must lead back to the plain menu fragment, not to a subclass of it.
            assertTrue(shown() instanceof BaseCalculatorFragment && shown().getClass() == BaseCalculatorFragment.class);
        }
    }

    @Test
    public void apparentPowerForEachCurrentTypeAndLoadUnit() {
        open(0);
        type(R.id.voltage, "230");
        type(R.id.load, "1500");
        // Type 0 with load unit 0 shows the load as typed, and the power factor stays locked.
        assertEquals("1500", press(R.id.calculate, R.id.result));
        assertFalse(find(R.id.power_factory).isEnabled());
        // The load is retyped after the unit changes; 230 × 10 = 2300.
        select(R.id.load_unit, 1);
        type(R.id.load, "10");
        assertEquals("2300", press(R.id.calculate, R.id.result));

        select(R.id.load_unit, 0);
        // Type 1 prefills 0.9 and unlocks the field because load unit 0 was restored just before;
        // 900 ÷ 0.9 = 1000.
        select(R.id.current_type, 1);
        assertEquals("0.9", text(R.id.power_factory));
        assertTrue(find(R.id.power_factory).isEnabled());
        type(R.id.load, "900");
        assertEquals("1000", press(R.id.calculate, R.id.result));

        select(R.id.current_type, 2);
        assertEquals("0.8", text(R.id.power_factory));
        // Type 2 with load unit 1 locks the factor and applies √3: 1.732… × 400 × 10 ≈ 6928.203
        // after half-up rounding.
        select(R.id.load_unit, 1);
        assertFalse(find(R.id.power_factory).isEnabled());
        type(R.id.voltage, "400");
        type(R.id.load, "10");
        assertEquals("6928.203", press(R.id.calculate, R.id.result));
    }

    @Test
    public void activePowerForEachCurrentType() {
        open(1);
        type(R.id.voltage, "230");
        type(R.id.current, "10");
        // 230 × 10 = 2300; with type 1 the same inputs give 2070, which is 2300 × 0.9, though no
        // power factor is typed.
        assertEquals("2300", press(R.id.calculate, R.id.result));
        select(R.id.current_type, 1);
        assertEquals("2070", press(R.id.calculate, R.id.result));
        select(R.id.current_type, 2);
        type(R.id.voltage, "400");
        // √3 × 400 × 10 × 0.8 ≈ 5542.563.
        assertEquals("5542.563", press(R.id.calculate, R.id.result));
    }

    @Test
    public void powerConversionFromEachUnit() {
        open(2);
        type(R.id.power, "1000");
        // 1000 ÷ 746 ≈ 1.34 HP; the later rows keep 746 W per HP, so 2 kW is 2.681 HP and 2 HP is
        // 1492 W.
        assertEquals("1.34 HP 1 kW", press(R.id.conversion, R.id.result1, R.id.power_unit1, R.id.result2, R.id.power_unit2));
        select(R.id.power_unit, 1);
        type(R.id.power, "2");
        assertEquals("2000 W 2.681 HP", press(R.id.conversion, R.id.result1, R.id.power_unit1, R.id.result2, R.id.power_unit2));
        select(R.id.power_unit, 2);
        assertEquals("1492 W 1.492 kW", press(R.id.conversion, R.id.result1, R.id.power_unit1, R.id.result2, R.id.power_unit2));
    }

    @Test
    public void temperatureConversionFromEachUnit() {
        open(3);
        int[] results = {R.id.result1, R.id.temperature_unit1, R.id.result2, R.id.temperature_unit2};
        type(R.id.temperature, "100");
        // The two slots hold the units other than the selected one: 100 °C is 212 °F and 373.15 K,
        // and 0 K is -273.15 °C and -459.67 °F.
        assertEquals("212 °F 373.15 K", press(R.id.conversion, results));
        select(R.id.temperature_unit, 1);
        type(R.id.temperature, "212");
        assertEquals("100 °C 373.15 K", press(R.id.conversion, results));
        select(R.id.temperature_unit, 2);
        type(R.id.temperature, "0");
        assertEquals("-273.15 °C -459.67 °F", press(R.id.conversion, results));
    }

    @Test
    public void lengthConversionFromEachUnitIntoTheFourOthers() {
        open(4);
        int[] results = {R.id.result1, R.id.lenght_unit1, R.id.result2, R.id.lenght_unit2, R.id.result3,
                R.id.lenght_unit3, R.id.result4, R.id.lenght_unit4};
        type(R.id.length, "1000");
        // The four slots list the other units in the order m, ft, mi, cm, in; 1000 m × 3.281 =
        // 3281 ft, and small miles round to 0.
        assertEquals("3281 ft 0.621 mi 100000 cm 39370 in", press(R.id.conversion, results));
        type(R.id.length, "0.3");
        assertEquals("0.984 ft 0 mi 30 cm 11.811 in", press(R.id.conversion, results));
        type(R.id.length, "1");
        // The input stays "1" while the unit changes; 1 ft gives 30.479 cm since 1 ÷ 3.281 ≈
        // 0.30479 m, and 160934.406 cm shows float precision.
        String[] expected = {"0.305 m 0 mi 30.479 cm 11.999 in", "1609.344 m 5280.258 ft 160934.406 cm 63359.875 in",
                "0.01 m 0.033 ft 0 mi 0.394 in", "0.025 m 0.083 ft 0 mi 2.54 cm"};
        for (int unit = 1; unit <= 4; unit++) {
            select(R.id.length_unit, unit);
            assertEquals(expected[unit - 1], press(R.id.conversion, results));
        }
    }

    @Test
    public void currentForEachTypeAndPowerUnit() {
        open(5);
        type(R.id.voltage, "230");
        type(R.id.power, "2");
        select(R.id.power_unit, 1);
        // 2 kW ÷ 230 V ≈ 8.696 A; type 1 gives 1000 ÷ (230 × 0.9) ≈ 4.831.
        assertEquals("8.696", press(R.id.current_calculate, R.id.result));
        select(R.id.current_type, 1);
        type(R.id.power, "1");
        assertEquals("4.831", press(R.id.current_calculate, R.id.result));
        select(R.id.current_type, 2);
        type(R.id.voltage, "400");
        type(R.id.power, "10");
        // 10000 ÷ (√3 × 400 × 0.8) ≈ 18.042.
        assertEquals("18.042", press(R.id.current_calculate, R.id.result));
        select(R.id.power_unit, 2);
        assertEquals("13.452", press(R.id.current_calculate, R.id.result));
        select(R.id.power_unit, 4);
        // Power unit 4 locks the power factor, and 14.434 matches 10000 ÷ (√3 × 400) with no
        // factor.
        assertFalse(find(R.id.power_factory).isEnabled());
        assertEquals("14.434", press(R.id.current_calculate, R.id.result));
    }

    @Test
    public void voltageForEachCurrentType() {
        open(6);
        type(R.id.power, "1000");
        type(R.id.current, "5");
        // 1000 ÷ 5 = 200; type 1 also divides by 0.9 (222.222) and type 2 by √3 × 0.8 (144.338).
        assertEquals("200", press(R.id.calculate, R.id.result));
        select(R.id.current_type, 1);
        assertEquals("222.222", press(R.id.calculate, R.id.result));
        select(R.id.current_type, 2);
        assertEquals("144.338", press(R.id.calculate, R.id.result));
    }

    @Test
    public void sectionConversionFromEachUnit() {
        open(7);
        int[] results = {R.id.result1, R.id.section_unit1, R.id.result2, R.id.section_unit2, R.id.result3, R.id.section_unit3};
        type(R.id.wires_size, "2.5");
        // 2.5 mm² gives a diameter of √(4 × 2.5 ÷ π) ≈ 1.784 mm, and 1.784 ÷ 25.4 ≈ 0.07 in.
        assertEquals("1.784 mm 13.209 AWG 0.07 in", press(R.id.conversion, results));
        String[] inputs = {"10", "1", "0.1"};
        String[] expected = {"2.588 mm 5.261 mm² 0.102 in", "0.785 mm² 18.202 AWG 0.039 in", "2.54 mm 5.067 mm² 10.162 AWG"};
        for (int unit = 1; unit <= 3; unit++) {
            select(R.id.section_unit, unit);
            type(R.id.wires_size, inputs[unit - 1]);
            assertEquals(expected[unit - 1], press(R.id.conversion, results));
        }
        // Typing 2.54 mm back in reproduces the inch case's 5.067 mm² and 10.162 AWG, so the two
        // conversions agree.
        select(R.id.section_unit, 2);
        type(R.id.wires_size, "2.54");
        assertEquals("5.067 mm² 10.162 AWG 0.1 in", press(R.id.conversion, results));
    }

    @Test
    public void wireSizeForCableAndConduitOnSingleAndThreePhase() {
        open(8);
        type(R.id.voltage, "230");
        type(R.id.load, "30");
        type(R.id.length, "50");
        type(R.id.max_volt_drop, "5");
        // Results print with one decimal, as "6.0", not in the three-place format used elsewhere;
        // changing only the conductor moves the same inputs from 6.0 to 10.0.
        assertEquals("6.0", press(R.id.calculate, R.id.result));
        select(R.id.conductor, 1);
        assertEquals("10.0", press(R.id.calculate, R.id.result));
        select(R.id.current_type, 2);
        type(R.id.load, "200");
        assertEquals("130.0", press(R.id.calculate, R.id.result));

        select(R.id.current_type, 0);
        select(R.id.conductor, 0);
        type(R.id.load, "10");
        type(R.id.length, "100");
        type(R.id.max_volt_drop, "3.5");
        assertEquals("4.0", press(R.id.calculate, R.id.result));
    }

    @Test
    public void electricalSymbolsListFortyNamesWithTheirImages() {
        open(9);
        RecyclerView list = find(R.id.electrical_symbol);
        assertEquals(40, list.getAdapter().getItemCount());
        // clickItem lays the list out first so the holder at position 0 exists; the image can
        // arrive after idle returns, so the test polls.
        clickItem(list, 0);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Lamp", ((TextView) first.findViewById(R.id.name)).getText().toString());
        waitUntil("the symbol's image", () -> ((ImageView) first.findViewById(R.id.image)).getDrawable() != null);
    }

    @Test
    public void emptyOrNonNumberFieldShowsItsMessageAndNoResult() {
        // buttons and fields follow screen indexes 0 to 8, leaving out the symbols screen; each
        // field is the one expected to carry the error.
        int[] buttons = {R.id.calculate, R.id.calculate, R.id.conversion, R.id.conversion, R.id.conversion,
                R.id.current_calculate, R.id.calculate, R.id.conversion, R.id.calculate};
        int[] fields = {R.id.voltage, R.id.voltage, R.id.power, R.id.temperature, R.id.length, R.id.voltage,
                R.id.current, R.id.wires_size, R.id.max_volt_drop};
        for (int i = 0; i < buttons.length; i++) {
            open(i);
            find(buttons[i]).performClick();
            idle();
            EditText field = find(fields[i]);
            // Screens 2, 3, 4 and 7, which take one typed value here, expect "Enter parameter";
            // the rest expect "Enter all parameters".
            String message = i == 2 || i == 3 || i == 4 || i == 7 ? "Enter parameter" : "Enter all parameters";
            assertEquals(message, String.valueOf(field.getError()));
            assertEquals(View.GONE, find(R.id.result_card).getVisibility());

            // A lone "." is not empty, so it must draw the number message instead, with the card
            // still hidden.
            type(fields[i], ".");
            find(buttons[i]).performClick();
            idle();
            assertEquals("Enter a number", String.valueOf(field.getError()));
            assertEquals(View.GONE, find(R.id.result_card).getVisibility());
        }
    }
}

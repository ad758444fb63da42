/*
 * Shows a scrollable, single-column list of electrical symbols, each a drawable paired with a
 * localized name. onCreateView inflates the screen and sets up the action bar: status bar colour,
 * back navigation, title and text direction. It then builds the symbol list from resources, hands
 * it to ElectricalSymbolAdapter and reports the screen to MainActivity for logging.
 * buildSymbolList alone decides which symbols appear and in what order.
 */
package com.ixvotix.dalia.calc;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvotix.dalia.R;
import com.ixvotix.dalia.model.ElectricalSymbol;
import com.ixvotix.dalia.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class ElectricalSymbolFragment extends BaseCalculatorFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view into container
        // itself.
        View root = inflater.inflate(R.layout.electrical_symbol, container, false);

        setStatusBarColor(getResources().getColor(R.color.action_bar_color));
        // A tap anywhere on the action bar frame pops the back stack and returns to the previous
        // screen. This relies on the host activity supporting getSupportFragmentManager.
        root.findViewById(R.id.frame_actionbar).setOnClickListener(v -> getActivity().getSupportFragmentManager().popBackStack());
        ((TextView) root.findViewById(R.id.action_bar_title)).setText(getResources().getString(R.string.electrical_symbols));
        // Direction is applied to the whole inflated root after the title text is set, so the
        // action bar and the list both follow it.
        applyLanguageDirection(root);

        RecyclerView mRecyclerView = root.findViewById(R.id.electrical_symbol);
        // setHasFixedSize lets RecyclerView skip measuring itself again when items change. That
        // holds here, because the list is built once per view and is never modified afterwards.
        mRecyclerView.setHasFixedSize(true);

        // One vertical span gives a single column where each row is as tall as its own content.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));


        // The list is rebuilt on every onCreateView, so names are resolved in the current locale
        // whenever the view is recreated.
        ElectricalSymbolAdapter electricalSymbolAdapter = new ElectricalSymbolAdapter(getActivity(), buildSymbolList());
        mRecyclerView.setAdapter(electricalSymbolAdapter);

        ((MainActivity) getActivity()).logSelectContent(ElectricalSymbolFragment.class.getSimpleName());

        // The returned root is the view the fragment manager places in the container.
        return root;
    }

    /**
     * Each entry pairs a drawable resource id with a string resource of matching name, and add
     * order is display order, top to bottom. All 40 strings are read through getResources, so this
     * must run while the fragment is attached to a context.
     */
    private List<ElectricalSymbol> buildSymbolList() {
        List<ElectricalSymbol> symbols = new ArrayList<>();
        symbols.add(new ElectricalSymbol(R.drawable.lamp, getResources().getString(R.string.lamp)));
        symbols.add(new ElectricalSymbol(R.drawable.fluorescent_lamp, getResources().getString(R.string.fluorescent_lamp)));
        symbols.add(new ElectricalSymbol(R.drawable.switch1, getResources().getString(R.string.switch1)));
        symbols.add(new ElectricalSymbol(R.drawable.two_pole_switch, getResources().getString(R.string.two_pole_switch)));
        symbols.add(new ElectricalSymbol(R.drawable.two_way_switch, getResources().getString(R.string.two_way_switch)));
        symbols.add(new ElectricalSymbol(R.drawable.reversing_switch, getResources().getString(R.string.reversing_switch)));
        symbols.add(new ElectricalSymbol(R.drawable.socket_outlet, getResources().getString(R.string.socket_outlet)));
        symbols.add(new ElectricalSymbol(R.drawable.push_button, getResources().getString(R.string.push_button)));
        symbols.add(new ElectricalSymbol(R.drawable.fuse, getResources().getString(R.string.fuse)));
        symbols.add(new ElectricalSymbol(R.drawable.ringer, getResources().getString(R.string.ringer)));
        symbols.add(new ElectricalSymbol(R.drawable.coil_of_relay, getResources().getString(R.string.coil_of_relay)));
        symbols.add(new ElectricalSymbol(R.drawable.distribution_center, getResources().getString(R.string.distribution_center)));
        symbols.add(new ElectricalSymbol(R.drawable.electric_lock, getResources().getString(R.string.electric_lock)));
        symbols.add(new ElectricalSymbol(R.drawable.earth, getResources().getString(R.string.earth)));
        symbols.add(new ElectricalSymbol(R.drawable.frame, getResources().getString(R.string.frame)));
        symbols.add(new ElectricalSymbol(R.drawable.residual_current_operated_circut_breaker, getResources().getString(R.string.residual_current_operated_circut_breaker)));
        symbols.add(new ElectricalSymbol(R.drawable.thermal_magnetic_circut_breaker, getResources().getString(R.string.thermal_magnetic_circut_breaker)));
        symbols.add(new ElectricalSymbol(R.drawable.alternating_current, getResources().getString(R.string.alternating_current)));
        symbols.add(new ElectricalSymbol(R.drawable.direct_current, getResources().getString(R.string.direct_current)));
        symbols.add(new ElectricalSymbol(R.drawable.transformer, getResources().getString(R.string.transformer)));
        symbols.add(new ElectricalSymbol(R.drawable.battery, getResources().getString(R.string.battery)));
        symbols.add(new ElectricalSymbol(R.drawable.capacitor, getResources().getString(R.string.capacitor)));
        symbols.add(new ElectricalSymbol(R.drawable.resistor, getResources().getString(R.string.resistor)));
        symbols.add(new ElectricalSymbol(R.drawable.diode, getResources().getString(R.string.diode)));
        symbols.add(new ElectricalSymbol(R.drawable.led, getResources().getString(R.string.led)));
        symbols.add(new ElectricalSymbol(R.drawable.delta, getResources().getString(R.string.delta)));
        symbols.add(new ElectricalSymbol(R.drawable.star, getResources().getString(R.string.star)));
        symbols.add(new ElectricalSymbol(R.drawable.dimmer, getResources().getString(R.string.dimmer)));
        symbols.add(new ElectricalSymbol(R.drawable.time_switch, getResources().getString(R.string.time_switch)));
        symbols.add(new ElectricalSymbol(R.drawable.inverter, getResources().getString(R.string.inverter)));
        symbols.add(new ElectricalSymbol(R.drawable.make_contact_no, getResources().getString(R.string.make_contact_no)));
        symbols.add(new ElectricalSymbol(R.drawable.break_contact_nc, getResources().getString(R.string.break_contact_nc)));
        symbols.add(new ElectricalSymbol(R.drawable.push_button_switch_with_make_contact, getResources().getString(R.string.push_button_switch_with_make_contact)));
        symbols.add(new ElectricalSymbol(R.drawable.pull_switch_with_make_contact, getResources().getString(R.string.pull_switch_with_make_contact)));
        // two_way_switch2, two_pole_switch2 and transformer2 are separate resources from the
        // earlier entries of similar name, so each variant gets its own row.
        symbols.add(new ElectricalSymbol(R.drawable.two_way_switch2, getResources().getString(R.string.two_way_switch2)));
        symbols.add(new ElectricalSymbol(R.drawable.two_pole_switch2, getResources().getString(R.string.two_pole_switch2)));
        symbols.add(new ElectricalSymbol(R.drawable.socket_outlet_with_switch, getResources().getString(R.string.socket_outlet_with_switch)));
        symbols.add(new ElectricalSymbol(R.drawable.socket_outlet_with_interlocked_switch, getResources().getString(R.string.socket_outlet_with_interlocked_switch)));
        symbols.add(new ElectricalSymbol(R.drawable.socket_outlet_for_telecommunication, getResources().getString(R.string.socket_outlet_for_telecommunication)));
        symbols.add(new ElectricalSymbol(R.drawable.transformer2, getResources().getString(R.string.transformer2)));
        return symbols;
    }
}

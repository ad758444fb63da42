/*
 * Builds the metal price screen and acts as its presenter's view. onCreateView creates the
 * presenter, binds the swipe refresh layout and starts the first load. The presenter's callback
 * then drives showLoading, showStockMarkets, hideLoading and showError, which map onto the base
 * fragment's refresh spinner and error handling.
 */
package com.ixvotix.dalia.stock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvotix.dalia.R;
import com.ixvotix.dalia.adapter.RefreshMode;
import com.ixvotix.dalia.base.BaseFragment;
import com.ixvotix.dalia.model.StockMarket;
import com.ixvotix.dalia.ui.MainActivity;

import java.util.List;

/**
 * Shows the current metal prices with an up or down arrow for each.
 */
public class StockMarketFragment extends BaseFragment<StockMarketPresenter, Object> implements StockMarketView {

    /**
     * Each of the five metals has a price text and an arrow image, filled in by showStockMarkets
     * from fixed list positions.
     */
    private TextView copperPrice; // copper
    private TextView goldPrice;  // gold
    private TextView silverPrice; // sliver
    private TextView aluminumPrice; // aluminum
    private TextView platinumPrice; // platinumPrice
    private TextView lastUpdate;
    private ImageView copperArrow;
    private ImageView goldArrow;
    private ImageView silverArrow;
    private ImageView aluminumArrow;
    private ImageView platinumArrow;


    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public StockMarketFragment() {
    }

    @Override
    public void showError(Throwable e) {
        super.handleError(e);
    }

    @Override
    public void hideLoading() {
        super.stopRefreshing();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.stock_market_fragment,
                container, false);
        // A new presenter is made on each view creation, with this fragment as its view. It must
        // exist before the refresh listener and the first load below call getPresenter.
        setPresenter(new StockMarketPresenter(getActivity(), this));
        setStatusBarColor(R.color.color_status);
        copperPrice = view.findViewById(R.id.copper_price);
        goldPrice = view.findViewById(R.id.gold_price);
        silverPrice = view.findViewById(R.id.sliver_price);
        aluminumPrice = view.findViewById(R.id.aluminum_price);
        platinumPrice = view.findViewById(R.id.platinum_price);
        lastUpdate = view.findViewById(R.id.last_update);
        copperArrow = view.findViewById(R.id.copper_arrow);
        goldArrow = view.findViewById(R.id.gold_arrow);
        silverArrow = view.findViewById(R.id.sliver_arrow);
        aluminumArrow = view.findViewById(R.id.aluminum_arrow);
        platinumArrow = view.findViewById(R.id.platinum_arrow);
        // The swipe layout must be bound here, since getRefreshLayout on the next line reads it
        // back.
        bindRefreshLayout(view.findViewById(R.id.stock_swipe_refresh));
        // A swipe refresh asks for RefreshRequested; the first load uses Default.
        getRefreshLayout().setOnRefreshListener(() -> getPresenter().loadStockMarkets(RefreshMode.RefreshRequested));
        getPresenter().loadStockMarkets(RefreshMode.Default);
        ((MainActivity) getActivity()).logSelectContent(StockMarketFragment.class.getSimpleName());
        return view;

    }

    @Override
    public void showLoading() {
        super.startRefreshing();
    }

    /**
     * Nothing is left to do once loading succeeds: showStockMarkets has already shown the prices
     * and hideLoading has stopped the spinner.
     */
    @Override
    public void onSuccess() {
    }

    @Override
    public void showStockMarkets(List<StockMarket> stockMarkets) {
        // List positions are fixed as 0 aluminum, 1 copper, 2 gold, 3 silver and 4 platinum, so
        // the list needs at least five entries. Each value is printed with two decimals in the
        // default locale, so 8.456 shows as 8.46.
        aluminumPrice.setText(String.format("%.2f", stockMarkets.get(0).getValue()));
        copperPrice.setText(String.format("%.2f", stockMarkets.get(1).getValue()));
        goldPrice.setText(String.format("%.2f", stockMarkets.get(2).getValue()));
        silverPrice.setText(String.format("%.2f", stockMarkets.get(3).getValue()));
        platinumPrice.setText(String.format("%.2f", stockMarkets.get(4).getValue()));
        // The last update time comes from the platinum entry alone and is shown as the raw string.
        lastUpdate.setText(stockMarkets.get(4).getUpdated_at());

        // An isDecreasing value of 0 shows the up arrow, and any other value, such as 1, shows the
        // down arrow. The same rule repeats for each metal below.
        if (stockMarkets.get(0).isDecreasing() == 0) {
            aluminumArrow.setImageDrawable(getResources().getDrawable(R.drawable.up_arrow));
        } else {
            aluminumArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arrow));

        }

        if (stockMarkets.get(1).isDecreasing() == 0) {
            copperArrow.setImageDrawable(getResources().getDrawable(R.drawable.up_arrow));
        } else {
            copperArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arrow));

        }

        if (stockMarkets.get(2).isDecreasing() == 0) {
            goldArrow.setImageDrawable(getResources().getDrawable(R.drawable.up_arrow));
        } else {
            goldArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arrow));

        }

        if (stockMarkets.get(3).isDecreasing() == 0) {
            silverArrow.setImageDrawable(getResources().getDrawable(R.drawable.up_arrow));
        } else {
            silverArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arrow));

        }

        if (stockMarkets.get(4).isDecreasing() == 0) {
            platinumArrow.setImageDrawable(getResources().getDrawable(R.drawable.up_arrow));
        } else {
            platinumArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arrow));

        }
    }

}

/*
 * Starts a price load for its view: each call builds a fresh remote repository, asks it for the
 * stock stream under the given refresh mode, and subscribes a new callback.
 */
package com.ixvotix.dalia.stock;

import android.content.Context;

import com.ixvotix.dalia.adapter.RefreshMode;
import com.ixvotix.dalia.base.BasePresenter;
import com.ixvotix.dalia.repository.remote.RemoteContentRepository;

public class StockMarketPresenter extends BasePresenter<StockMarketView> {

	public StockMarketPresenter(Context context, StockMarketView view) {
		super(context, view);
	}

	public void loadStockMarkets(RefreshMode refreshMode) {
		subscribe(new RemoteContentRepository(getContext()).getStockMarket(refreshMode), new StockMarketCallback(this));
	}

}

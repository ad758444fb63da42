/*
 * View contract adding the price list display to the shared MVP callbacks.
 */
package com.ixvotix.dalia.stock;

import com.ixvotix.dalia.base.MvpView;
import com.ixvotix.dalia.model.StockMarket;

import java.util.List;

public interface StockMarketView extends MvpView {

	public void showStockMarkets(List<StockMarket> stockMarkets);
}

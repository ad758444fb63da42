/*
 * These are the callbacks the home observers use to hand loaded stock data, sliders and products
 * to the screen, alongside the inherited MvpView callbacks.
 */
package com.ixvotix.dalia.screens.home;

import com.ixvotix.dalia.base.MvpView;
import com.ixvotix.dalia.model.Product;
import com.ixvotix.dalia.model.Slider;
import com.ixvotix.dalia.model.StockMarket;

import java.util.List;

public interface HomeView extends MvpView {

   void showStockMarket(List<StockMarket> stockMarkets);
   void showSliders(List<Slider> sliders);
   void showProducts(List<Product> products);

}

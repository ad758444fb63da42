/*
 * Contract for fetching the app's content as RxJava observables: product lists, a single set, a
 * set category's products, sliders, news and stock quotes. Each call takes a RefreshMode, which
 * RemoteContentRepository uses to choose between cached and force-refreshed data.
 */
package com.ixvotix.dalia.repository;

import com.ixvotix.dalia.adapter.RefreshMode;
import com.ixvotix.dalia.model.News;
import com.ixvotix.dalia.model.Product;
import com.ixvotix.dalia.model.Sets;
import com.ixvotix.dalia.model.Slider;
import com.ixvotix.dalia.model.StockMarket;

import io.reactivex.Observable;

import java.util.List;

public interface ContentRepository {

  Observable<List<Product>> getProducts(RefreshMode refreshMode);

  Observable<Sets> getSet(RefreshMode refreshMode, int id);

  Observable<List<Product>> getCategoryProducts(RefreshMode refreshMode, int setId, int catId);

  Observable<List<Slider>> getSliders(RefreshMode refreshMode);

  Observable<List<News>> getNews(RefreshMode refreshMode);

  Observable<List<StockMarket>> getMetalStock(RefreshMode refreshMode);
  Observable<List<StockMarket>> getStockMarket(RefreshMode refreshMode);
}

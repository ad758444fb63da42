package com.ixvotix.dalia.repository;

import com.ixvotix.dalia.adapter.RefreshMode;
import com.ixvotix.dalia.model.News;
import com.ixvotix.dalia.model.Product;
import com.ixvotix.dalia.model.Sets;
import com.ixvotix.dalia.model.Slider;
import com.ixvotix.dalia.model.StockMarket;

import d.b.h;

import java.util.List;

/**
 * Every query takes a RefreshMode. In the remote implementation RefreshRequested forces a fresh
 * fetch and any other mode reads from the cache.
 */
public interface ContentRepository {

  h<List<Product>> getProducts(RefreshMode refreshMode);

  h<Sets> getSet(RefreshMode refreshMode, int id);

  h<List<Product>> getCategoryProducts(RefreshMode refreshMode, int setId, int catId);

  h<List<Slider>> getSliders(RefreshMode refreshMode);

  h<List<News>> getNews(RefreshMode refreshMode);

  /**
   * Both stock queries return StockMarket lists.
   */
  h<List<StockMarket>> getMetalStock(RefreshMode refreshMode);
  h<List<StockMarket>> getStockMarket(RefreshMode refreshMode);
}

package com.ixvotix.dalia.repository.remote;

import com.ixvotix.dalia.model.News;
import com.ixvotix.dalia.model.Product;
import com.ixvotix.dalia.model.Sets;
import com.ixvotix.dalia.model.Slider;
import com.ixvotix.dalia.model.StockMarket;

import d.b.h;

import f.b.d_2;
import f.b.g;
import f.b.o;
import f.b.p;

import java.util.List;

/**
 * Every call passes the media type and the language under the names "Accept" and
 * "Accept-Language".
 */
public interface ApiService {

  @d_2("products")
  h<List<Product>> getProducts(@g("Accept") String mediaType,@g("Accept-Language") String language);

  /**
   * The id is inserted into the {id} segment of the path.
   */
  @d_2("sets/{id}")
  h<Sets> getSet(@g("Accept") String mediaType,@g("Accept-Language") String language,@o("id") int id);

  @d_2("sets/{setsId}/categories/{categoryId}/products")
  h<List<Product>> getCategoryProducts(@g("Accept") String mediaType,@g("Accept-Language") String language,
      @o("setsId") int setsId, @o("categoryId") int categoryId);

  /**
   * Shares the "stock" path with getStockMarket and adds a value under the name "metals[]".
   */
  @d_2("stock")
  h<List<StockMarket>> getMetalStock(@g("Accept") String mediaType,@g("Accept-Language") String language,@p("metals[]") String metalKey);

  @d_2("sliders")
  h<List<Slider>> getSliders(@g("Accept") String mediaType,@g("Accept-Language") String language);

  @d_2("news")
  h<List<News>> getNews(@g("Accept") String mediaType,@g("Accept-Language") String language);

  @d_2("stock")
  h<List<StockMarket>> getStockMarket(@g("Accept") String mediaType,@g("Accept-Language") String language);
}

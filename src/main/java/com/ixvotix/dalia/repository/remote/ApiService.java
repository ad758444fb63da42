/*
 * Retrofit endpoint declarations for the content API. Each GET returns an RxJava Observable of
 * parsed models and takes the Accept and Accept-Language headers as its first two arguments, so
 * the caller sets media type and language per request. Both "stock" methods hit the same path;
 * getMetalStock only adds a metals[] query parameter.
 */
package com.ixvotix.dalia.repository.remote;

import com.ixvotix.dalia.model.News;
import com.ixvotix.dalia.model.Product;
import com.ixvotix.dalia.model.Sets;
import com.ixvotix.dalia.model.Slider;
import com.ixvotix.dalia.model.StockMarket;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;

public interface ApiService {

  @GET("products")
  Observable<List<Product>> getProducts(@Header("Accept") String mediaType,@Header("Accept-Language") String language);

  @GET("sets/{id}")
  Observable<Sets> getSet(@Header("Accept") String mediaType,@Header("Accept-Language") String language,@Path("id") int id);

  /**
   * Both ids are put into the path, so set 3 and category 7 give sets/3/categories/7/products.
   */
  @GET("sets/{setsId}/categories/{categoryId}/products")
  Observable<List<Product>> getCategoryProducts(@Header("Accept") String mediaType,@Header("Accept-Language") String language,
      @Path("setsId") int setsId, @Path("categoryId") int categoryId);

  @GET("stock")
  Observable<List<StockMarket>> getMetalStock(@Header("Accept") String mediaType,@Header("Accept-Language") String language,@Query("metals[]") String metalKey);

  @GET("sliders")
  Observable<List<Slider>> getSliders(@Header("Accept") String mediaType,@Header("Accept-Language") String language);

  @GET("news")
  Observable<List<News>> getNews(@Header("Accept") String mediaType,@Header("Accept-Language") String language);

  @GET("stock")
  Observable<List<StockMarket>> getStockMarket(@Header("Accept") String mediaType,@Header("Accept-Language") String language);
}

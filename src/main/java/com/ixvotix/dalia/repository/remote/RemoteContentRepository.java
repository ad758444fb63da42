/*
 * Fetches content over the network by building a fresh ApiService for every call and forwarding to
 * it. Each method picks a cache mode from the RefreshMode: RefreshRequested forces a refresh and
 * every other mode reads from cache, both with the mid cache age. The media type and a language
 * tag, fixed once in the constructor, go out as request headers on every call.
 */
package com.ixvotix.dalia.repository.remote;

import android.content.Context;

import com.ixvotix.dalia.adapter.RefreshMode;
import com.ixvotix.dalia.model.News;
import com.ixvotix.dalia.model.Product;
import com.ixvotix.dalia.model.Sets;
import com.ixvotix.dalia.model.Slider;
import com.ixvotix.dalia.model.StockMarket;
import com.ixvotix.dalia.repository.ContentRepository;
import com.ixvotix.dalia.network.ApiClientBuilder;
import com.ixvotix.dalia.network.CacheAge;
import com.ixvotix.dalia.network.CacheMode;

import io.reactivex.Observable;

import java.util.List;
import java.util.Locale;

public class RemoteContentRepository implements ContentRepository {

  private final String mediaType = "application/json";
  private String languageTag;
  private Context context;

  /**
   * The tag comes from the saved "lang" preference if there is one, otherwise from the device
   * locale: "en" gives en-US and anything else the Arabic tag. It is fixed here, so a language
   * change only takes effect in a newly built repository.
   */
  public RemoteContentRepository(Context context) {
    this.context = context;

    String savedLang = this.context.getSharedPreferences("ChangeLanguage", Context.MODE_PRIVATE).getString("lang",null);
    if (savedLang != null) {
      if (savedLang.equals("en")) languageTag = "en-US";
      else languageTag=" ar-SY";
    }else {
      if (Locale.getDefault().getLanguage().equals("en")) languageTag = "en-US";
      else languageTag=" ar-SY";
    }
  }



  @Override
  public Observable<Sets> getSet(RefreshMode refreshMode, int id) {
    // Only RefreshRequested bypasses the cache; a null refreshMode throws NullPointerException
    // when the switch reads it.
    switch (refreshMode) {
      case RefreshRequested:
        return buildService(CacheAge.MidAge, CacheMode.CacheForceRefresh).getSet(mediaType,languageTag,id);
      default:
        return buildService(CacheAge.MidAge, CacheMode.FromCache).getSet(mediaType,languageTag,id);
    }
  }


  @Override
  public Observable<List<Slider>> getSliders(RefreshMode refreshMode) {
    switch (refreshMode) {
      case RefreshRequested:
        return buildService(CacheAge.MidAge, CacheMode.CacheForceRefresh).getSliders(mediaType, languageTag);
      default:
        return buildService(CacheAge.MidAge, CacheMode.FromCache).getSliders(mediaType, languageTag);
    }
  }

  @Override
  public Observable<List<News>> getNews(RefreshMode refreshMode) {
    switch (refreshMode) {
      case RefreshRequested:
        return buildService(CacheAge.MidAge, CacheMode.CacheForceRefresh).getNews(mediaType,languageTag);
      default:
        return buildService(CacheAge.MidAge, CacheMode.FromCache).getNews(mediaType,languageTag);
    }
  }

  @Override
  public Observable<List<StockMarket>> getMetalStock(RefreshMode refreshMode) {
    switch (refreshMode) {
      case RefreshRequested:
        // The metals[] query is fixed to the key "cu" in both branches, unlike getStockMarket,
        // which sends no filter.
        return buildService(CacheAge.MidAge, CacheMode.CacheForceRefresh).getMetalStock(mediaType,languageTag,"cu");
      default:
        return buildService(CacheAge.MidAge, CacheMode.FromCache).getMetalStock(mediaType,languageTag,"cu");
    }
  }

  @Override
  public Observable<List<StockMarket>> getStockMarket(RefreshMode refreshMode) {
    switch (refreshMode) {
      case RefreshRequested:
        return buildService(CacheAge.MidAge, CacheMode.CacheForceRefresh).getStockMarket(mediaType,languageTag);
      default:
        return buildService(CacheAge.MidAge, CacheMode.FromCache).getStockMarket(mediaType,languageTag);
    }
  }


@Override
public Observable<List<Product>> getCategoryProducts(RefreshMode refreshMode, int setId, int catId) {
  switch (refreshMode) {
    case RefreshRequested:
      // The set and category ids go into the URL path as given, without checks.
      return buildService(CacheAge.MidAge, CacheMode.CacheForceRefresh).getCategoryProducts(mediaType,languageTag ,setId, catId);
    default:
      return buildService(CacheAge.MidAge, CacheMode.FromCache).getCategoryProducts(mediaType,languageTag ,setId, catId);
  }
}

  @Override
  public Observable<List<Product>> getProducts(RefreshMode refreshMode) {
    switch (refreshMode) {
      case RefreshRequested:
        return buildService(CacheAge.MidAge, CacheMode.CacheForceRefresh).getProducts(mediaType,languageTag);
      default:
        return buildService(CacheAge.MidAge, CacheMode.FromCache).getProducts(mediaType, languageTag);
    }
  }

  /**
   * A new client is built per request, with cache age and mode both applied before create is
   * called; no service is shared between calls.
   */
  private ApiService buildService(CacheAge maxCacheAge, CacheMode cacheMode) {
    ApiClientBuilder<ApiService> clientBuilder = new ApiClientBuilder<>(context, ApiService.class);
    clientBuilder.setCacheAge(maxCacheAge);
    clientBuilder.applyCacheMode(cacheMode);

    return clientBuilder.create();
  }
}

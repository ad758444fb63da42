/*
 * Presenter for the news details screen; it only passes the context and view to BasePresenter.
 */
package com.ixvotix.dalia.news_details;

import android.content.Context;

import com.ixvotix.dalia.base.BasePresenter;

public class NewsDetailsPresenter extends BasePresenter<NewsDetailsView> {

    public NewsDetailsPresenter(Context context, NewsDetailsView view) {
        super(context, view);
    }
}

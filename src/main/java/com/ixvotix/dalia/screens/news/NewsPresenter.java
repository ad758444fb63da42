/*
 * Loads the news stream from a new RemoteContentRepository built on the presenter's context and
 * subscribes NewsObserver to it through BasePresenter.subscribe. NewsFragment passes Default on
 * first open and RefreshRequested on pull-to-refresh.
 */
package com.ixvotix.dalia.screens.news;

import android.content.Context;

import com.ixvotix.dalia.adapter.RefreshMode;
import com.ixvotix.dalia.base.BasePresenter;
import com.ixvotix.dalia.repository.remote.RemoteContentRepository;

public class NewsPresenter extends BasePresenter<NewsView> {

    public NewsPresenter(Context context, NewsView view) {
        super(context, view);
    }

    public void loadNews(RefreshMode mode) {
        subscribe(new RemoteContentRepository(getContext()).getNews(mode), new NewsObserver(this));
    }
}

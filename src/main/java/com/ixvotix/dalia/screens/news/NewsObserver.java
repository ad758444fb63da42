package com.ixvotix.dalia.screens.news;

import com.ixvotix.dalia.model.News;

import d.b.b.b_2;
import d.b.j;

import java.util.List;

/**
 * Passes the news request's results to the presenter's view.
 */
class NewsObserver implements j<List<News>> {

    final NewsPresenter presenter;

    NewsObserver(NewsPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * An error also hides loading, so the refresh indicator does not keep spinning.
     */
    @Override
    public void a(Throwable throwable) {
        presenter.getView().showError(throwable);
        presenter.getView().hideLoading();
    }

    @Override
    public void a(b_2 d) {
        presenter.disposables.b(d);
        presenter.getView().showLoading();
    }

    @Override
    public void a(List<News> citizenList) {
        ((NewsView)presenter.getView()).showNews(citizenList);
        presenter.getView().hideLoading();
        presenter.getView().onSuccess();
    }

    @Override
    public void b() {
        presenter.getView().onSuccess();
    }
}

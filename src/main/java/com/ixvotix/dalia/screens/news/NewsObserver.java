/*
 * Receives the news list stream for NewsPresenter and forwards each event to the presenter's
 * NewsView, whose loading hooks start and stop the refresh indicator.
 */
package com.ixvotix.dalia.screens.news;

import com.ixvotix.dalia.model.News;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import java.util.List;

class NewsObserver implements Observer<List<News>> {

    final NewsPresenter presenter;

    NewsObserver(NewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable throwable) {
        // The error is reported before the refresh indicator is stopped.
        presenter.getView().showError(throwable);
        presenter.getView().hideLoading();
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The subscription joins the presenter's disposables so it can be disposed, and then the
        // refresh indicator is started.
        presenter.disposables.add(d);
        presenter.getView().showLoading();
    }

    @Override
    public void onNext(List<News> news) {
        // The grid is filled first, and then the indicator is stopped and onSuccess is signaled.
        // onComplete signals onSuccess again.
        presenter.getView().showNews(news);
        presenter.getView().hideLoading();
        presenter.getView().onSuccess();
    }

    @Override
    public void onComplete() {
        presenter.getView().onSuccess();
    }
}

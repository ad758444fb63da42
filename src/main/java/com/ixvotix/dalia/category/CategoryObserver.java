/*
 * Relays the result of one set load to CategoryView. Loading is shown on subscription. A result is
 * shown before loading is hidden, and an error hides loading before it is reported. onSuccess runs
 * after each result and again on completion.
 */
package com.ixvotix.dalia.category;

import com.ixvotix.dalia.model.Sets;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

/**
 * Forwards load events to the presenter's view and adds each received Disposable to
 * presenter.disposables.
 */
class CategoryObserver implements Observer<Sets> {
    final CategoryPresenter presenter;

    CategoryObserver(CategoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        this.presenter.getView().onSuccess();
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.presenter.disposables.add(d);
        this.presenter.getView().showLoading();
    }

    @Override
    public void onNext(Sets sets) {
        this.presenter.getView().showSets(sets);
        this.presenter.getView().hideLoading();
        this.presenter.getView().onSuccess();
    }

    @Override
    public void onError(Throwable e) {
        this.presenter.getView().hideLoading();
        this.presenter.getView().showError(e);
    }
}

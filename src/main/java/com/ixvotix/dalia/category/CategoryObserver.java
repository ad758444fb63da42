package com.ixvotix.dalia.category;

import com.ixvotix.dalia.model.Sets;

import d.b.b.b_2;
import d.b.j;

/**
 * Forwards load events to the presenter's view and adds each received b_2 to
 * presenter.disposables.
 */
class CategoryObserver implements j<Sets> {
    final CategoryPresenter presenter;

    CategoryObserver(CategoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void b() {
        this.presenter.getView().onSuccess();
    }

    @Override
    public void a(b_2 d) {
        this.presenter.disposables.b(d);
        this.presenter.getView().showLoading();
    }

    @Override
    public void a(Sets sets) {
        // The order is showSets, then stop the refresh indicator, then onSuccess.
        this.presenter.getView().showSets(sets);
        this.presenter.getView().hideLoading();
        this.presenter.getView().onSuccess();
    }

    @Override
    public void a(Throwable e) {
        // The error path stops loading first and never calls onSuccess.
        this.presenter.getView().hideLoading();
        this.presenter.getView().showError(e);
    }
}

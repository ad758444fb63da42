/*
 * Receives the slider list stream for HomePresenter and forwards each event to the presenter's
 * HomeView.
 */
package com.ixvotix.dalia.screens.home;

import com.ixvotix.dalia.model.Slider;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import java.util.List;

class SliderObserver implements Observer<List<Slider>> {

    final HomePresenter presenter;

     SliderObserver(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable throwable) {
        // Loading is hidden before the error is reported, which is the reverse of the order in
        // ProductsObserver.
        presenter.getView().hideLoading();
        presenter.getView().showError(throwable);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The subscription is stored in the presenter's disposables so it can be disposed, and
        // then loading is shown.
        presenter.disposables.add(d);
        presenter.getView().showLoading();

    }

    @Override
    public void onNext(List<Slider> sliders) {
        // Slides are added first, and then loading is hidden and onSuccess is signaled. onComplete
        // signals onSuccess again.
        presenter.getView().showSliders(sliders);
        presenter.getView().hideLoading();
        presenter.getView().onSuccess();
    }

    @Override
    public void onComplete() {
        presenter.getView().onSuccess();
    }
}

package com.ixvotix.dalia.base;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The base presenter class of the MVP pattern.
 */
public abstract class BasePresenter<View extends MvpView> {

  public CompositeDisposable disposables;
  private View view;
  private Context context;

  /**
   * The view and context are stored as given and returned unchanged by the getters.
   */
  public BasePresenter(Context context, View view) {
    this.view = view;
    this.context = context;
    // Each presenter owns its own disposables container.
    disposables = new CompositeDisposable();
  }

  /**
   * Subscribes the passed in observer to the given observable object.
   *
   * @param observable The object to subscribe to.
   * @param observer The object that is to receive notifications.
   * @param <T> The type of the items emitted by the observable.
   */
  public <T> void subscribe(Observable<T> observable, Observer<T> observer) {
    observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
  }

  public Context getContext() {
    return context;
  }

  public View getView() {
    return view;
  }

  /**
   * Disposes of all disposables held by this presenter.
   */
  public void dispose() {
    disposables.clear();
  }
}

package com.ixvotix.dalia.base;

import android.content.Context;

import d.b.h;
import d.b.j;

/**
 * The base presenter class of the MVP pattern.
 */
public abstract class BasePresenter<View extends MvpView> {

  public d.b.b.a_2 disposables;
  private View view;
  private Context context;

  /**
   * The view and context are stored as given and returned unchanged by the getters.
   */
  public BasePresenter(Context context, View view) {
    this.view = view;
    this.context = context;
    // Each presenter owns its own disposables container.
    disposables = new d.b.b.a_2();
  }

  /**
   * Subscribes the passed in observer to the given observable object.
   *
   * @param observable The object to subscribe to.
   * @param observer The object that is to receive notifications.
   * @param <T> The type of the items emitted by the observable.
   */
  public <T> void subscribe(h<T> observable, j<T> observer) {
    observable.b(d.b.g.a_2.a()).a(d.b.a.b.b_2.a()).a(observer);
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
    disposables.b();
  }
}

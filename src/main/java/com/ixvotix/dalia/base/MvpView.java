/*
 * Callbacks a presenter drives on its view: loading shown or hidden, an error, or success.
 */
package com.ixvotix.dalia.base;

public interface MvpView {

  void hideLoading();

  void showLoading();

  void showError(Throwable throwable);

  void onSuccess();
}

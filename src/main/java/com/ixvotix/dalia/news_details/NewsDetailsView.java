/*
 * View contract for news details; it declares nothing beyond MvpView.
 */
package com.ixvotix.dalia.news_details;

import com.ixvotix.dalia.base.MvpView;

public interface NewsDetailsView extends MvpView {
}

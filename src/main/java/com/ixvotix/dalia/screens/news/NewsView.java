/*
 * This is the callback through which NewsObserver hands the loaded news list to the screen.
 */
package com.ixvotix.dalia.screens.news;

import com.ixvotix.dalia.base.MvpView;
import com.ixvotix.dalia.model.News;

import java.util.List;

public interface NewsView extends MvpView {

    void showNews(List<News> news);
}

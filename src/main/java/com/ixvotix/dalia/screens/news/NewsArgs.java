/*
 * Holds the news item that a tapped card passes to NewsDetailsFragment.
 */
package com.ixvotix.dalia.screens.news;

import com.ixvotix.dalia.base.BaseModel;
import com.ixvotix.dalia.model.News;

public class NewsArgs extends BaseModel {

    private News news;

    public void setNews(News news) {
        this.news = news;
    }

    public News getNews() {
        return news;
    }
}

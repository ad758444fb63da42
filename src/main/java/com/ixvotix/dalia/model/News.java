/*
 * Holds one news item as read from the web API; only title and primary_image can be set
 * afterwards, and updated_at stays text that nothing here parses.
 */
package com.ixvotix.dalia.model;

import com.ixvotix.dalia.base.BaseResponse;

/**
 * A news item, as the web API sends it. updated_at reads "yyyy-MM-dd HH:mm:ss".
 */
public class News extends BaseResponse {

    private String title;
    private String content;
    private String updated_at;
    private String primary_image;
    private String[] images;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getPrimary_image() {
        return primary_image;
    }

    public void setPrimary_image(String primary_image) {
        this.primary_image = primary_image;
    }

    /**
     * Returns the stored array itself, so changes a caller makes show in this object.
     */
    public String[] getImages() {
        return images;
    }
}

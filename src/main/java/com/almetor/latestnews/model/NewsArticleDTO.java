package com.almetor.latestnews.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Data Transfer Object.It's used to retrieve specific attributes from json data and in App/UI specific field.
 */
public class NewsArticleDTO extends NewsArticle {
    @SerializedName("source")
    @Expose
    private NewsSource source;

    public NewsSource getSource() {
        return source;
    }

    public void setSource(NewsSource source) {
        this.source = source;
    }
}

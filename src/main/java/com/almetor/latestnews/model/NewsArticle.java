/*
 * Room entity for a news article, and also the shape stored under each child of the remote article
 * node. uniqueId identifies the article across devices and serves as its remote key, while id is
 * only the local row key. type is the category that list pages filter by, and timeStamp both
 * orders those pages and decides which remote records a pull fetches.
 */
package com.almetor.latestnews.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * A news article, one row of the NewsArticle table and one child of the "newsArticle" Firebase node.
 */
@Entity(indices = {@Index(value = "uniqueId", unique = true)})
public class NewsArticle {
    private String newsSource;
    private String type;
    private String author;
    private String title;
    private String description;
    private String url;
    private String urlToImage;
    private String publishedAt;
    // The unique index makes the database reject a second row with the same value; the tests
    // expect such an insert to return false and leave the first row as it was.
    private String uniqueId;
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String syncStatus;
    // Milliseconds; a pull takes only remote articles whose value is at or after the stored
    // article timestamp.
    private Long timeStamp;
    private Long createdTimeStamp;
    private String date;
    private String time;
    // A String here, while MostShare keeps its isDeleted as a Long.
    private String isDeleted;

    public String getNewsSource() {
        return newsSource;
    }

    public void setNewsSource(String newsSource) {
        this.newsSource = newsSource;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlToImage() {
        return urlToImage;
    }

    public void setUrlToImage(String urlToImage) {
        this.urlToImage = urlToImage;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Long getCreatedTimeStamp() {
        return createdTimeStamp;
    }

    public void setCreatedTimeStamp(Long createdTimeStamp) {
        this.createdTimeStamp = createdTimeStamp;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }
}

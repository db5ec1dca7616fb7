/*
 * Holds one MostLike row as a plain bean with a getter and setter per column; all fields are
 * boxed, so any column may be NULL, and a newly built object has every field null.
 */
package com.almetor.latestnews.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * One like of an article (newsId) by a device, kept locally and in the "MostLike" Firebase node.
 */
@Entity
public class MostLike {
    /**
     * Matched against an article's uniqueId when most-liked articles are listed.
     */
    private String newsId;
    private String uniqueId;
    @PrimaryKey(autoGenerate = true)
    private Integer id;
    private String syncStatus;
    private Boolean like;
    private String type;
    private Long timeStamp;
    private Long createdTimeStamp;
    /**
     * Stored as a number, unlike the string isDeleted of articles.
     */
    private Long isDeleted;

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    public Boolean getLike() {
        return like;
    }

    public void setLike(Boolean like) {
        this.like = like;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public Long getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Long isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * Returns the same field as getLike, so it can also return null.
     */
    public Boolean isLike() {
        return like;
    }
}

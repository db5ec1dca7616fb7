/*
 * Holds one Bookmark row as a plain bean: the table's eight columns map to these fields by name,
 * each with a getter and setter, and every field is a boxed type, so any column can be NULL.
 */
package com.almetor.latestnews.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * An article (newsId) saved by a user, kept in the Bookmark table.
 */
@Entity
public class Bookmark {
    /**
     * Matched against an article's uniqueId when bookmarked articles are listed.
     */
    private String newsId;
    private String uniqueId;
    private String userId;
    @PrimaryKey(autoGenerate = true)
    private Integer id;
    private String syncStatus;
    private String type;
    private Long timeStamp;
    private Long createdTimeStamp;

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
}

/*
 * Room entity for one share of an article, pointing at the shared article through newsId and keyed
 * remotely by uniqueId. Room and Firebase both read and fill it through these getters and setters.
 * syncStatus carries the upload state: the tests use "notSynced" for rows waiting to be pushed and
 * "synced" once uploaded.
 */
package com.almetor.latestnews.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * One share of an article (newsId), kept locally and in the "MostShare" Firebase node.
 */
@Entity
public class MostShare {
    private String newsId;
    private String uniqueId;
    /**
     * Integer rather than int, so a new object has a null id, which autoGenerate treats as unset
     * and replaces with the next key.
     */
    @PrimaryKey(autoGenerate = true)
    private Integer id;
    private String syncStatus;
    private Long timeStamp;
    private Long createdTimeStamp;
    private Long isDeleted;
    private String type;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

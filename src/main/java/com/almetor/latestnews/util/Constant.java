/*
 * String keys and values shared across the app: news categories, saved-list kinds, extras and
 * preference keys, and sync states, plus a request code for the storage permission.
 */
package com.almetor.latestnews.util;

public interface Constant {
    Integer WRITE_STOAREGE_PERMISSION_REQUEST_CODE = 101;


    //category
    String SPORT = "sport";
    String ENTERTAINMENT = "entertainment";
    String BUSINESS = "business";
    String HEALTH = "health";
    String SCIENCE = "science";
    String TECHNOLOGY = "technology";
    /**
     * Default value returned by SharedPreference.getTYPES when no type is stored.
     */
    String TOP_HEADING ="topheading";

    String BOOKMARK = "BookMark";
    String MOSTLIKED = "MostLike";
    String MOSTSHARED = "MostShare";

    String INTERNET_CONNECTION = "internetConnection";
    String NEWS_ARTICLE = "newsArticle";

    String FIRSTTIME = "firstTime";

    String ENGLISH = "language";
    String MARATHI = "language";
    String HINDI = "language";
    String NON_SYNCED = "notSynced";
    String SYNCED = "synced";


    String UNIQUEID = "uniqueId";

    String TYPE = "type";
    String SYNC_STATUS = "syncStatus";
    String TIMESTAMP = "timeStamp";
    String ID = "id";
}

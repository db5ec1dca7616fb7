/*
 * Declares the Bookmark table's two operations: a batch insert, and a lookup that returns one row
 * matching a uniqueId, or null when none matches.
 */
package com.almetor.latestnews.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.almetor.latestnews.model.Bookmark;

@Dao
public interface BookMarkDao {
    /**
     * Returns one row id per argument, in argument order.
     */
    @Insert
    long[] insert(Bookmark... bookmark);

    @Query("SELECT * FROM Bookmark WHERE uniqueId =:uniqueId LIMIT 1")
    Bookmark getBookmarkByUniqueId(String uniqueId);
}

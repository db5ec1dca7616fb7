/*
 * Declares the Room reads, insert and update for the MostLike table, which MostLikeDB calls
 * through KKDatabase.
 */
package com.almetor.latestnews.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.almetor.latestnews.model.MostLike;

import java.util.List;

@Dao
public interface MostLikeDao {

    @Query("SELECT * FROM MostLike")
    List<MostLike> getAllMostLike();

    /**
     * Matches only the literal status 'notSynced'; rows with a null or any other syncStatus are
     * left out.
     */
    @Query("SELECT * FROM MostLike WHERE syncStatus = 'notSynced'")
    List<MostLike> getAllNonSyncedMostLike();

    @Insert
    long[] insert(MostLike... mostLike);

    @Update
    int update(MostLike... mostLike);

    @Query("SELECT * FROM MostLike WHERE uniqueId = :uniqueId")
    MostLike getMostLike(String uniqueId);

    /**
     * LIMIT 1 stops at the first match; MostLike has no unique index, so several rows can share a
     * uniqueId.
     */
    @Query("SELECT * FROM MostLike WHERE uniqueId =:uniqueId LIMIT 1")
    MostLike getMostLikeByUniqueId(String uniqueId);

}

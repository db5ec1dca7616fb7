/*
 * Declares Room queries on the MostShare table: batch insert and update, full and filtered reads,
 * a single-row lookup by uniqueId, and a count of rows per type.
 */
package com.almetor.latestnews.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.almetor.latestnews.model.MostShare;

import java.util.List;

@Dao
public interface MostShareDao {
    @Insert
    long[] insert(MostShare... mostShare);

    @Update
    int update(MostShare... mostShare);

    @Query("SELECT * FROM MostShare")
    List<MostShare> getAllMostShare();

    @Query("SELECT * FROM MostShare WHERE syncStatus = 'notSynced'")
    List<MostShare> getAllNonSyncedMostShare();

    @Query("SELECT * FROM MostShare WHERE type =:type")
    List<MostShare> getAllMostShareByType(String type);

    @Query("SELECT * FROM MostShare WHERE uniqueId =:uniqueId LIMIT 1")
    MostShare getMostShareByUniqueId(String uniqueId);

    @Query("SELECT * FROM MostShare WHERE uniqueId = :uniqueId")
    MostShare getMostShare(String uniqueId);

    /**
     * COUNT(*) always yields one row, so the result is 0 rather than null when no row has the
     * given type.
     */
    @Query("SELECT COUNT(*) FROM MostShare WHERE type =:type")
    Integer getMostShareCountForType(String type);

}

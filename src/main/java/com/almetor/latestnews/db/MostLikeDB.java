/*
 * Wraps MostLikeDao calls for app code: each method fetches the DAO through KKDatabase.getInstance
 * with the stored context and turns failures into an UnableToSaveRecordException or a false
 * result. A shared instance is kept in a static field, so getInstance keeps returning the object
 * built from the first context it received.
 */
package com.almetor.latestnews.db;

import android.content.Context;

import com.almetor.latestnews.exception.UnableToSaveRecordException;
import com.almetor.latestnews.model.MostLike;

import java.util.List;

public class MostLikeDB {
    Context context;
    private static MostLikeDB mostLikeDB;

    /**
     * The public constructor also lets callers create separate instances besides the one
     * getInstance shares.
     */
    public MostLikeDB(Context context) {
        this.context = context;
    }

    /**
     * Once the shared instance exists, the context passed here is ignored.
     */
    public static MostLikeDB getInstance(Context context) {
        if (mostLikeDB == null) {
            mostLikeDB = new MostLikeDB(context);
        }
        return mostLikeDB;
    }

    /**
     * Any exception from the database or DAO is replaced by UnableToSaveRecordException with a
     * fixed message; the original exception is not attached as its cause.
     */
    public List<MostLike> getMostLikeList() throws UnableToSaveRecordException {
        try {
            return KKDatabase.getInstance(context).getMostLikeDao().getAllMostLike();
        } catch (Exception ex) {
            throw new UnableToSaveRecordException("Record does not exits.");
        }
    }

    public List<MostLike> getAllNonSyncedMostLike() throws UnableToSaveRecordException {
        try {
            return KKDatabase.getInstance(context).getMostLikeDao().getAllNonSyncedMostLike();
        } catch (Exception ex) {
            throw new UnableToSaveRecordException("Record does not exits.");
        }
    }

    public Boolean insertMostLike(MostLike mostLike) {
        Boolean success = false;
        try {
            // insert returns one row id per entity passed, so with one entity index 0 is its new
            // id and an id above 0 counts as success; any exception also yields false.
            if (KKDatabase.getInstance(context).getMostLikeDao().insert(mostLike)[0] > 0) {
                success = true;
            } else {
                success = false;
            }
        } catch (Exception e) {
            success = false;
        }
        return success;
    }

    public MostLike getMostLike(String uniqueId) throws Exception {
        try {
            // Uses the LIMIT 1 query, so when several rows share a uniqueId only one comes back.
            // No match gives null rather than an exception.
            return KKDatabase.getInstance(context).getMostLikeDao().getMostLikeByUniqueId(uniqueId);
        } catch (Exception e) {
            throw new UnableToSaveRecordException("Unable to get mostLike.");
        }
    }

    public Boolean updateMostLike(MostLike mostLike) {
        Boolean success = false;
        try {
            // update returns how many rows matched the entity's primary key id, so 0 (no such row)
            // gives false.
            if (KKDatabase.getInstance(context).getMostLikeDao().update(mostLike) > 0) {
                success = true;
            } else {
                success = false;
            }
        } catch (Exception e) {
            success = false;
        }
        return success;
    }
}

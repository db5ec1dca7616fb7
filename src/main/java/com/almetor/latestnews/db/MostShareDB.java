/*
 * Wraps the MostShare DAO in a shared helper that turns database failures into
 * UnableToSaveRecordException for reads and into a false result for writes. Each call fetches the
 * KKDatabase instance for the stored context and then its MostShare DAO, so the helper holds no
 * table state of its own.
 */
package com.almetor.latestnews.db;

import android.content.Context;

import com.almetor.latestnews.exception.UnableToSaveRecordException;
import com.almetor.latestnews.model.MostShare;

import java.util.List;

public class MostShareDB {

    /**
     * Single shared instance created by getInstance; it keeps the context from the first call.
     */
    private static MostShareDB mostShareDB;
    Context context;
    public MostShareDB(Context context) {
        this.context = context;
    }
    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static MostShareDB getInstance(Context context) {
        if (mostShareDB == null) {
            mostShareDB = new MostShareDB(context);
        }
        return mostShareDB;
    }


    public List<MostShare> getMostShareList() throws UnableToSaveRecordException {
        try {
            return KKDatabase.getInstance(context)
                    .getMostShareDao()
                    .getAllMostShare();
        } catch (Exception e) {
            // Any failure is replaced by this exception, so the original cause is not passed on to
            // the caller.
            throw new UnableToSaveRecordException("Record does not exits.");
        }
    }


    /**
     * Filters by the type column, passing the argument to getAllMostShareByType unchanged.
     */
    public List<MostShare> getMostShareListByStatus(String type) throws UnableToSaveRecordException {
        try {
            return KKDatabase.getInstance(context)
                    .getMostShareDao()
                    .getAllMostShareByType(type);
        } catch (Exception e) {
            throw new UnableToSaveRecordException("Record does not exits.");
        }
    }

    public List<MostShare> getAllNonSyncedMostShare() throws UnableToSaveRecordException {
        try {
            return KKDatabase.getInstance(context)
                    .getMostShareDao()
                    .getAllNonSyncedMostShare();
        } catch (Exception e) {
            throw new UnableToSaveRecordException("Record does not exits.");
        }
    }

    public Boolean insertMostShare(final MostShare mostShare) {
        Boolean result = false;
        try {
            // insert returns the new row ids; a first id above zero counts as success, and any
            // exception also ends as false.
            result = (KKDatabase.getInstance(context)
                    .getMostShareDao()
                    .insert(mostShare)[0] > 0)
                    ? true : false;
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    public MostShare getMostShare(final String uniqueId) throws Exception {
        try {
            return KKDatabase.getInstance(context).getMostShareDao().getMostShareByUniqueId(uniqueId);
        } catch (Exception e) {
            throw new UnableToSaveRecordException("Unable to get mostShare.");
        }
    }

    public Boolean updateMostShare(final MostShare mostShare) {
        Boolean result = false;
        try {
            // update returns how many rows changed, so a MostShare matching no stored row yields
            // false even though nothing threw.
            result = (KKDatabase.getInstance(context)
                    .getMostShareDao()
                    .update(mostShare) > 0)
                    ? true : false;
        } catch (Exception e) {
            result = false;
        }
        return result;
    }
}

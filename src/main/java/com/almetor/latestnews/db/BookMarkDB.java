package com.almetor.latestnews.db;

import android.content.Context;

import com.almetor.latestnews.exception.UnableToSaveRecordException;
import com.almetor.latestnews.model.Bookmark;

/**
 * Wraps BookMarkDao. Reads rethrow any failure as UnableToSaveRecordException, while writes report
 * failure as false instead of throwing.
 */
public class BookMarkDB {
    Context context;
    private static BookMarkDB bookMarkDB;

    public BookMarkDB(Context context) {
        this.context = context;
    }

    /**
     * The first caller's context is kept and reused for every later call.
     */
    public static BookMarkDB getInstance(Context context) {
        if (bookMarkDB == null) {
            bookMarkDB = new BookMarkDB(context);
        }
        return bookMarkDB;
    }

    public Boolean insertBookmark(Bookmark bookmark) {
        Boolean success = false;
        try {
            // A positive row id means success, and any exception also yields false.
            if (KKDatabase.getInstance(context).getBookmarkDao().insert(bookmark)[0] > 0) {
                success = true;
            } else {
                success = false;
            }
        } catch (Exception e) {
            success = false;
        }
        return success;
    }

    public Bookmark getBookmark(String uniqueId) throws Exception {
        try {
            // Returns null when no row has this uniqueId.
            return KKDatabase.getInstance(context).getBookmarkDao().getBookmarkByUniqueId(uniqueId);
        } catch (Exception e) {
            throw new UnableToSaveRecordException("Unable to get bookmark.");
        }
    }
}

/*
 * Checked exception the DB wrappers throw when a Room call fails, carrying only a message.
 */
package com.almetor.latestnews.exception;

public class UnableToSaveRecordException extends Exception {

    public UnableToSaveRecordException(String localizedMessage) {
        super(localizedMessage);
    }
}

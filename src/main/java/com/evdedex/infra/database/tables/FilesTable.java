/*
 * Defines the SQLite table that stores file records: its table name, column names, create
 * statement and upgrade step. The column constants are concatenated into the create statement, so
 * renaming a constant also renames the created column. The upgrade step reuses that same create
 * statement.
 */
package com.evdedex.infra.database.tables;

import android.database.sqlite.SQLiteDatabase;

import database.Table;

/**
 * Holds all files related data.
 */
public class FilesTable implements Table {

    public enum LoadStatus {
        NOT_STARTED,
        PROCESSING,
        REQUESTING_URL,
        UPLOADING,
        DOWNLOADING,
        COMPLETED,
        FAILED,
        PREVIEW_ERROR,
        TOKEN_EXPIRED
    }

    public static final String TABLE_NAME = "files";

    public static final String _ID = "_id";
    public static final String PREVIEW = "preview";
    public static final String SWIFT_PATH = "swiftPath";
    public static final String FILE_TYPE = "fileType";
    public static final String LOCAL_URL = "localUrl";
    public static final String LOAD_STATUS = "loadStatus";
    public static final String LOCAL_URL_TIMESTAMP = "localUrlTimestamp";
    public static final String RELATED_MESSAGE_ROW_ID = "relatedMessageRowID";


    @Override
    public String getName() {
        return "FilesTable";
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public String getCreateStatement() {
        // Builds a single statement. relatedMessageRowID becomes -1 when an insert leaves it out.
        // The "big int" type of the timestamp column still gets SQLite integer affinity because
        // the name contains INT.
        return "create table " + TABLE_NAME +
                "(" + _ID + " integer primary key autoincrement," +
                PREVIEW +" text," +
                SWIFT_PATH + " text," +
                FILE_TYPE + " text," +
                LOCAL_URL+ " text," +
                LOAD_STATUS + " integer," +
                LOCAL_URL_TIMESTAMP + " big int," +
                RELATED_MESSAGE_ROW_ID + " integer default -1);";
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only databases older than version 4 get the table. For example, upgrading from 3 to 5
        // runs the create statement once, while upgrading from 4 to 5 changes nothing here.
        if (oldVersion <4) {
            String statement = getCreateStatement();
            db.execSQL(statement);
        }
    }
}

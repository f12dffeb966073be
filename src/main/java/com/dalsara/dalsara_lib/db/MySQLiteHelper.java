/*
 * Defines the schema and SQL text for a single result table and lets the platform's
 * SQLiteOpenHelper create or rebuild it. On a fresh install onCreate runs. When the stored version
 * is below DATABASE_VERSION, onUpgrade logs a warning and reruns onCreate, which drops and
 * recreates the table, so every version change wipes all saved scores. DBManager passes positional
 * arguments to the public SQL constants, so their placeholder order is part of the contract.
 */
package com.dalsara.dalsara_lib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MySQLiteHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "db_math.db";
    /**
     * Raising this number makes the next getWritableDatabase call run onUpgrade, which discards
     * the existing rows.
     */
    private static final int DATABASE_VERSION = 2;
    //table result list
    public static final String TABLE_RESULT = "tb_result";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_NAME = "_name";
    public static final String COLUMN_TYPE = "_type";
    public static final String COLUMN_TIMER = "_timer";
    public static final String COLUMN_SCORE = "_score";
    public static final String COLUMN_LEVEL = "_level";
    public static final String COLUMN_LANGUAGE = "_language";
    public static final String COLUMN_DATE = "_date";
    //SQL
    public static final String DATABASE_INSERT_RESULT =
            "insert into tb_result (_name, _type, _timer, _score, _level, _language, _date) values (?, ?, ?, ?, ?, ?, ?)";
    /**
     * Rows sort by score from high to low, then by _date descending, then by timer ascending.
     * _date is text holding epoch milliseconds, so it compares character by character, which
     * matches numeric order only for equal-length strings. Example: two rows scoring 80 with dates
     * "52" and "47" put "52" on top, and timer decides only when both the score and the date text
     * are equal.
     */
    public static final String SELECT_HIGHSCORE =
            "select * from tb_result order by _score desc, _date desc, _timer asc";
    public static final String DELETE_HIGHSCORE_BY_ID =
            "delete from tb_result where _id=?";
    public static final String DELETE_HIGHSCORE = "delele from tb_result";

    public MySQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.beginTransaction();

            // Dropping first lets onUpgrade reuse this method on a database that already has the
            // table.
            String drop_tb_result = "drop table if exists " + TABLE_RESULT;
            db.execSQL(drop_tb_result);

            //TABLE_RESULT
            String create_tb_result = "create table " + TABLE_RESULT + " (" +
                    COLUMN_ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                    COLUMN_NAME + " NVARCHAR(50), " +
                    COLUMN_TYPE + " INTEGER NOT NULL, " +
                    COLUMN_TIMER + " INTEGER NOT NULL, " +
                    COLUMN_SCORE + " INTEGER NOT NULL, " +
                    COLUMN_LEVEL + " INTEGER NOT NULL, " +
                    COLUMN_LANGUAGE + " INTEGER NOT NULL, " +
                    COLUMN_DATE + " VARCHAR(20) NOT NULL" +
                    ");";
            db.execSQL(create_tb_result);

            // Reached only when both statements succeed; otherwise endTransaction in finally rolls
            // back the drop and the create, and the exception is only printed.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(MySQLiteHelper.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion
                + ", which will destroy all old data");
        // oldVersion and newVersion are only logged; they are never compared, so every upgrade
        // path takes the same drop-and-recreate route.
        onCreate(db);
    }

}

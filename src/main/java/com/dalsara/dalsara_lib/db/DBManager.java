/*
 * Wraps the SQLite high-score table behind open-act-close calls. Each public method calls open,
 * which resets any earlier connection and starts a transaction on a writable database, then runs
 * one statement, then calls close in a finally block, which commits and releases the connection.
 * Rows come back through cursorToModel as HighScoreModel objects, and inserts read the same
 * model's getters. The SQL text and table name live in MySQLiteHelper, so the column order there
 * and the index-based reads here must stay in step. The database field is shared state and is
 * valid only between open and close.
 */
package com.dalsara.dalsara_lib.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.dalsara.dalsara_lib.model.HighScoreModel;

import java.util.ArrayList;
import java.util.List;

public class DBManager {

    private MySQLiteHelper helper;
    /**
     * Set by open and used only until the next close; between calls it may refer to a database
     * that helper has already closed.
     */
    private SQLiteDatabase database;

    public DBManager(Context context) {
        helper = new MySQLiteHelper(context);
    }

    /**
     * Calling close first ends any transaction left by an earlier open, so a new transaction never
     * starts on top of a pending one.
     */
    public void open() throws SQLException {
        close();
        database = helper.getWritableDatabase();
        database.beginTransaction();
    }

    /**
     * The null and isOpen checks let close run before any open, or twice in a row; it marks the
     * transaction successful before ending it, so the work done since open is committed.
     */
    public void close() {
        if (database != null && database.isOpen()) {
            database.setTransactionSuccessful();
            database.endTransaction();
        }
        helper.close();
    }

    /**
     * Returns each row of SELECT_HIGHSCORE in query order, an empty list when the table is empty,
     * or null after an SQLException, so callers must handle both the empty and the null case.
     */
    public List<HighScoreModel> getTop10HighScore() {
        List<HighScoreModel> result = null;
        try {
            open();
            result = new ArrayList<>();
            Cursor cursor = database.rawQuery(MySQLiteHelper.SELECT_HIGHSCORE, null);
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // body never runs.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                result.add(cursorToModel(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            e.printStackTrace();
            result = null;
        } finally {
            close();
        }
        return result;
    }

    // Column order: _id, _name, _type, _timer, _score, _level, _language (stores the operation)
    private HighScoreModel cursorToModel(Cursor cursor) {
        // Reads by position, so it depends on select * returning columns in the table's creation
        // order.
        HighScoreModel model = new HighScoreModel();
        model.setId(cursor.getInt(0));
        model.setName(cursor.getString(1));
        model.setType(cursor.getInt(2));
        model.setTimer(cursor.getInt(3));
        model.setScore(cursor.getInt(4));
        model.setLevel(cursor.getInt(5));
        model.setOperation(cursor.getInt(6));
        return model;
    }

    public void insertHighScoreModel(HighScoreModel model) {
        try {
            open();
            // The seven bind values follow the placeholder order of DATABASE_INSERT_RESULT: the
            // operation goes into _language, and the current epoch milliseconds go into _date as
            // text. The id is not bound, so the table's autoincrement assigns it.
            database.execSQL(MySQLiteHelper.DATABASE_INSERT_RESULT,
                    new String[]{model.getName(), String.valueOf(model.getType()), String.valueOf(model.getTimer()),
                            String.valueOf(model.getScore()), String.valueOf(model.getLevel()), String.valueOf(model.getOperation()),
                            String.valueOf(System.currentTimeMillis())});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close();
        }
    }

    public void deleteHighScore() {
        try {
            open();
            // A null where clause removes every row of the table.
            database.delete(MySQLiteHelper.TABLE_RESULT, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close();
        }
    }

    public void deleteHighScoreById(int id) {
        try {
            open();
            database.execSQL(MySQLiteHelper.DELETE_HIGHSCORE_BY_ID, new String[]{String.valueOf(id)});
            close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close();
        }
    }

}

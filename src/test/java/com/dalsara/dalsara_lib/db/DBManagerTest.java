/*
 * Covers DBManager's high-score table: ordering, the fields read back, and deletes. It writes rows
 * through insertHighScoreModel and then fixes their _date values through MySQLiteHelper directly,
 * because inserts take the time from the clock.
 */
package com.dalsara.dalsara_lib.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalsara.dalsara_lib.model.HighScoreModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The high-score store over SQLite.
 */
@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    private static String names(List<HighScoreModel> rows) {
        // Joins the row names with spaces in query order, so a whole ordering is checked in one
        // comparison.
        StringBuilder names = new StringBuilder();
        for (HighScoreModel row : rows) {
            names.append(row.getName()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void rowsComeBackByScoreThenNewerDateThenSmallerTimer() {
        DBManager db = new DBManager(RuntimeEnvironment.getApplication());
        assertTrue(db.getTop10HighScore().isEmpty());

        // Constructor order, going by the asserts below: id, name, type, timer, score, level,
        // operation. slow, fast and newer all score 10, with timers 50, 20 and 90.
        db.insertHighScoreModel(new HighScoreModel(0, "slow", 1, 50, 10, 2, 3));
        db.insertHighScoreModel(new HighScoreModel(0, "fast", 1, 20, 10, 2, 3));
        db.insertHighScoreModel(new HighScoreModel(0, "newer", 1, 90, 10, 2, 3));
        db.insertHighScoreModel(new HighScoreModel(0, "best", 4, 99, 30, 5, 6));
        // The insert dates come from the clock; these fix them: slow and fast tie, newer is later.
        MySQLiteHelper helper = new MySQLiteHelper(RuntimeEnvironment.getApplication());
        // slow and fast share a date and newer is one second later. So after best's score of 30,
        // newer wins on date and fast beats slow on its smaller timer.
        String[][] dates = {{"1700000000000", "slow"}, {"1700000000000", "fast"}, {"1700000001000", "newer"}};
        for (String[] date : dates) {
            helper.getWritableDatabase().execSQL("update tb_result set _date = ? where _name = ?", date);
        }
        helper.close();

        List<HighScoreModel> rows = db.getTop10HighScore();
        assertEquals("best newer fast slow", names(rows));
        HighScoreModel best = rows.get(0);
        // The id passed in is 0, but best comes back with id 4: the database assigns ids, and best
        // was the fourth insert.
        assertEquals(4, best.getId());
        assertEquals(4, best.getType());
        assertEquals(99, best.getTimer());
        assertEquals(30, best.getScore());
        assertEquals(5, best.getLevel());
        assertEquals(6, best.getOperation());
    }

    @Test
    public void deleteByIdRemovesOneRowAndDeleteRemovesAll() {
        DBManager db = new DBManager(RuntimeEnvironment.getApplication());
        for (String name : new String[]{"a", "b", "c"}) {
            // Each score is the name's char code: a = 97, b = 98, c = 99. The ids start at 1, so
            // id 2 is b, and the remaining rows read back as c (99) then a (97).
            db.insertHighScoreModel(new HighScoreModel(0, name, 0, 0, name.charAt(0), 0, 0));
        }
        db.deleteHighScoreById(2);
        assertEquals("c a", names(db.getTop10HighScore()));
        db.deleteHighScore();
        assertTrue(db.getTop10HighScore().isEmpty());
    }
}

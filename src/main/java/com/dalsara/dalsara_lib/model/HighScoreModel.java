/*
 * Holds one row of the result table as mutable fields. DBManager fills these fields from a cursor
 * and reads them back when inserting. Every field is a plain value with a getter and setter and no
 * validation, so callers must keep values in range.
 */
package com.dalsara.dalsara_lib.model;

public class HighScoreModel {

    /**
     * Assigned by the table's autoincrement; inserts do not send it, so it is meaningful only on
     * models that were read back.
     */
    private int id;
    private String name;
    private int type;
    private int timer;
    private int score;
    private int level;
    /**
     * Persisted in the _language column, not in a column of its own name.
     */
    private int operation;

    /**
     * Starts with an empty name rather than null and all numbers at 0, so getName stays non-null
     * unless setName(null) is called.
     */
    public HighScoreModel() {
        this(0, "", 0, 0, 0, 0, 0);
    }

    public HighScoreModel(int id, String name, int type, int timer, int score, int level, int operation) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.timer = timer;
        this.score = score;
        this.level = level;
        this.operation = operation;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getTimer() {
        return timer;
    }

    public void setTimer(int timer) {
        this.timer = timer;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    /**
     * The name is wrapped in single quotes, so an empty name prints as '' and stays
     * distinguishable from a missing field.
     */
    @Override
    public String toString() {
        return "HighScoreModel{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", timer=" + timer +
                ", score=" + score +
                ", level=" + level +
                ", operation=" + operation +
                '}';
    }
}

package com.ixvavel.sixninexiu.im.db;

/**
 * A column of a table, for where conditions.
 */
public class Property {

    public final String columnName;

    public Property(String columnName) {
        this.columnName = columnName;
    }

    /** column = value, with the value bound as a parameter. */
    public WhereCondition eq(Object value) {
        return new WhereCondition(columnName + " = ?", String.valueOf(value));
    }

    public static class WhereCondition {
        final String clause;
        final String arg;

        WhereCondition(String clause, String arg) {
            this.clause = clause;
            this.arg = arg;
        }
    }
}

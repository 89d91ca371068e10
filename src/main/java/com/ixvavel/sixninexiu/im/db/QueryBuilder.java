/*
 * Collects where conditions for one DAO and runs them when list or unique is called; the
 * conditions stay in the builder, so calling list again reruns the same query.
 */
package com.ixvavel.sixninexiu.im.db;

import java.util.ArrayList;
import java.util.List;

/**
 * A query with "and"-joined conditions; build() returns the same object.
 */
public class QueryBuilder<T> {

    private final AbstractDao<T> dao;
    private final List<Property.WhereCondition> conditions = new ArrayList<>();

    QueryBuilder(AbstractDao<T> dao) {
        this.dao = dao;
    }

    public QueryBuilder<T> where(Property.WhereCondition condition) {
        conditions.add(condition);
        return this;
    }

    public QueryBuilder<T> build() {
        return this;
    }

    public List<T> list() {
        if (conditions.isEmpty()) {
            return dao.query(null, null);
        }
        StringBuilder selection = new StringBuilder();
        String[] args = new String[conditions.size()];
        // Each clause holds one placeholder, so args line up by index:
        // where(ParentId.eq("7")).where(RemindType.eq(2)) gives "PARENT_ID = ? AND REMIND_TYPE =
        // ?" with {"7", "2"}.
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                selection.append(" AND ");
            }
            selection.append(conditions.get(i).clause);
            args[i] = conditions.get(i).arg;
        }
        return dao.query(selection.toString(), args);
    }

    /** The only match, or null. */
    public T unique() {
        List<T> list = list();
        // If several rows match, the first one read is returned.
        return list.isEmpty() ? null : list.get(0);
    }
}

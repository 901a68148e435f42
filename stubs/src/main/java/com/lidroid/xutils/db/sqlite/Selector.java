// Stand-in for xUtils 2 (not served by any registry): a query on one stored class, built from
// column conditions joined with AND. "==" means SQL "="; values are bound as parameters.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class Selector {

    private final Class<?> entityType;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> args = new ArrayList<Object>();

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String columnName, String op, Object value) {
        where.setLength(0);
        args.clear();
        appendCondition(columnName, op, value);
        return this;
    }

    public Selector and(String columnName, String op, Object value) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        appendCondition(columnName, op, value);
        return this;
    }

    private void appendCondition(String columnName, String op, Object value) {
        String sqlOp = "==".equals(op) ? "=" : op;
        if (value == null) {
            where.append('"').append(columnName).append('"')
                    .append("=".equals(sqlOp) ? " IS NULL" : " IS NOT NULL");
            return;
        }
        where.append('"').append(columnName).append("\" ").append(sqlOp).append(" ?");
        args.add(value);
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** The WHERE clause without the keyword, or "" when there is no condition. */
    public String getWhere() {
        return where.toString();
    }

    public String[] getArgs() {
        String[] result = new String[args.size()];
        for (int i = 0; i < result.length; i++) {
            Object value = args.get(i);
            if (value instanceof Boolean) {
                value = ((Boolean) value) ? 1 : 0;
            } else if (value instanceof java.util.Date) {
                value = ((java.util.Date) value).getTime();
            }
            result[i] = String.valueOf(value);
        }
        return result;
    }
}

// Stand-in for xUtils 2 (not served by any registry): stores objects in an SQLite database of
// the app. Each class gets a table named after it ('.' -> '_'), one column per plain field
// (numbers, booleans, String, Date); the @Id field (or a field named "id"/"_id") is the primary
// key, auto-incremented when it is an int or long. All values go in as SQL parameters.
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

public class DbUtils {

    private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();

    private final SQLiteDatabase database;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    public static synchronized DbUtils create(Context context, String dbName) {
        DbUtils dbUtils = INSTANCES.get(dbName);
        if (dbUtils == null) {
            SQLiteDatabase db = context.getApplicationContext()
                    .openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
            dbUtils = new DbUtils(db);
            INSTANCES.put(dbName, dbUtils);
        }
        return dbUtils;
    }

    public synchronized void createTableIfNotExist(Class<?> entityType) throws DbException {
        Table table = Table.of(entityType);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"")
                .append(table.name).append("\" (\"").append(table.id.getName()).append("\" ");
        if (table.autoIncrement) {
            sql.append("INTEGER PRIMARY KEY AUTOINCREMENT");
        } else {
            sql.append(sqlType(table.id.getType())).append(" PRIMARY KEY");
        }
        for (Field column : table.columns) {
            if (column == table.id) {
                continue;
            }
            sql.append(", \"").append(column.getName()).append("\" ").append(sqlType(column.getType()));
        }
        sql.append(')');
        try {
            database.execSQL(sql.toString());
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public synchronized void saveOrUpdate(Object entity) throws DbException {
        Table table = Table.of(entity.getClass());
        createTableIfNotExist(entity.getClass());
        try {
            Object idValue = table.id.get(entity);
            boolean newAutoId = table.autoIncrement && (idValue == null || ((Number) idValue).longValue() == 0);
            StringBuilder names = new StringBuilder();
            StringBuilder marks = new StringBuilder();
            List<Object> args = new ArrayList<Object>();
            for (Field column : table.columns) {
                if (newAutoId && column == table.id) {
                    continue;
                }
                if (names.length() > 0) {
                    names.append(", ");
                    marks.append(", ");
                }
                names.append('"').append(column.getName()).append('"');
                marks.append('?');
                args.add(toSqlValue(column.get(entity)));
            }
            database.execSQL("INSERT OR REPLACE INTO \"" + table.name + "\" (" + names + ") VALUES (" + marks + ")",
                    args.toArray());
            if (newAutoId) {
                Cursor cursor = database.rawQuery("SELECT last_insert_rowid()", null);
                try {
                    if (cursor.moveToFirst()) {
                        setValue(entity, table.id, cursor, 0);
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T findFirst(Selector selector) throws DbException {
        Table table = Table.of(selector.getEntityType());
        if (!tableExists(table.name)) {
            return null;
        }
        String where = selector.getWhere();
        String sql = "SELECT * FROM \"" + table.name + "\"" + (where.length() > 0 ? " WHERE " + where : "") + " LIMIT 1";
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, selector.getArgs());
            if (!cursor.moveToFirst()) {
                return null;
            }
            Constructor<?> constructor = selector.getEntityType().getDeclaredConstructor();
            constructor.setAccessible(true);
            Object entity = constructor.newInstance();
            for (Field column : table.columns) {
                int index = cursor.getColumnIndex(column.getName());
                if (index >= 0) {
                    setValue(entity, column, cursor, index);
                }
            }
            return (T) entity;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private boolean tableExists(String name) {
        Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{name});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static Object toSqlValue(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1L : 0L;
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        if (value instanceof Character) {
            return String.valueOf(value);
        }
        return value;
    }

    private static void setValue(Object entity, Field field, Cursor cursor, int index) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (cursor.isNull(index)) {
            if (!type.isPrimitive()) {
                field.set(entity, null);
            }
            return;
        }
        if (type == String.class) {
            field.set(entity, cursor.getString(index));
        } else if (type == int.class || type == Integer.class) {
            field.set(entity, cursor.getInt(index));
        } else if (type == long.class || type == Long.class) {
            field.set(entity, cursor.getLong(index));
        } else if (type == double.class || type == Double.class) {
            field.set(entity, cursor.getDouble(index));
        } else if (type == float.class || type == Float.class) {
            field.set(entity, cursor.getFloat(index));
        } else if (type == short.class || type == Short.class) {
            field.set(entity, cursor.getShort(index));
        } else if (type == byte.class || type == Byte.class) {
            field.set(entity, (byte) cursor.getInt(index));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(entity, cursor.getInt(index) != 0);
        } else if (type == char.class || type == Character.class) {
            String s = cursor.getString(index);
            field.set(entity, s.length() > 0 ? s.charAt(0) : '\0');
        } else if (type == Date.class) {
            field.set(entity, new Date(cursor.getLong(index)));
        }
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return "INTEGER";
    }

    private static boolean isColumnType(Class<?> type) {
        return type.isPrimitive() || type == String.class || type == Date.class
                || type == Integer.class || type == Long.class || type == Double.class || type == Float.class
                || type == Short.class || type == Byte.class || type == Boolean.class || type == Character.class;
    }

    /** The table of one stored class. */
    private static class Table {

        private static final Map<Class<?>, Table> TABLES = new HashMap<Class<?>, Table>();

        final String name;
        final List<Field> columns = new ArrayList<Field>();
        final Field id;
        final boolean autoIncrement;

        private Table(Class<?> entityType) throws DbException {
            // The name always comes from the class here. A @Table annotation's name, which xUtils
            // 2 would use, is not read.
            name = entityType.getName().replace('.', '_');
            Field idField = null;
            Field namedId = null;
            for (Class<?> c = entityType; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    // Fields of any other type, such as byte arrays or nested entities, are
                    // skipped, whereas xUtils 2 can also store byte arrays and linked entities
                    // through its converters and foreign-key annotations.
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                            || !isColumnType(field.getType())) {
                        continue;
                    }
                    field.setAccessible(true);
                    columns.add(field);
                    if (idField == null && field.getAnnotation(Id.class) != null) {
                        idField = field;
                    }
                    if (namedId == null && ("id".equals(field.getName()) || "_id".equals(field.getName()))) {
                        namedId = field;
                    }
                }
            }
            id = idField != null ? idField : namedId;
            if (id == null) {
                throw new DbException("no id field in " + entityType.getName());
            }
            Class<?> idType = id.getType();
            // An int or long id is always auto-incremented in this stub. xUtils 2 lets a
            // @NoAutoIncrement annotation turn that off, and that annotation is not read here.
            autoIncrement = idType == int.class || idType == Integer.class || idType == long.class || idType == Long.class;
        }

        static synchronized Table of(Class<?> entityType) throws DbException {
            Table table = TABLES.get(entityType);
            if (table == null) {
                table = new Table(entityType);
                TABLES.put(entityType, table);
            }
            return table;
        }
    }
}

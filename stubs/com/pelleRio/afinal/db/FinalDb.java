/* Stand-in for the unserved aFinal FinalDb (com.pelleRio.afinal.db): stores plain entity objects in SQLite, one table per class, written from this project's calls. */
package com.pelleRio.afinal.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Entity store of the old screens. Each entity class maps to a table named after the class
 * (dots as underscores), created on first use; its non-static fields of type String, int,
 * long, boolean, float or double (or their boxes) are the columns. A numeric field "id" is the
 * autoincrement primary key, assigned by the database on save.
 */
public class FinalDb {

    private static final String DB_NAME = "afinal.db";
    private static FinalDb instance;

    private final SQLiteDatabase db;
    private final Set<String> tables = new HashSet<String>();

    private FinalDb(Context context) {
        db = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public static synchronized FinalDb create(Context context) {
        if (instance == null) {
            instance = new FinalDb(context.getApplicationContext());
        }
        return instance;
    }

    public void save(Object entity) {
        Class<?> type = entity.getClass();
        String table = table(type);
        ContentValues values = new ContentValues();
        for (Field f : columns(type)) {
            if (isAutoId(f)) {
                continue;
            }
            Object v = get(f, entity);
            String name = f.getName();
            if (v == null) {
                values.putNull(name);
            } else if (v instanceof String) {
                values.put(name, (String) v);
            } else if (v instanceof Integer) {
                values.put(name, (Integer) v);
            } else if (v instanceof Long) {
                values.put(name, (Long) v);
            } else if (v instanceof Boolean) {
                values.put(name, ((Boolean) v) ? 1 : 0);
            } else if (v instanceof Float) {
                values.put(name, (Float) v);
            } else {
                values.put(name, (Double) v);
            }
        }
        db.insertOrThrow(quote(table), null, values);
    }

    public <T> List<T> findAll(Class<T> type) {
        String table = table(type);
        List<Field> fields = columns(type);
        List<T> list = new ArrayList<T>();
        Cursor c = db.query(quote(table), null, null, null, null, null, null);
        try {
            while (c.moveToNext()) {
                T entity = newInstance(type);
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0 && !c.isNull(i)) {
                        set(f, entity, c, i);
                    }
                }
                list.add(entity);
            }
        } finally {
            c.close();
        }
        return list;
    }

    public void deleteById(Class<?> type, Object id) {
        String table = table(type);
        db.delete(quote(table), "\"id\" = ?", new String[] {String.valueOf(id)});
    }

    /** Returns the table name of type, creating the table if this is its first use. */
    private String table(Class<?> type) {
        String name = type.getName().replace('.', '_');
        synchronized (tables) {
            if (tables.add(name)) {
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name)).append(" (");
                String sep = "";
                for (Field f : columns(type)) {
                    sql.append(sep).append(quote(f.getName())).append(' ').append(sqlType(f.getType()));
                    if (f.getName().equals("id")) {
                        sql.append(isAutoId(f) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                    }
                    sep = ", ";
                }
                db.execSQL(sql.append(')').toString());
            }
        }
        return name;
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || sqlType(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    /**
     * Only String, int, long, boolean, float and double fields and their boxes become columns in
     * this stub, so any other field, such as a java.util.Date, is never stored or read back;
     * aFinal also maps date fields to columns.
     */
    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        return null;
    }

    private static boolean isAutoId(Field f) {
        return f.getName().equals("id") && sqlType(f.getType()).equals("INTEGER");
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    private static Object get(Field f, Object entity) {
        try {
            return f.get(entity);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void set(Field f, Object entity, Cursor c, int i) {
        Class<?> t = f.getType();
        Object v;
        if (t == String.class) {
            v = c.getString(i);
        } else if (t == int.class || t == Integer.class) {
            v = c.getInt(i);
        } else if (t == long.class || t == Long.class) {
            v = c.getLong(i);
        } else if (t == boolean.class || t == Boolean.class) {
            v = c.getInt(i) != 0;
        } else if (t == float.class || t == Float.class) {
            v = c.getFloat(i);
        } else {
            v = c.getDouble(i);
        }
        try {
            f.set(entity, v);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static <T> T newInstance(Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Cannot create " + type.getName(), e);
        }
    }
}

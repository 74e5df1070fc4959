// Stand-in for afinal's net.tsz.afinal.FinalDb (the SQLite ORM behind the code's obfuscated a.a.a.a_2, in the
// modified build the app used: unique keys, saveOrUpdate, hasRecord). Stores and reads the public fields of
// entity classes in a real SQLite file; the tables are created on first use; values always go in as parameters
// (the where / order-by texts the callers pass are used as given).
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import net.tsz.afinal.db.sqlite.DbModel;
import net.tsz.afinal.db.table.TableInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FinalDb {

    public interface DbUpdateListener {
        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    private final SQLiteDatabase db;
    private final Set<String> checkedTables = new HashSet<String>();
    private final Map<Class<?>, String[]> uniqueKeys = new HashMap<Class<?>, String[]>();

    private FinalDb(SQLiteDatabase db) {
        this.db = db;
    }

    /** An empty targetDirectory keeps the file in the app's database folder. */
    public static FinalDb create(Context context, String targetDirectory, String dbName, boolean isDebug,
            int dbVersion, final DbUpdateListener listener) {
        if (!TextUtils.isEmpty(targetDirectory)) {
            File file = new File(targetDirectory, dbName);
            file.getParentFile().mkdirs();
            return new FinalDb(SQLiteDatabase.openOrCreateDatabase(file, null));
        }
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, dbName, null, dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (listener != null) {
                    listener.onUpgrade(db, oldVersion, newVersion);
                }
            }
        };
        return new FinalDb(helper.getWritableDatabase());
    }

    /** The columns that identify a row of this class for saveOrUpdate; makes the table with a unique index on them. */
    public void setUniqueKey(Class<?> clazz, String[] columns) {
        uniqueKeys.put(clazz, columns);
        String table = check(clazz).tableName;
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS " + table + "_unique ON " + table + " ("
                + TextUtils.join(", ", columns) + ")");
    }

    public void save(Object entity) {
        TableInfo t = check(entity.getClass());
        ContentValues values = toValues(t, entity);
        long rowId = db.insertOrThrow(t.tableName, null, values);
        if (t.hasIntegerId() && !values.containsKey(t.idColumn)) {
            setField(t.idField, entity, rowId);
        }
    }

    /** Updates the row with the entity's id. */
    public void update(Object entity) {
        TableInfo t = check(entity.getClass());
        if (t.idField == null) {
            throw new IllegalStateException(entity.getClass() + " has no id");
        }
        db.update(t.tableName, toValues(t, entity), t.idColumn + " = ?", new String[] { idValue(t, entity) });
    }

    /**
     * Updates the matching row, or inserts one when none matches. A null strWhere matches by the unique key set
     * with setUniqueKey, else by id.
     */
    public void saveOrUpdate(Object entity, String strWhere) {
        TableInfo t = check(entity.getClass());
        ContentValues values = toValues(t, entity);
        values.remove(t.idColumn);
        String where;
        String[] args = null;
        String[] keys = uniqueKeys.get(entity.getClass());
        if (strWhere != null) {
            where = strWhere;
        } else if (keys != null) {
            StringBuilder sb = new StringBuilder();
            args = new String[keys.length];
            for (int i = 0; i < keys.length; i++) {
                sb.append(i > 0 ? " AND " : "").append(keys[i]).append(" IS ?");
                Object v = values.get(keys[i]);
                args[i] = v == null ? null : String.valueOf(v);
            }
            where = sb.toString();
        } else if (t.idField != null && !"0".equals(idValue(t, entity))) {
            where = t.idColumn + " = ?";
            args = new String[] { idValue(t, entity) };
        } else {
            save(entity);
            return;
        }
        if (db.update(t.tableName, values, where, args) == 0) {
            save(entity);
        }
    }

    public void deleteByWhere(Class<?> clazz, String strWhere) {
        db.delete(check(clazz).tableName, TextUtils.isEmpty(strWhere) ? null : strWhere, null);
    }

    public void deleteAll(Class<?> clazz) {
        db.delete(check(clazz).tableName, null, null);
    }

    public <T> List<T> findAll(Class<T> clazz) {
        return findAllByWhere(clazz, null, null);
    }

    public <T> List<T> findAll(Class<T> clazz, String orderBy) {
        return findAllByWhere(clazz, null, orderBy);
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
        return findAllByWhere(clazz, strWhere, null);
    }

    /** orderBy is put after ORDER BY as given, so it may end in "LIMIT n OFFSET m". */
    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere, String orderBy) {
        TableInfo t = check(clazz);
        String sql = "SELECT * FROM " + t.tableName + (TextUtils.isEmpty(strWhere) ? "" : " WHERE " + strWhere)
                + (TextUtils.isEmpty(orderBy) ? "" : " ORDER BY " + orderBy);
        List<T> list = new ArrayList<T>();
        Cursor c = db.rawQuery(sql, null);
        try {
            while (c.moveToNext()) {
                list.add(fromCursor(t, clazz, c));
            }
        } finally {
            c.close();
        }
        return list;
    }

    public boolean hasRecord(Class<?> clazz, String strWhere) {
        TableInfo t = check(clazz);
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + t.tableName
                + (TextUtils.isEmpty(strWhere) ? "" : " WHERE " + strWhere), null);
        try {
            return c.moveToFirst() && c.getLong(0) > 0;
        } finally {
            c.close();
        }
    }

    /** The first row of the query, or null when it has none. */
    public DbModel findDbModelBySQL(String sql) {
        Cursor c = db.rawQuery(sql, null);
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            DbModel model = new DbModel();
            for (int i = 0; i < c.getColumnCount(); i++) {
                model.set(c.getColumnName(i), c.getString(i));
            }
            return model;
        } finally {
            c.close();
        }
    }

    private TableInfo check(Class<?> clazz) {
        TableInfo t = TableInfo.get(clazz);
        if (checkedTables.add(t.tableName)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(t.tableName).append(" (");
            if (t.idField != null) {
                sql.append(t.idColumn).append(t.hasIntegerId() ? " INTEGER PRIMARY KEY AUTOINCREMENT" : " TEXT PRIMARY KEY");
            }
            for (Field f : t.columns) {
                sql.append(sql.charAt(sql.length() - 1) == '(' ? "" : ", ").append(f.getName()).append(' ')
                        .append(TableInfo.sqlType(f.getType()));
            }
            db.execSQL(sql.append(')').toString());
        }
        return t;
    }

    private static ContentValues toValues(TableInfo t, Object entity) {
        ContentValues values = new ContentValues();
        if (t.idField != null && !(t.hasIntegerId() && "0".equals(idValue(t, entity)))) {
            values.put(t.idColumn, idValue(t, entity));
        }
        for (Field f : t.columns) {
            Object v = get(f, entity);
            String name = f.getName();
            if (v == null) {
                values.putNull(name);
            } else if (v instanceof Boolean) {
                values.put(name, (Boolean) v ? 1 : 0);
            } else if (v instanceof Date) {
                values.put(name, ((Date) v).getTime());
            } else if (v instanceof Double || v instanceof Float) {
                values.put(name, ((Number) v).doubleValue());
            } else if (v instanceof Number) {
                values.put(name, ((Number) v).longValue());
            } else {
                values.put(name, String.valueOf(v));
            }
        }
        return values;
    }

    private static <T> T fromCursor(TableInfo t, Class<T> clazz, Cursor c) {
        try {
            java.lang.reflect.Constructor<T> ctor = clazz.getDeclaredConstructor();
            ctor.setAccessible(true);
            T entity = ctor.newInstance();
            if (t.idField != null) {
                read(t.idField, entity, c, c.getColumnIndex(t.idColumn));
            }
            for (Field f : t.columns) {
                read(f, entity, c, c.getColumnIndex(f.getName()));
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void read(Field f, Object entity, Cursor c, int i) throws IllegalAccessException {
        if (i < 0 || c.isNull(i)) {
            return;
        }
        Class<?> type = f.getType();
        if (type == String.class) {
            f.set(entity, c.getString(i));
        } else if (type == int.class || type == Integer.class) {
            f.set(entity, c.getInt(i));
        } else if (type == long.class || type == Long.class) {
            f.set(entity, c.getLong(i));
        } else if (type == short.class || type == Short.class) {
            f.set(entity, c.getShort(i));
        } else if (type == byte.class || type == Byte.class) {
            f.set(entity, (byte) c.getInt(i));
        } else if (type == boolean.class || type == Boolean.class) {
            f.set(entity, c.getInt(i) != 0);
        } else if (type == double.class || type == Double.class) {
            f.set(entity, c.getDouble(i));
        } else if (type == float.class || type == Float.class) {
            f.set(entity, c.getFloat(i));
        } else if (type == char.class || type == Character.class) {
            String s = c.getString(i);
            f.set(entity, s.length() > 0 ? s.charAt(0) : '\0');
        } else if (type == Date.class) {
            f.set(entity, new Date(c.getLong(i)));
        }
    }

    private static Object get(Field f, Object entity) {
        try {
            return f.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String idValue(TableInfo t, Object entity) {
        Object v = get(t.idField, entity);
        return v == null ? "0" : String.valueOf(v);
    }

    private static void setField(Field f, Object entity, long value) {
        try {
            if (f.getType() == int.class || f.getType() == Integer.class) {
                f.set(entity, (int) value);
            } else {
                f.set(entity, value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}

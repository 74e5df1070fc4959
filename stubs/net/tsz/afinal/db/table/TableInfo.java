// Stand-in for afinal's net.tsz.afinal.db.table.TableInfo (the code's obfuscated a.a.a.b.b.f): what an entity
// class maps to (table name, id column, stored fields), read from its annotations and cached per class.
package net.tsz.afinal.db.table;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TableInfo {
    private static final Map<Class<?>, TableInfo> CACHE = new HashMap<Class<?>, TableInfo>();

    public final String tableName;
    /** The primary-key field, or null when the class has none. */
    public final Field idField;
    public final String idColumn;
    /** Stored fields other than the id; the column is the field name. */
    public final List<Field> columns = new ArrayList<Field>();

    private TableInfo(Class<?> clazz) {
        Table table = clazz.getAnnotation(Table.class);
        tableName = table != null ? table.name() : clazz.getName().replace('.', '_');
        Field id = null;
        String idCol = null;
        for (Field f : clazz.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || f.isAnnotationPresent(Transient.class)
                    || !isStorable(f.getType())) {
                continue;
            }
            f.setAccessible(true);
            Id ann = f.getAnnotation(Id.class);
            if (ann != null) {
                id = f;
                idCol = ann.column().length() > 0 ? ann.column() : f.getName();
            } else {
                columns.add(f);
            }
        }
        if (id == null) {
            for (Field f : columns) {
                if (f.getName().equals("id") || f.getName().equals("_id")) {
                    id = f;
                    idCol = f.getName();
                }
            }
            columns.remove(id);
        }
        idField = id;
        idColumn = idCol;
    }

    public static synchronized TableInfo get(Class<?> clazz) {
        TableInfo info = CACHE.get(clazz);
        if (info == null) {
            info = new TableInfo(clazz);
            CACHE.put(clazz, info);
        }
        return info;
    }

    /** Drops the cached mappings; they are read again from the classes on next use. */
    public static synchronized void reset() {
        CACHE.clear();
    }

    public boolean hasIntegerId() {
        Class<?> t = idField == null ? null : idField.getType();
        return t == int.class || t == long.class || t == Integer.class || t == Long.class;
    }

    static boolean isStorable(Class<?> t) {
        return t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t) || t == Boolean.class
                || t == Character.class || t == java.util.Date.class;
    }

    public static String sqlType(Class<?> t) {
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        return "INTEGER";
    }
}

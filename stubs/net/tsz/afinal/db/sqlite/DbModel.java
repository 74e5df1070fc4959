// Stand-in for afinal's net.tsz.afinal.db.sqlite.DbModel (the code's obfuscated a.a.a.b.a.b_2): one result row of
// a raw query, by column name.
package net.tsz.afinal.db.sqlite;

import java.util.HashMap;

public class DbModel {
    private final HashMap<String, String> values = new HashMap<String, String>();

    public void set(String column, String value) {
        values.put(column, value);
    }

    public String getString(String column) {
        return values.get(column);
    }

    public int getInt(String column) {
        String v = values.get(column);
        return v == null ? 0 : Integer.parseInt(v);
    }
}

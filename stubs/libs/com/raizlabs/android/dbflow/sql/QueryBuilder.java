// Stand-in for DBFlow (com.raizlabs.android.dbflow, 4.x API): rows are stored in Android SQLite
// through the app's hand-kept <Model>_Table adapters.
package com.raizlabs.android.dbflow.sql;

/**
 * SQL text helpers.
 */
public class QueryBuilder {

    /**
     * Backtick-quotes a name unless it is already quoted: {@code id} gives {@code `id`}.
     */
    public static String quoteIfNeeded(String name) {
        if (name != null && !(name.length() > 1 && name.startsWith("`") && name.endsWith("`"))) {
            return "`" + name + "`";
        }
        return name;
    }
}

// Stand-in for DBFlow (com.raizlabs.android.dbflow, 4.x API): rows are stored in Android SQLite
// through the app's hand-kept <Model>_Table adapters.
package com.raizlabs.android.dbflow.sql.language.property;

/**
 * A column of a table.
 */
public interface IProperty {

    /**
     * The column name as used in SQL (backtick-quoted).
     */
    String getQuery();
}

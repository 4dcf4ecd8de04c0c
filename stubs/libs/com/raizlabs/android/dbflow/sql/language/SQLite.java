// Stand-in for DBFlow (com.raizlabs.android.dbflow, 4.x API): rows are stored in Android SQLite
// through the app's hand-kept <Model>_Table adapters.
package com.raizlabs.android.dbflow.sql.language;

/**
 * Start of a query: {@code SQLite.select().from(Model.class).where(...).queryList()}.
 */
public class SQLite {

    /**
     * SELECT * (all columns of the model's table).
     */
    public static Select select() {
        return new Select(false);
    }

    /**
     * SELECT COUNT(*).
     */
    public static Select selectCountOf() {
        return new Select(true);
    }
}

// Stand-in for DBFlow (com.raizlabs.android.dbflow, 4.x API): rows are stored in Android SQLite
// through the app's hand-kept <Model>_Table adapters.
package com.raizlabs.android.dbflow.sql.language;

/**
 * SELECT part of a query.
 */
public class Select {

    private final boolean count;

    Select(boolean count) {
        this.count = count;
    }

    public <TModel> From<TModel> from(Class<TModel> table) {
        return new From<>(this, table);
    }

    boolean isCount() {
        return count;
    }

    String getQuery() {
        return count ? "SELECT COUNT(*)" : "SELECT *";
    }
}

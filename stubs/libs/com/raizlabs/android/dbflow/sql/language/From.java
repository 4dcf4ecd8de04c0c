// Stand-in for DBFlow (com.raizlabs.android.dbflow, 4.x API): rows are stored in Android SQLite
// through the app's hand-kept <Model>_Table adapters.
package com.raizlabs.android.dbflow.sql.language;

/**
 * FROM part of a query: the table of a model class.
 */
public class From<TModel> {

    private final Select select;
    private final Class<TModel> table;

    From(Select select, Class<TModel> table) {
        this.select = select;
        this.table = table;
    }

    /**
     * WHERE all the given conditions hold (joined with AND); none gives no WHERE clause.
     */
    public Where<TModel> where(SQLOperator... conditions) {
        return new Where<>(select, table, conditions);
    }
}

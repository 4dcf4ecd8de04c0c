// Stand-in for DBFlow (com.raizlabs.android.dbflow, 4.x API): rows are stored in Android SQLite
// through the app's hand-kept <Model>_Table adapters.
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.SQLiteType;

import java.util.ArrayList;
import java.util.List;

/**
 * Migration that alters the table of one model. Subclasses queue their changes in
 * {@link #onPreMigrate()}.
 */
public class AlterTableMigration<TModel> {

    private final Class<TModel> table;
    private final List<String> columnDefinitions = new ArrayList<>();

    public AlterTableMigration(Class<TModel> table) {
        this.table = table;
    }

    public void onPreMigrate() {
    }

    /**
     * Queues {@code ADD COLUMN `columnName` sqLiteType} for the table.
     */
    public AlterTableMigration<TModel> addColumn(SQLiteType sqLiteType, String columnName) {
        columnDefinitions.add(QueryBuilder.quoteIfNeeded(columnName) + " " + sqLiteType.name());
        return this;
    }
}

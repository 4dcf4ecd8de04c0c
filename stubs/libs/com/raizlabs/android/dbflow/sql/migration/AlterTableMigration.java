// Stand-in for DBFlow (com.raizlabs.android.dbflow, 4.x API): rows are stored in Android SQLite
// through the app's hand-kept <Model>_Table adapters.
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.sql.SQLiteType;

/**
 * Migration that alters the table of one model. The stand-in creates each table with all the
 * columns of its _Table adapter, so there is nothing to alter: addColumn changes nothing.
 */
public class AlterTableMigration<TModel> {

    public AlterTableMigration(Class<TModel> table) {
    }

    public void onPreMigrate() {
    }

    public AlterTableMigration<TModel> addColumn(SQLiteType sqLiteType, String columnName) {
        return this;
    }
}

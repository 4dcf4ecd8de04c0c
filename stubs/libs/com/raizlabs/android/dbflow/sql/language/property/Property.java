// Stand-in for DBFlow (com.raizlabs.android.dbflow, 4.x API): rows are stored in Android SQLite
// through the app's hand-kept <Model>_Table adapters.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

/**
 * A typed column of a model's table, used to build conditions.
 */
public class Property<T> implements IProperty {

    private final Class<?> table;
    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = columnName;
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    /**
     * {@code column = value}.
     */
    public Operator<T> is(T value) {
        return new Operator<>(this, value);
    }

    /**
     * Same as {@link #is(Object)}.
     */
    public Operator<T> eq(T value) {
        return is(value);
    }
}

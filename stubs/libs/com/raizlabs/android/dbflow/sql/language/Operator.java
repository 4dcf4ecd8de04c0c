// Stand-in for DBFlow (com.raizlabs.android.dbflow, 4.x API): rows are stored in Android SQLite
// through the app's hand-kept <Model>_Table adapters.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.List;

/**
 * {@code column = value}, the value passed as a parameter (booleans as 1/0); a null value gives
 * {@code column IS NULL}.
 */
public class Operator<T> implements SQLOperator {

    private final IProperty property;
    private final T value;

    public Operator(IProperty property, T value) {
        this.property = property;
        this.value = value;
    }

    @Override
    public String getConditionQuery(List<String> args) {
        if (value == null) {
            return property.getQuery() + " IS NULL";
        }
        if (value instanceof Boolean) {
            args.add((Boolean) value ? "1" : "0");
        } else {
            args.add(String.valueOf(value));
        }
        return property.getQuery() + "=?";
    }
}

// Stand-in for DBFlow (com.raizlabs.android.dbflow, 4.x API): rows are stored in Android SQLite
// through the app's hand-kept <Model>_Table adapters.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * A condition of a WHERE clause.
 */
public interface SQLOperator {

    /**
     * The condition as SQL with {@code ?} placeholders, adding their values to {@code args} in
     * order; "" when there is no condition.
     */
    String getConditionQuery(List<String> args);
}

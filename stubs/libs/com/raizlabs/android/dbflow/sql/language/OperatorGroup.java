// Stand-in for DBFlow (com.raizlabs.android.dbflow, 4.x API): rows are stored in Android SQLite
// through the app's hand-kept <Model>_Table adapters.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/**
 * Conditions joined with AND, in parentheses; an empty group is no condition.
 */
public class OperatorGroup implements SQLOperator {

    private final List<SQLOperator> conditions = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public OperatorGroup and(SQLOperator condition) {
        conditions.add(condition);
        return this;
    }

    @Override
    public String getConditionQuery(List<String> args) {
        StringBuilder query = new StringBuilder();
        for (SQLOperator condition : conditions) {
            String part = condition.getConditionQuery(args);
            if (part.length() > 0) {
                if (query.length() > 0) {
                    query.append(" AND ");
                }
                query.append(part);
            }
        }
        return query.length() > 0 ? "(" + query + ")" : "";
    }
}

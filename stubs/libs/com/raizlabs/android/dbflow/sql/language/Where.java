// Stand-in for DBFlow (com.raizlabs.android.dbflow, 4.x API): rows are stored in Android SQLite
// through the app's hand-kept <Model>_Table adapters.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * A complete query, run on the model's database (or on a given one for {@link #hasData}).
 * Condition values go as SQL parameters.
 */
public class Where<TModel> {

    private final Select select;
    private final Class<TModel> table;
    private final OperatorGroup conditions = OperatorGroup.clause();

    Where(Select select, Class<TModel> table, SQLOperator[] conditions) {
        this.select = select;
        this.table = table;
        for (SQLOperator condition : conditions) {
            this.conditions.and(condition);
        }
    }

    /**
     * The first matching row as a model, or null.
     */
    public TModel querySingle() {
        ModelAdapter<TModel> adapter = FlowManager.getModelAdapter(table);
        List<String> args = new ArrayList<>();
        String query = buildQuery(adapter, args) + " LIMIT 1";
        FlowCursor cursor = adapter.getDatabaseDefinition().getWritableDatabase()
                .rawQuery(query, args.toArray(new String[0]));
        try {
            if (cursor.moveToFirst()) {
                TModel model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                return model;
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * All matching rows as models (empty list when none).
     */
    public List<TModel> queryList() {
        ModelAdapter<TModel> adapter = FlowManager.getModelAdapter(table);
        List<String> args = new ArrayList<>();
        String query = buildQuery(adapter, args);
        FlowCursor cursor = adapter.getDatabaseDefinition().getWritableDatabase()
                .rawQuery(query, args.toArray(new String[0]));
        List<TModel> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                TModel model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Whether the query finds anything on {@code wrapper}: for SELECT COUNT(*) a count above 0,
     * otherwise at least one row.
     */
    public boolean hasData(DatabaseWrapper wrapper) {
        ModelAdapter<TModel> adapter = FlowManager.getModelAdapter(table);
        List<String> args = new ArrayList<>();
        String query = buildQuery(adapter, args);
        FlowCursor cursor = wrapper.rawQuery(query, args.toArray(new String[0]));
        try {
            if (!cursor.moveToFirst()) {
                return false;
            }
            return !select.isCount() || cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private String buildQuery(ModelAdapter<TModel> adapter, List<String> args) {
        StringBuilder query = new StringBuilder(select.getQuery())
                .append(" FROM ").append(adapter.getTableName());
        String condition = conditions.getConditionQuery(args);
        if (condition.length() > 0) {
            query.append(" WHERE ").append(condition);
        }
        return query.toString();
    }
}

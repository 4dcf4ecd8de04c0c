// Stand-in for DBFlow (com.raizlabs.android.dbflow, 4.x API): rows are stored in Android SQLite
// through the app's hand-kept <Model>_Table adapters.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Base class of a model that writes itself through its table adapter.
 */
public class BaseModel {

    /**
     * INSERTs this model as a new row; returns the new row id, or -1 on failure.
     */
    public long insert() {
        return getModelAdapter().insert(this);
    }

    /**
     * UPDATEs the row with this model's primary key; true if a row changed.
     */
    public boolean update() {
        return getModelAdapter().update(this);
    }

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> getModelAdapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }
}

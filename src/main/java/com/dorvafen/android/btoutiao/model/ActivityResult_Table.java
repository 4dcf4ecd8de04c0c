/*
 * DBFlow ModelAdapter mapping ActivityResult to the SQLite table `ActivityResult`, which has 16
 * columns keyed by the text column `id`. The static Property fields are typed column references
 * for building queries. The bind methods copy model fields into ContentValues or prepared
 * statements, and loadFromCursor copies a row back. Column order is shared by
 * ALL_COLUMN_PROPERTIES, the placeholder positions in the bind methods and the INSERT, UPDATE and
 * CREATE strings. Adding or moving a column means changing all of them together. The boolean
 * dialogShow is stored as an INTEGER 1 or 0.
 */
package com.dorvafen.android.btoutiao.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class ActivityResult_Table extends ModelAdapter<ActivityResult> {
    /**
     * Primary key. It fills the WHERE of the update and delete statements and the clause from
     * getPrimaryConditionClause.
     */
    public static final Property<String> id = new Property<>(ActivityResult.class, "id");

    public static final Property<String> activityName = new Property<>(ActivityResult.class, "activityName");

    /**
     * Integer and Long properties map to INTEGER columns and are bound with bindLong.
     */
    public static final Property<Integer> linkType = new Property<>(ActivityResult.class, "linkType");

    public static final Property<String> link = new Property<>(ActivityResult.class, "link");

    public static final Property<String> linkVice = new Property<>(ActivityResult.class, "linkVice");

    public static final Property<Integer> openStatus = new Property<>(ActivityResult.class, "openStatus");

    public static final Property<String> activityImage = new Property<>(ActivityResult.class, "activityImage");

    public static final Property<Integer> popType = new Property<>(ActivityResult.class, "popType");

    public static final Property<String> popTimes = new Property<>(ActivityResult.class, "popTimes");

    public static final Property<Long> beginTime = new Property<>(ActivityResult.class, "beginTime");

    public static final Property<Integer> endTimeSetStatus = new Property<>(ActivityResult.class, "endTimeSetStatus");

    public static final Property<Long> endTime = new Property<>(ActivityResult.class, "endTime");

    public static final Property<Long> createTime = new Property<>(ActivityResult.class, "createTime");

    public static final Property<Long> updateTime = new Property<>(ActivityResult.class, "updateTime");

    public static final Property<Integer> delTag = new Property<>(ActivityResult.class, "delTag");

    /**
     * Boolean in the model but INTEGER in the table: written as 1 or 0, read back through
     * cursor.getBoolean.
     */
    public static final Property<Boolean> dialogShow = new Property<>(ActivityResult.class, "dialogShow");

    /**
     * Listed in table order, which must match the INSERT column list and bind positions 1 to 16.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, activityName, linkType, link, linkVice, openStatus, activityImage, popType, popTimes, beginTime, endTimeSetStatus, endTime, createTime, updateTime, delTag, dialogShow};

    public ActivityResult_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<ActivityResult> getModelClass() {
        return ActivityResult.class;
    }

    @Override
    public final String getTableName() {
        return "`ActivityResult`";
    }

    @Override
    public final ActivityResult newInstance() {
        return new ActivityResult();
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so "popType" and "`popType`" both reach
        // the "`popType`" case. Any name not in this table throws.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":
                return id;
            case "`activityName`":
                return activityName;
            case "`linkType`":
                return linkType;
            case "`link`":
                return link;
            case "`linkVice`":
                return linkVice;
            case "`openStatus`":
                return openStatus;
            case "`activityImage`":
                return activityImage;
            case "`popType`":
                return popType;
            case "`popTimes`":
                return popTimes;
            case "`beginTime`":
                return beginTime;
            case "`endTimeSetStatus`":
                return endTimeSetStatus;
            case "`endTime`":
                return endTime;
            case "`createTime`":
                return createTime;
            case "`updateTime`":
                return updateTime;
            case "`delTag`":
                return delTag;
            case "`dialogShow`":
                return dialogShow;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, ActivityResult model) {
        values.put("`id`", model.getId());
        values.put("`activityName`", model.getActivityName());
        values.put("`linkType`", model.getLinkType());
        values.put("`link`", model.getLink());
        values.put("`linkVice`", model.getLinkVice());
        values.put("`openStatus`", model.getOpenStatus());
        values.put("`activityImage`", model.getActivityImage());
        values.put("`popType`", model.getPopType());
        values.put("`popTimes`", model.getPopTimes());
        values.put("`beginTime`", model.getBeginTime());
        values.put("`endTimeSetStatus`", model.getEndTimeSetStatus());
        values.put("`endTime`", model.getEndTime());
        values.put("`createTime`", model.getCreateTime());
        values.put("`updateTime`", model.getUpdateTime());
        values.put("`delTag`", model.getDelTag());
        values.put("`dialogShow`", model.isDialogShow() ? 1 : 0);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ActivityResult model, int start) {
        statement.bindStringOrNull(start + 1, model.getId());
        statement.bindStringOrNull(start + 2, model.getActivityName());
        statement.bindLong(start + 3, (long) model.getLinkType());
        statement.bindStringOrNull(start + 4, model.getLink());
        statement.bindStringOrNull(start + 5, model.getLinkVice());
        statement.bindLong(start + 6, (long) model.getOpenStatus());
        statement.bindStringOrNull(start + 7, model.getActivityImage());
        statement.bindLong(start + 8, (long) model.getPopType());
        statement.bindStringOrNull(start + 9, model.getPopTimes());
        statement.bindLong(start + 10, model.getBeginTime());
        statement.bindLong(start + 11, (long) model.getEndTimeSetStatus());
        statement.bindLong(start + 12, model.getEndTime());
        statement.bindLong(start + 13, model.getCreateTime());
        statement.bindLong(start + 14, model.getUpdateTime());
        statement.bindLong(start + 15, (long) model.getDelTag());
        statement.bindLong(start + 16, model.isDialogShow() ? 1 : 0);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, ActivityResult model) {
        statement.bindStringOrNull(1, model.getId());
        statement.bindStringOrNull(2, model.getActivityName());
        statement.bindLong(3, (long) model.getLinkType());
        statement.bindStringOrNull(4, model.getLink());
        statement.bindStringOrNull(5, model.getLinkVice());
        statement.bindLong(6, (long) model.getOpenStatus());
        statement.bindStringOrNull(7, model.getActivityImage());
        statement.bindLong(8, (long) model.getPopType());
        statement.bindStringOrNull(9, model.getPopTimes());
        statement.bindLong(10, model.getBeginTime());
        statement.bindLong(11, (long) model.getEndTimeSetStatus());
        statement.bindLong(12, model.getEndTime());
        statement.bindLong(13, model.getCreateTime());
        statement.bindLong(14, model.getUpdateTime());
        statement.bindLong(15, (long) model.getDelTag());
        statement.bindLong(16, model.isDialogShow() ? 1 : 0);
        statement.bindStringOrNull(17, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, ActivityResult model) {
        // Only the key is bound, matching the single placeholder in getDeleteStatementQuery.
        statement.bindStringOrNull(1, model.getId());
    }

    @Override
    public final String getCompiledStatementQuery() {
        // 16 placeholders, in the same column order as bindToInsertStatement.
        return "INSERT INTO `ActivityResult`(`id`,`activityName`,`linkType`,`link`,`linkVice`,`openStatus`,`activityImage`,`popType`,`popTimes`,`beginTime`,`endTimeSetStatus`,`endTime`,`createTime`,`updateTime`,`delTag`,`dialogShow`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `ActivityResult` SET `id`=?,`activityName`=?,`linkType`=?,`link`=?,`linkVice`=?,`openStatus`=?,`activityImage`=?,`popType`=?,`popTimes`=?,`beginTime`=?,`endTimeSetStatus`=?,`endTime`=?,`createTime`=?,`updateTime`=?,`delTag`=?,`dialogShow`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ActivityResult` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes this a no-op on an existing table. A changed column list does not
        // alter a table that is already there.
        return "CREATE TABLE IF NOT EXISTS `ActivityResult`(`id` TEXT, `activityName` TEXT, `linkType` INTEGER, `link` TEXT, `linkVice` TEXT, `openStatus` INTEGER, `activityImage` TEXT, `popType` INTEGER, `popTimes` TEXT, `beginTime` INTEGER, `endTimeSetStatus` INTEGER, `endTime` INTEGER, `createTime` INTEGER, `updateTime` INTEGER, `delTag` INTEGER, `dialogShow` INTEGER, PRIMARY KEY(`id`))";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, ActivityResult model) {
        // The ...OrDefault readers fall back to a default when the column is absent or NULL, so a
        // partial cursor still yields a model.
        model.setId(cursor.getStringOrDefault("id"));
        model.setActivityName(cursor.getStringOrDefault("activityName"));
        model.setLinkType(cursor.getIntOrDefault("linkType"));
        model.setLink(cursor.getStringOrDefault("link"));
        model.setLinkVice(cursor.getStringOrDefault("linkVice"));
        model.setOpenStatus(cursor.getIntOrDefault("openStatus"));
        model.setActivityImage(cursor.getStringOrDefault("activityImage"));
        model.setPopType(cursor.getIntOrDefault("popType"));
        model.setPopTimes(cursor.getStringOrDefault("popTimes"));
        model.setBeginTime(cursor.getLongOrDefault("beginTime"));
        model.setEndTimeSetStatus(cursor.getIntOrDefault("endTimeSetStatus"));
        model.setEndTime(cursor.getLongOrDefault("endTime"));
        model.setCreateTime(cursor.getLongOrDefault("createTime"));
        model.setUpdateTime(cursor.getLongOrDefault("updateTime"));
        model.setDelTag(cursor.getIntOrDefault("delTag"));
        // dialogShow is read by hand. An index of -1 means the column is missing; that case and a
        // NULL value both give false.
        int index_dialogShow = cursor.getColumnIndex("dialogShow");
        if (index_dialogShow != -1 && !cursor.isNull(index_dialogShow)) {
            model.setDialogShow(cursor.getBoolean(index_dialogShow));
        } else {
            model.setDialogShow(false);
        }
    }

    @Override
    public final boolean exists(ActivityResult model, DatabaseWrapper wrapper) {
        // Counts rows matching the primary-key clause. True when at least one row shares the
        // model's id.
        return SQLite.selectCountOf().from(ActivityResult.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(ActivityResult model) {
        // The clause has a single condition, `id` equal to the model's id, because id is the only
        // key column.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }
}

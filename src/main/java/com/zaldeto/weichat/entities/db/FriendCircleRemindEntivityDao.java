/*
 * Maps FriendCircleRemindEntivity objects to the two-column FRIEND_CIRCLE_REMIND_ENTIVITY table
 * for greenDAO. Writes go through bindValues, which binds id and content by column position. Reads
 * go through readKey and the readEntity overloads, which take columns from a cursor starting at an
 * offset. After an insert, updateKeyAfterInsert copies the new row id into the entity, so later
 * updates and deletes find the row through getKey.
 */
package com.zaldeto.weichat.entities.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zaldeto.weichat.entities.FriendCircleRemindEntivity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FRIEND_CIRCLE_REMIND_ENTIVITY".
 */
public class FriendCircleRemindEntivityDao extends AbstractDao<FriendCircleRemindEntivity, Long> {

    public static final String TABLENAME = "FRIEND_CIRCLE_REMIND_ENTIVITY";

    public static class Properties {
        /**
         * Property ordinals 0 and 1 must match the column order in createTable and the bind and
         * cursor positions below. The true flag marks id as the primary key, which is stored in
         * column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
    }

    public FriendCircleRemindEntivityDao(DaoConfig config) {
        super(config);
    }

    public FriendCircleRemindEntivityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating over an existing table fails with an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND_CIRCLE_REMIND_ENTIVITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONTENT\" TEXT);"); // 1: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_CIRCLE_REMIND_ENTIVITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FriendCircleRemindEntivity entity) {
        // Bindings are cleared first because a null id or content is skipped rather than bound;
        // without clearing, a reused statement would keep the previous entity's value. A null id
        // leaves parameter 1 as NULL, so AUTOINCREMENT assigns the next row id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FriendCircleRemindEntivity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. It is 0 when the table is
        // read alone and higher when these columns follow another table's columns in the same row.
        // offset+0 is always _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FriendCircleRemindEntivity readEntity(Cursor cursor, int offset) {
        return new FriendCircleRemindEntivity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // content
        );
    }

    @Override
    public void readEntity(Cursor cursor, FriendCircleRemindEntivity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(FriendCircleRemindEntivity entity, long rowId) {
        // rowId is the id SQLite assigned on insert. Writing it back makes hasKey return true from
        // then on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FriendCircleRemindEntivity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FriendCircleRemindEntivity entity) {
        // Precondition: entity must not be null. getKey, by contrast, returns null for a null
        // entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

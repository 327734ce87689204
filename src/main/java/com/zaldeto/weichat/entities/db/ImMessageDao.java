/*
 * Maps ImMessage objects to rows of the IM_MESSAGE SQLite table for greenDAO's AbstractDao, with
 * the Long "_id" column as the key. The column order is fixed in several places that must stay in
 * step: the Properties ordinals 0 to 29, the column list in createTable, the bind indexes 1 to 30
 * in both bindValues overloads (one more than the ordinal, because SQL parameters start at 1), and
 * the cursor offsets in both readEntity methods (offset plus ordinal). Writes go from an entity
 * through bindValues into a prepared statement, and reads go from a cursor through readEntity back
 * into an entity. After an insert, updateKeyAfterInsert copies the generated row id onto the
 * entity. Boxed fields are left unbound when null, so they are stored as NULL. Primitive fields
 * are always bound, and their columns are declared NOT NULL.
 */
package com.zaldeto.weichat.entities.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zaldeto.weichat.entities.ImMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "IM_MESSAGE".
*/
public class ImMessageDao extends AbstractDao<ImMessage, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable. If only one of them
     * changes, queries and DDL would point at different tables.
     */
    public static final String TABLENAME = "IM_MESSAGE";

    /**
     * Properties of entity ImMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are: ordinal, Java type, field name, primary-key flag and column
         * name. Id is the only one flagged as the primary key, and it maps to the "_id" column.
         * Every ordinal must equal the column's position in createTable and its cursor offset in
         * readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Version = new Property(1, Integer.class, "version", false, "VERSION");
        public final static Property DevType = new Property(2, Integer.class, "devType", false, "DEV_TYPE");
        public final static Property GeoId = new Property(3, Integer.class, "geoId", false, "GEO_ID");
        public final static Property UserId = new Property(4, Long.class, "userId", false, "USER_ID");
        public final static Property MsgId = new Property(5, String.class, "msgId", false, "MSG_ID");
        public final static Property GroupId = new Property(6, Long.class, "groupId", false, "GROUP_ID");
        public final static Property Fromid = new Property(7, Long.class, "fromid", false, "FROMID");
        public final static Property Fromname = new Property(8, String.class, "fromname", false, "FROMNAME");
        public final static Property FromType = new Property(9, Integer.class, "fromType", false, "FROM_TYPE");
        public final static Property Destid = new Property(10, Long.class, "destid", false, "DESTID");
        public final static Property Content = new Property(11, String.class, "content", false, "CONTENT");
        public final static Property MessageType = new Property(12, Integer.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property SendTime = new Property(13, Long.class, "sendTime", false, "SEND_TIME");
        public final static Property ReceiveTime = new Property(14, Long.class, "receiveTime", false, "RECEIVE_TIME");
        public final static Property Status = new Property(15, Integer.class, "status", false, "STATUS");
        /**
         * A primitive float, so the column has no null state. It is stored as REAL NOT NULL, bound
         * with bindDouble without a null check, and read with getFloat.
         */
        public final static Property UserVoiceTime = new Property(16, float.class, "userVoiceTime", false, "USER_VOICE_TIME");
        public final static Property UserVoicePath = new Property(17, String.class, "userVoicePath", false, "USER_VOICE_PATH");
        public final static Property UserVoiceUrl = new Property(18, String.class, "userVoiceUrl", false, "USER_VOICE_URL");
        public final static Property FileUrl = new Property(19, String.class, "fileUrl", false, "FILE_URL");
        public final static Property FilePath = new Property(20, String.class, "filePath", false, "FILE_PATH");
        public final static Property ImageIconUrl = new Property(21, String.class, "imageIconUrl", false, "IMAGE_ICON_URL");
        public final static Property Uniqueness = new Property(22, String.class, "uniqueness", false, "UNIQUENESS");
        /**
         * Type and SendState are primitive ints backed by INTEGER NOT NULL columns. Unlike the
         * boxed Integer properties above, they can never be read back as null.
         */
        public final static Property Type = new Property(23, int.class, "type", false, "TYPE");
        public final static Property SendState = new Property(24, int.class, "sendState", false, "SEND_STATE");
        public final static Property Content_fy = new Property(25, String.class, "content_fy", false, "CONTENT_FY");
        /**
         * The three boolean properties are stored as INTEGER NOT NULL holding 1 or 0. They are
         * converted in bindValues and readEntity.
         */
        public final static Property IsRead = new Property(26, boolean.class, "isRead", false, "IS_READ");
        public final static Property IsPayed = new Property(27, boolean.class, "isPayed", false, "IS_PAYED");
        public final static Property Isklopen = new Property(28, boolean.class, "isklopen", false, "ISKLOPEN");
        public final static Property GroupImageUrl = new Property(29, String.class, "groupImageUrl", false, "GROUP_IMAGE_URL");
    }


    /**
     * Builds the DAO from a DaoConfig alone, without a DaoSession.
     */
    public ImMessageDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning DaoSession to AbstractDao along with the config.
     */
    public ImMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, with ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS
        // "IM_MESSAGE". That form is a no-op if the table exists, whereas the plain form makes
        // SQLite raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here has to follow the Properties ordinals exactly, because reads go by
        // position. "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with no id bound gets
        // a new id from SQLite, and ids of deleted rows are not reused. The six NOT NULL columns
        // correspond to the primitive fields, which bindValues always binds.
        db.execSQL("CREATE TABLE " + constraint + "\"IM_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VERSION\" INTEGER," + // 1: version
                "\"DEV_TYPE\" INTEGER," + // 2: devType
                "\"GEO_ID\" INTEGER," + // 3: geoId
                "\"USER_ID\" INTEGER," + // 4: userId
                "\"MSG_ID\" TEXT," + // 5: msgId
                "\"GROUP_ID\" INTEGER," + // 6: groupId
                "\"FROMID\" INTEGER," + // 7: fromid
                "\"FROMNAME\" TEXT," + // 8: fromname
                "\"FROM_TYPE\" INTEGER," + // 9: fromType
                "\"DESTID\" INTEGER," + // 10: destid
                "\"CONTENT\" TEXT," + // 11: content
                "\"MESSAGE_TYPE\" INTEGER," + // 12: messageType
                "\"SEND_TIME\" INTEGER," + // 13: sendTime
                "\"RECEIVE_TIME\" INTEGER," + // 14: receiveTime
                "\"STATUS\" INTEGER," + // 15: status
                "\"USER_VOICE_TIME\" REAL NOT NULL ," + // 16: userVoiceTime
                "\"USER_VOICE_PATH\" TEXT," + // 17: userVoicePath
                "\"USER_VOICE_URL\" TEXT," + // 18: userVoiceUrl
                "\"FILE_URL\" TEXT," + // 19: fileUrl
                "\"FILE_PATH\" TEXT," + // 20: filePath
                "\"IMAGE_ICON_URL\" TEXT," + // 21: imageIconUrl
                "\"UNIQUENESS\" TEXT," + // 22: uniqueness
                "\"TYPE\" INTEGER NOT NULL ," + // 23: type
                "\"SEND_STATE\" INTEGER NOT NULL ," + // 24: sendState
                "\"CONTENT_FY\" TEXT," + // 25: content_fy
                "\"IS_READ\" INTEGER NOT NULL ," + // 26: isRead
                "\"IS_PAYED\" INTEGER NOT NULL ," + // 27: isPayed
                "\"ISKLOPEN\" INTEGER NOT NULL ," + // 28: isklopen
                "\"GROUP_IMAGE_URL\" TEXT);"); // 29: groupImageUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "IM_MESSAGE", which succeeds even
        // when the table is absent. With false, a missing table makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IM_MESSAGE\"";
        db.execSQL(sql);
    }

    /**
     * Copies every field of the entity into a prepared statement by parameter index, where index =
     * Properties ordinal + 1. A null boxed field is skipped and its parameter stays NULL. This
     * overload and the SQLiteStatement one below must be edited together whenever a column
     * changes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ImMessage entity) {
        // Resets every parameter to NULL first. A reused statement would otherwise keep the
        // previous entity's value wherever the current entity has a null field.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL. On insert, this lets SQLite generate the key,
            // which then comes back through updateKeyAfterInsert.
            stmt.bindLong(1, id);
        }
 
        Integer version = entity.getVersion();
        if (version != null) {
            // bindLong widens the Integer to long. The same happens for every Integer column, and
            // SQLite stores both as INTEGER.
            stmt.bindLong(2, version);
        }
 
        Integer devType = entity.getDevType();
        if (devType != null) {
            stmt.bindLong(3, devType);
        }
 
        Integer geoId = entity.getGeoId();
        if (geoId != null) {
            stmt.bindLong(4, geoId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(5, userId);
        }
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(6, msgId);
        }
 
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(7, groupId);
        }
 
        Long fromid = entity.getFromid();
        if (fromid != null) {
            stmt.bindLong(8, fromid);
        }
 
        String fromname = entity.getFromname();
        if (fromname != null) {
            stmt.bindString(9, fromname);
        }
 
        Integer fromType = entity.getFromType();
        if (fromType != null) {
            stmt.bindLong(10, fromType);
        }
 
        Long destid = entity.getDestid();
        if (destid != null) {
            stmt.bindLong(11, destid);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(12, content);
        }
 
        Integer messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindLong(13, messageType);
        }
 
        Long sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindLong(14, sendTime);
        }
 
        Long receiveTime = entity.getReceiveTime();
        if (receiveTime != null) {
            stmt.bindLong(15, receiveTime);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(16, status);
        }
        // Bound unconditionally because the field is a primitive float. bindDouble widens it to
        // double, for example 2.5f is stored as 2.5.
        stmt.bindDouble(17, entity.getUserVoiceTime());
 
        String userVoicePath = entity.getUserVoicePath();
        if (userVoicePath != null) {
            stmt.bindString(18, userVoicePath);
        }
 
        String userVoiceUrl = entity.getUserVoiceUrl();
        if (userVoiceUrl != null) {
            stmt.bindString(19, userVoiceUrl);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(20, fileUrl);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(21, filePath);
        }
 
        String imageIconUrl = entity.getImageIconUrl();
        if (imageIconUrl != null) {
            stmt.bindString(22, imageIconUrl);
        }
 
        String uniqueness = entity.getUniqueness();
        if (uniqueness != null) {
            stmt.bindString(23, uniqueness);
        }
        // Type and sendState are primitive ints bound without checks, which satisfies their NOT
        // NULL columns.
        stmt.bindLong(24, entity.getType());
        stmt.bindLong(25, entity.getSendState());
 
        String content_fy = entity.getContent_fy();
        if (content_fy != null) {
            stmt.bindString(26, content_fy);
        }
        // The booleans become 1L for true and 0L for false. For example, isRead true stores 1,
        // which readEntity turns back into true through getShort != 0.
        stmt.bindLong(27, entity.getIsRead() ? 1L: 0L);
        stmt.bindLong(28, entity.getIsPayed() ? 1L: 0L);
        stmt.bindLong(29, entity.getIsklopen() ? 1L: 0L);
 
        String groupImageUrl = entity.getGroupImageUrl();
        if (groupImageUrl != null) {
            // The last column has ordinal 29, so its parameter index is 30. Adding a column after
            // it would take index 31 and ordinal 30.
            stmt.bindString(30, groupImageUrl);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. The
     * indexes and null checks must stay identical to that overload, or the two write paths would
     * store different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ImMessage entity) {
        // Clears stale parameters for the same reason as in the other overload.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(2, version);
        }
 
        Integer devType = entity.getDevType();
        if (devType != null) {
            stmt.bindLong(3, devType);
        }
 
        Integer geoId = entity.getGeoId();
        if (geoId != null) {
            stmt.bindLong(4, geoId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(5, userId);
        }
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(6, msgId);
        }
 
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(7, groupId);
        }
 
        Long fromid = entity.getFromid();
        if (fromid != null) {
            stmt.bindLong(8, fromid);
        }
 
        String fromname = entity.getFromname();
        if (fromname != null) {
            stmt.bindString(9, fromname);
        }
 
        Integer fromType = entity.getFromType();
        if (fromType != null) {
            stmt.bindLong(10, fromType);
        }
 
        Long destid = entity.getDestid();
        if (destid != null) {
            stmt.bindLong(11, destid);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(12, content);
        }
 
        Integer messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindLong(13, messageType);
        }
 
        Long sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindLong(14, sendTime);
        }
 
        Long receiveTime = entity.getReceiveTime();
        if (receiveTime != null) {
            stmt.bindLong(15, receiveTime);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(16, status);
        }
        // Unconditional, matching the REAL NOT NULL column.
        stmt.bindDouble(17, entity.getUserVoiceTime());
 
        String userVoicePath = entity.getUserVoicePath();
        if (userVoicePath != null) {
            stmt.bindString(18, userVoicePath);
        }
 
        String userVoiceUrl = entity.getUserVoiceUrl();
        if (userVoiceUrl != null) {
            stmt.bindString(19, userVoiceUrl);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(20, fileUrl);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(21, filePath);
        }
 
        String imageIconUrl = entity.getImageIconUrl();
        if (imageIconUrl != null) {
            stmt.bindString(22, imageIconUrl);
        }
 
        String uniqueness = entity.getUniqueness();
        if (uniqueness != null) {
            stmt.bindString(23, uniqueness);
        }
        stmt.bindLong(24, entity.getType());
        stmt.bindLong(25, entity.getSendState());
 
        String content_fy = entity.getContent_fy();
        if (content_fy != null) {
            stmt.bindString(26, content_fy);
        }
        // Same 1/0 encoding as the other overload, at the same indexes 27 to 29.
        stmt.bindLong(27, entity.getIsRead() ? 1L: 0L);
        stmt.bindLong(28, entity.getIsPayed() ? 1L: 0L);
        stmt.bindLong(29, entity.getIsklopen() ? 1L: 0L);
 
        String groupImageUrl = entity.getGroupImageUrl();
        if (groupImageUrl != null) {
            stmt.bindString(30, groupImageUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the cursor row, so the key sits at
        // offset + 0. For example, with offset 0 a NULL "_id" yields null; otherwise it yields the
        // long value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ImMessage readEntity(Cursor cursor, int offset) {
        // The constructor arguments are passed by position in ordinal order, so they must line up
        // with the parameter order of that ImMessage constructor. Nullable columns are checked
        // with isNull first, because getInt or getLong on NULL would return 0 instead of null. The
        // NOT NULL columns are read directly.
        ImMessage entity = new ImMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // version
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // devType
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // geoId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // userId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // msgId
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // groupId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // fromid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fromname
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // fromType
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // destid
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // content
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // messageType
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // sendTime
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // receiveTime
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // status
            cursor.getFloat(offset + 16), // userVoiceTime
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // userVoicePath
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // userVoiceUrl
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // fileUrl
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // filePath
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // imageIconUrl
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // uniqueness
            cursor.getInt(offset + 23), // type
            cursor.getInt(offset + 24), // sendState
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // content_fy
            cursor.getShort(offset + 26) != 0, // isRead
            cursor.getShort(offset + 27) != 0, // isPayed
            cursor.getShort(offset + 28) != 0, // isklopen
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29) // groupImageUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ImMessage entity, int offset) {
        // Refills an existing entity from the cursor instead of creating one. Every field is set,
        // including nulls, so no value from the entity's previous state survives. The offsets
        // match the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVersion(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setDevType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setGeoId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setMsgId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGroupId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setFromid(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setFromname(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFromType(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setDestid(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setContent(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMessageType(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setSendTime(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setReceiveTime(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setStatus(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        // No null check, because USER_VOICE_TIME is REAL NOT NULL. The float is passed straight to
        // the setter.
        entity.setUserVoiceTime(cursor.getFloat(offset + 16));
        entity.setUserVoicePath(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUserVoiceUrl(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setFileUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setFilePath(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setImageIconUrl(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setUniqueness(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // These two are read with getInt only, because their columns are NOT NULL and the setters
        // take primitive ints.
        entity.setType(cursor.getInt(offset + 23));
        entity.setSendState(cursor.getInt(offset + 24));
        entity.setContent_fy(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // Each boolean column is read as a short, and any non-zero value counts as true.
        entity.setIsRead(cursor.getShort(offset + 26) != 0);
        entity.setIsPayed(cursor.getShort(offset + 27) != 0);
        entity.setIsklopen(cursor.getShort(offset + 28) != 0);
        entity.setGroupImageUrl(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ImMessage entity, long rowId) {
        // The rowId is the id SQLite produced for the insert. Writing it onto the entity lets
        // later updates and deletes find the row through getKey and hasKey, and the returned value
        // is handed back to AbstractDao as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ImMessage entity) {
        // Returns null for a null entity instead of throwing, and also returns null for an entity
        // that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ImMessage entity) {
        // Requires a non-null entity, since getId is called on it directly. The result is true
        // once an id is present, for example after insert sets it through updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Always true, telling AbstractDao that ImMessage objects can be changed after creation.
        // This fits with updateKeyAfterInsert writing the generated id back through setId.
        return true;
    }
    
}

/*
 * Maps ImFriend objects to rows of the IM_FRIEND SQLite table through greenDAO's AbstractDao, with
 * a Long key held in the _id column. Four parts must agree on one column order: the Properties
 * ordinals, the CREATE TABLE column list, the 1-based bind indexes in both bindValues overloads,
 * and the cursor offsets in readKey and both readEntity methods. On a write, bindValues copies
 * entity fields into a prepared statement, and updateKeyAfterInsert stores the new row id back
 * into the entity. On a read, readEntity builds or refills an ImFriend from the cursor columns
 * that start at a given offset.
 */
package com.zaldeto.weichat.entities.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zaldeto.weichat.entities.ImFriend;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO whose key type is Long, matching ImFriend.getId and the _id INTEGER PRIMARY KEY column;
 * getKey, hasKey and updateKeyAfterInsert all work through that one id field.
 */
public class ImFriendDao extends AbstractDao<ImFriend, Long> {

    /**
     * Must equal the table name quoted inside createTable and dropTable, which repeat it as a
     * literal instead of using this constant; renaming one without the others splits the schema
     * from the DAO.
     */
    public static final String TABLENAME = "IM_FRIEND";

    /**
     * Properties of entity ImFriend.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property is built from its ordinal, its Java type, the entity field name, a
         * primary-key flag and the column name. Only this entry sets the flag to true. The ordinal
         * is also the cursor offset used in readEntity and one less than the bind index in
         * bindValues, so Id (ordinal 0) is bound at 1 and read at offset + 0.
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
         * Declared with the primitive float.class, so the column is REAL NOT NULL and is bound and
         * read without a null check, unlike the boxed Long and Integer properties above it.
         */
        public final static Property UserVoiceTime = new Property(16, float.class, "userVoiceTime", false, "USER_VOICE_TIME");
        public final static Property UserVoicePath = new Property(17, String.class, "userVoicePath", false, "USER_VOICE_PATH");
        public final static Property UserVoiceUrl = new Property(18, String.class, "userVoiceUrl", false, "USER_VOICE_URL");
        public final static Property FileUrl = new Property(19, String.class, "fileUrl", false, "FILE_URL");
        public final static Property FilePath = new Property(20, String.class, "filePath", false, "FILE_PATH");
        public final static Property ImageIconUrl = new Property(21, String.class, "imageIconUrl", false, "IMAGE_ICON_URL");
        public final static Property Uniqueness = new Property(22, String.class, "uniqueness", false, "UNIQUENESS");
        /**
         * Type and SendState use primitive int.class and the following three booleans use
         * boolean.class; all five map to NOT NULL INTEGER columns and always get a value when
         * bound.
         */
        public final static Property Type = new Property(23, int.class, "type", false, "TYPE");
        public final static Property SendState = new Property(24, int.class, "sendState", false, "SEND_STATE");
        public final static Property Content_fy = new Property(25, String.class, "content_fy", false, "CONTENT_FY");
        /**
         * Booleans are stored as INTEGER 0 or 1: bindValues writes 1L or 0L, and readEntity turns
         * any nonzero short back into true.
         */
        public final static Property IsRead = new Property(26, boolean.class, "isRead", false, "IS_READ");
        public final static Property IsPayed = new Property(27, boolean.class, "isPayed", false, "IS_PAYED");
        public final static Property Isklopen = new Property(28, boolean.class, "isklopen", false, "ISKLOPEN");
        public final static Property GroupImageUrl = new Property(29, String.class, "groupImageUrl", false, "GROUP_IMAGE_URL");
    }


    /**
     * Builds the DAO from the table metadata in config alone, with no session attached.
     */
    public ImFriendDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the constructor above, but also links the DAO to the DaoSession that created it, so
     * it can take part in that session's work.
     */
    public ImFriendDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS "IM_FRIEND" (",
        // so a repeated call leaves an existing table alone. With false it is plain "CREATE
        // TABLE", which fails if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here fixes the cursor positions that readEntity reads, so a column may
        // only be added or moved together with its Property ordinal, its bind index and its
        // readEntity offset. AUTOINCREMENT on _id lets SQLite assign the key when no id is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"IM_FRIEND\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +        // 0: id
                "\"VERSION\" INTEGER," +                               // 1: version
                "\"DEV_TYPE\" INTEGER," +                              // 2: devType
                "\"GEO_ID\" INTEGER," +                                // 3: geoId
                "\"USER_ID\" INTEGER," +                               // 4: userId
                "\"MSG_ID\" TEXT," +                                   // 5: msgId
                "\"GROUP_ID\" INTEGER," +                              // 6: groupId
                "\"FROMID\" INTEGER," +                                // 7: fromid
                "\"FROMNAME\" TEXT," +                                 // 8: fromname
                "\"FROM_TYPE\" INTEGER," +                             // 9: fromType
                "\"DESTID\" INTEGER," +                                // 10: destid
                "\"CONTENT\" TEXT," +                                  // 11: content
                "\"MESSAGE_TYPE\" INTEGER," +                          // 12: messageType
                "\"SEND_TIME\" INTEGER," +                             // 13: sendTime
                "\"RECEIVE_TIME\" INTEGER," +                          // 14: receiveTime
                "\"STATUS\" INTEGER," +                                // 15: status
                "\"USER_VOICE_TIME\" REAL NOT NULL ," +         // 16: userVoiceTime
                "\"USER_VOICE_PATH\" TEXT," +                          // 17: userVoicePath
                "\"USER_VOICE_URL\" TEXT," +                           // 18: userVoiceUrl
                "\"FILE_URL\" TEXT," +                                 // 19: fileUrl
                "\"FILE_PATH\" TEXT," +                                // 20: filePath
                "\"IMAGE_ICON_URL\" TEXT," +                           // 21: imageIconUrl
                "\"UNIQUENESS\" TEXT," +                               // 22: uniqueness
                "\"TYPE\" INTEGER NOT NULL ," +                 // 23: type
                "\"SEND_STATE\" INTEGER NOT NULL ," +           // 24: sendState
                "\"CONTENT_FY\" TEXT," +                               // 25: content_fy
                "\"IS_READ\" INTEGER NOT NULL ," +              // 26: isRead
                "\"IS_PAYED\" INTEGER NOT NULL ," +             // 27: isPayed
                "\"ISKLOPEN\" INTEGER NOT NULL ," +             // 28: isklopen
                "\"GROUP_IMAGE_URL\" TEXT);");     // 29: groupImageUrl
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this gives DROP TABLE IF EXISTS "IM_FRIEND", which does nothing when
        // the table is missing. With false, dropping a table that does not exist raises an error
        // from SQLite.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IM_FRIEND\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ImFriend entity) {
        // The statement can be reused across entities, and null fields below are skipped rather
        // than bound. Clearing first makes every skipped parameter NULL, instead of keeping the
        // value bound for the previous entity.
        stmt.clearBindings();

        // Bind indexes are 1-based, one more than the Property ordinal. A null id leaves parameter
        // 1 as NULL, so on insert SQLite picks the next rowid; a set id is written as given.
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
        // userVoiceTime is a primitive float, so it is always bound, widened to a double. This
        // satisfies the REAL NOT NULL column even when the value is 0.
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
        // type and sendState are primitive ints bound at 24 and 25 with no null check, which
        // matches their NOT NULL columns.
        stmt.bindLong(24, entity.getType());
        stmt.bindLong(25, entity.getSendState());

        String content_fy = entity.getContent_fy();
        if (content_fy != null) {
            stmt.bindString(26, content_fy);
        }
        // Booleans become 1L or 0L at indexes 27 to 29. For example, an entity with isRead true
        // and isPayed false binds 1 at index 27 and 0 at index 28.
        stmt.bindLong(27, entity.getIsRead() ? 1L : 0L);
        stmt.bindLong(28, entity.getIsPayed() ? 1L : 0L);
        stmt.bindLong(29, entity.getIsklopen() ? 1L : 0L);

        String groupImageUrl = entity.getGroupImageUrl();
        if (groupImageUrl != null) {
            stmt.bindString(30, groupImageUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ImFriend entity) {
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
        stmt.bindLong(27, entity.getIsRead() ? 1L : 0L);
        stmt.bindLong(28, entity.getIsPayed() ? 1L : 0L);
        stmt.bindLong(29, entity.getIsklopen() ? 1L : 0L);

        String groupImageUrl = entity.getGroupImageUrl();
        if (groupImageUrl != null) {
            stmt.bindString(30, groupImageUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin; it is 0 for a plain
        // select and larger when other columns come first. The key sits at offset + 0, and a NULL
        // there gives a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ImFriend readEntity(Cursor cursor, int offset) {
        // Passes the 30 columns to the ImFriend constructor in ordinal order, from offset + 0 (id)
        // to offset + 29 (groupImageUrl). Nullable columns are checked with isNull so that SQL
        // NULL becomes Java null; cursor getters would otherwise return 0 or a default. The five
        // NOT NULL columns and userVoiceTime are read directly.
        ImFriend entity = new ImFriend( //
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
        // The new instance is not cached or attached here; the caller that supplied the cursor
        // decides what to do with it.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ImFriend entity, int offset) {
        // Refills an existing ImFriend from the current row instead of allocating a new one,
        // calling each setter with the same offsets and null handling as the constructor-based
        // readEntity above. Every field is overwritten, including id, so the entity ends up
        // showing only what the row holds.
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
        // Read without an isNull check because the column is NOT NULL.
        entity.setUserVoiceTime(cursor.getFloat(offset + 16));
        entity.setUserVoicePath(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUserVoiceUrl(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setFileUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setFilePath(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setImageIconUrl(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setUniqueness(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setType(cursor.getInt(offset + 23));
        entity.setSendState(cursor.getInt(offset + 24));
        entity.setContent_fy(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // A stored 1 gives true and 0 gives false; any other nonzero integer written to these
        // columns by other code also reads as true.
        entity.setIsRead(cursor.getShort(offset + 26) != 0);
        entity.setIsPayed(cursor.getShort(offset + 27) != 0);
        entity.setIsklopen(cursor.getShort(offset + 28) != 0);
        entity.setGroupImageUrl(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
    }

    @Override
    protected final Long updateKeyAfterInsert(ImFriend entity, long rowId) {
        // rowId is the id SQLite returned for the inserted row. Writing it into the entity means
        // later getKey, hasKey, update and delete calls see the stored key instead of a null id.
        // It is returned boxed as the entity's key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ImFriend entity) {
        // A null entity yields a null key instead of an exception, so callers can pass a missing
        // entity and get no key back.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ImFriend entity) {
        // Returns false while id is null, as it is before an insert has set it through
        // updateKeyAfterInsert. A null entity is not checked here and raises NullPointerException
        // on the getId call.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that ImFriend can be changed in place, which matches
        // the setter-based readEntity overload and updateKeyAfterInsert above.
        return true;
    }

}

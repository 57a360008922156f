/*
 * Maps CommentDetail objects to the COMMENT_DETAIL SQLite table through greenDAO. createTable and
 * dropTable manage the schema. The two bindValues methods write an entity's four fields into
 * statement slots 1–4, and readKey and the readEntity overloads read them back from cursor columns
 * starting at a given offset. The _id column is the key, and updateKeyAfterInsert copies the row
 * id assigned on insert back into the entity. The schema, the Properties ordinals, the bind
 * indexes and the cursor offsets all follow the same column order, so adding or moving a column
 * means changing every one of them.
 */
package com.seldanex.kangeqiu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.core.base.db.entity.CommentDetail;
import core.client.app.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COMMENT_DETAIL".
 */
public class CommentDetailDao extends AbstractDao<CommentDetail, Long> {

    /**
     * createTable and dropTable write the table name literally instead of using this constant, so
     * a rename has to change all three places.
     */
    public static final String TABLENAME = "COMMENT_DETAIL";

    /**
     * Properties of entity CommentDetail
     */
    public static class Properties {
        /**
         * Property order must match the column order: cursor offsets 0–3 in readEntity and bind indexes 1–4
         * (ordinal plus one) in both bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        public final static Property Comment = new Property(3, String.class, "comment", false, "COMMENT");
    }


    public CommentDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With an empty prefix, both the CREATE TABLE and the CREATE UNIQUE INDEX fail when the
        // object already exists; with "IF NOT EXISTS " both are skipped instead.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The index on UID is unique, so inserting a second row with the same non-null uid
        // violates the constraint. SQLite treats NULLs as distinct, so any number of rows may have
        // a null uid.
        db.execSQL("CREATE TABLE " + constraint + "\"COMMENT_DETAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" TEXT," + // 1: uid
                "\"NICKNAME\" TEXT," + // 2: nickname
                "\"COMMENT\" TEXT);"); // 3: comment
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_COMMENT_DETAIL_UID" +
                " ON \"COMMENT_DETAIL\"" +
                " (\"UID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMENT_DETAIL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, CommentDetail entity) {
        // The statement may be reused, so clearing matters: a null field is simply left unbound,
        // and it becomes NULL only if no earlier entity's value is still attached to that slot. A
        // null id therefore inserts NULL into _id, and AUTOINCREMENT then chooses the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(4, comment);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, CommentDetail entity) {
        stmt.clearBindings();
 
        // Binds the same fields to the same indexes as the other bindValues; the two must be changed
        // together.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(4, comment);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, giving null for SQL NULL; the offset lets the entity's
        // columns start anywhere in the row instead of at index 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public CommentDetail readEntity(Cursor cursor, int offset) {
        CommentDetail entity = new CommentDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // comment
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(CommentDetail entity, long rowId) {
        // Keeps the in-memory entity in step with the table: for example, rowId 42 makes getId()
        // return 42 afterwards, and the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public void readEntity(Cursor cursor, CommentDetail entity, int offset) {
        // Refills an existing entity in place instead of building a new one, with the same
        // per-column null handling as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setComment(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    public Long getKey(CommentDetail entity) {
        // Returns null both for a null entity and for an entity whose id has not been assigned
        // yet.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CommentDetail entity) {
        // An entity with a null id has no key, which is the state before its first insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update operations on CommentDetail rows through this DAO.
        return true;
    }
}

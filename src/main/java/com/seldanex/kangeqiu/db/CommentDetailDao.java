package com.seldanex.kangeqiu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import core.client.app.db.DaoSession;
import core.client.app.db.entity.CommentDetail;

import o.d.b.a;
import o.d.b.f_2;
import o.d.b.g.c_2;

/**
 * DAO for table "COMMENT_DETAIL".
 */
public class CommentDetailDao extends a<CommentDetail, Long> {

    public static final String TABLENAME = "COMMENT_DETAIL";

    /**
     * Properties of entity CommentDetail
     */
    public static class Properties {
        /**
         * Property order must match the column order: cursor offsets 0–3 in s and bind indexes 1–4
         * (ordinal plus one) in c and d.
         */
        public final static f_2 Id = new f_2(0, Long.class, "id", true, "_id");
        public final static f_2 Uid = new f_2(1, String.class, "uid", false, "UID");
        public final static f_2 Nickname = new f_2(2, String.class, "nickname", false, "NICKNAME");
        public final static f_2 Comment = new f_2(3, String.class, "comment", false, "COMMENT");
    }


    public CommentDetailDao(o.d.b.i.a config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(o.d.b.g.a db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.b("CREATE TABLE " + constraint + "\"COMMENT_DETAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" TEXT," + // 1: uid
                "\"NICKNAME\" TEXT," + // 2: nickname
                "\"COMMENT\" TEXT);"); // 3: comment
        // Add Indexes
        db.b("CREATE UNIQUE INDEX " + constraint + "IDX_COMMENT_DETAIL_UID" +
                " ON \"COMMENT_DETAIL\"" +
                " (\"UID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(o.d.b.g.a db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMENT_DETAIL\"";
        db.b(sql);
    }

    /** @inheritdoc */
    @Override
    public final void c(SQLiteStatement stmt, CommentDetail entity) {
        // Clearing comes first because null fields are skipped rather than bound. A reused
        // statement would otherwise keep the previous entity's values instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound (NULL), so AUTOINCREMENT assigns the key on insert.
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
    public final void d(c_2 stmt, CommentDetail entity) {
        stmt.c();
 
        // Binds the same fields to the same indexes as c; the two methods must be changed
        // together.
        Long id = entity.getId();
        if (id != null) {
            stmt.b(1, id);
        }
        String uid = entity.getUid();
        if (uid != null) {
            stmt.a(2, uid);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.a(3, nickname);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.a(4, comment);
        }
    }

    /** @inheritdoc */
    @Override
    public Long t(Cursor cursor, int offset) {
        // Reads only the key column. A NULL _id yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public CommentDetail s(Cursor cursor, int offset) {
        // offset lets the row start anywhere in a wider cursor; for example, offset 4 reads id
        // from column 4 and comment from column 7.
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
    public final Long u(CommentDetail entity, long rowId) {
        // Writes the database-assigned row id back onto the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
}

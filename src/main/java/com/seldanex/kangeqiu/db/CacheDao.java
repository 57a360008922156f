/*
 * A greenDAO DAO that maps Cache entities to the CACHE table: an auto-increment Long id as key, a
 * unique text KEY and a text VALUE. The bindValues pair writes an entity into a statement, readKey
 * and the readEntity pair read a cursor row back, and updateKeyAfterInsert stores the new row id
 * on the entity. Column positions in Properties, the CREATE statement, the binders and the readers
 * must all agree.
 */
package com.seldanex.kangeqiu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.core.base.db.entity.Cache;
import core.client.app.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CACHE", in the style of CommentDetailDao.
 */
public class CacheDao extends AbstractDao<Cache, Long> {

    public static final String TABLENAME = "CACHE";

    /**
     * Gives each column's ordinal, Java type, property name, primary-key flag and column name;
     * queries built on these refer to the columns through them.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
    }

    public CacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // KEY is UNIQUE, so a second row with an existing key violates the constraint. Under
        // SQLite's rules several rows may still have a NULL KEY.
        db.execSQL("CREATE TABLE " + constraint + "\"CACHE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"KEY\" TEXT UNIQUE ," +
                "\"VALUE\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CACHE\"");
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Cache entity) {
        // Clearing first means a null field stays unbound and is stored as NULL, rather than
        // keeping the previous entity's value in a reused statement. A null id lets AUTOINCREMENT
        // choose one.
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        if (entity.getKey() != null) {
            stmt.bindString(2, entity.getKey());
        }
        if (entity.getValue() != null) {
            stmt.bindString(3, entity.getValue());
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Cache entity) {
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        if (entity.getKey() != null) {
            stmt.bindString(2, entity.getKey());
        }
        if (entity.getValue() != null) {
            stmt.bindString(3, entity.getValue());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Cache readEntity(Cursor cursor, int offset) {
        // Reads the columns at offset, offset+1 and offset+2 in Properties order, turning SQL NULL
        // into a Java null rather than 0 or an empty string.
        return new Cache(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, Cache entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public final Long updateKeyAfterInsert(Cache entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Cache entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Cache entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

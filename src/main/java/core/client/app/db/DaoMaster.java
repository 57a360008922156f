/*
 * Describes a greenDAO database of two tables, comment details and cache. Creation and dropping
 * always touch both tables, and the constructors register both DAO classes. Sessions share the
 * master's connection and DAO configs. OpenHelper opens the database at the schema version,
 * creates both tables on first open, and on an upgrade drops and recreates them, discarding stored
 * rows.
 */
package core.client.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.seldanex.kangeqiu.db.CacheDao;
import com.seldanex.kangeqiu.db.CommentDetailDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Opens the schema (comment drafts, cache) and hands out sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the open helper and to the master. Raising it makes existing databases go
     * through onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        CommentDetailDao.createTable(db, ifNotExists);
        CacheDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        CommentDetailDao.dropTable(db, ifExists);
        CacheDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CommentDetailDao.class);
        registerDaoClass(CacheDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Default sessions use session identity scope, so one session hands back the same entity
        // object for a key.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the tables on first open; a newer schema drops and recreates them. */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Every row in both tables is lost on upgrade. ifExists lets the drop run even when a
            // table is missing.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}

/*
 * Builds the data-access objects for one database session. The constructor takes each DAO's
 * template config from the given map, copies it, sets up the copy's identity scope with the given
 * type, creates the DAO on that copy and registers the DAO under its entity class. The getters
 * hand out those two DAOs, and clear() empties both identity scopes.
 */
package core.client.app.db;

import com.seldanex.kangeqiu.db.CacheDao;
import com.seldanex.kangeqiu.db.CommentDetailDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

import app.core.base.db.entity.Cache;
import app.core.base.db.entity.CommentDetail;

/**
 * The DAOs of one database session: comment drafts and the cache.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig commentDetailDaoConfig;
    private final DaoConfig cacheDaoConfig;

    private final CommentDetailDao commentDetailDao;
    private final CacheDao cacheDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The clone gives this session its own identity scope, leaving the template in the map
        // unchanged for other sessions. If the map has no entry for this DAO class, get returns
        // null and the constructor throws NullPointerException here.
        commentDetailDaoConfig = daoConfigMap.get(CommentDetailDao.class).clone();
        commentDetailDaoConfig.initIdentityScope(type);
        cacheDaoConfig = daoConfigMap.get(CacheDao.class).clone();
        cacheDaoConfig.initIdentityScope(type);

        commentDetailDao = new CommentDetailDao(commentDetailDaoConfig, this);
        cacheDao = new CacheDao(cacheDaoConfig, this);

        // Registration lets the base session's entity-typed methods pass a CommentDetail or Cache
        // object to the matching DAO.
        registerDao(CommentDetail.class, commentDetailDao);
        registerDao(Cache.class, cacheDao);
    }

    /** Empties the identity scopes, so later reads come from the database. */
    public void clear() {
        commentDetailDaoConfig.clearIdentityScope();
        cacheDaoConfig.clearIdentityScope();
    }

    public CommentDetailDao getCommentDetailDao() {
        return commentDetailDao;
    }

    public CacheDao getCacheDao() {
        return cacheDao;
    }
}

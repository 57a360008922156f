/*
 * Holds the one greenDAO master and session for the app database file. init builds them once, and
 * getInstance returns null until init has run, so calling getSession before init throws a
 * NullPointerException.
 */
package app.core.base.db;

import android.content.Context;

import core.client.app.db.DaoMaster;
import core.client.app.db.DaoSession;

/**
 * The app's greenDAO database: App calls init(context) once at start, then every caller uses
 * getInstance().getSession().
 */
public class GreenDaoManager {
    private static final String DB_NAME = "kangeqiu.db";
    private static GreenDaoManager instance;

    private DaoMaster daoMaster;
    private DaoSession daoSession;

    private GreenDaoManager(Context context) {
        // The application context keeps the helper from holding on to whatever activity or service
        // called init.
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context.getApplicationContext(), DB_NAME);
        daoMaster = new DaoMaster(helper.getWritableDb());
        daoSession = daoMaster.newSession();
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new GreenDaoManager(context);
        }
    }

    public static GreenDaoManager getInstance() {
        return instance;
    }

    public DaoSession getSession() {
        return daoSession;
    }
}

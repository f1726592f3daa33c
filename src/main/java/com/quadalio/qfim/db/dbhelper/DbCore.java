/*
 * Keeps at most one greenDAO database open, the one of the last account asked for, and hands out
 * its session. getDaoSession builds the file name from the account and opens it on first use or
 * when the account differs, closing the previous helper first. init must run before any session is
 * asked for.
 */
package com.quadalio.qfim.db.dbhelper;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.qfim.greendao.DaoMaster;
import com.qfim.greendao.DaoSession;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 数据库核心: 每个即时通信账户一个数据库文件 "qf_im_<账户>.db", 同一时间只打开当前账户的库.
 */
public class DbCore {
    private static final String DB_NAME_PREFIX = "qf_im_";
    private static final String DEFAULT_ACCOUNT = "default";

    private static Context sContext;
    private static String sOpenAccount;
    private static DaoMaster.OpenHelper sOpenHelper;
    private static DaoSession sDaoSession;

    public static synchronized void init(Application application) {
        // Closing first means a new context never serves a helper opened with an old one.
        close();
        sContext = application.getApplicationContext();
    }

    /**
     * The session of the given account's database, opening it (and closing another account's)
     * when needed. Sessions keep no identity scope, so every query reads the rows as stored.
     */
    public static synchronized DaoSession getDaoSession(String imId) {
        if (sContext == null) {
            throw new IllegalStateException("DbCore.init must be called first");
        }
        // A null or empty account uses qf_im_default.db.
        String account = TextUtils.isEmpty(imId) ? DEFAULT_ACCOUNT : imId;
        if (sDaoSession == null || !account.equals(sOpenAccount)) {
            close();
            // The empty subclass only makes the abstract OpenHelper instantiable; it overrides
            // nothing.
            sOpenHelper = new DaoMaster.OpenHelper(sContext, DB_NAME_PREFIX + account + ".db") {
            };
            DaoMaster daoMaster = new DaoMaster(sOpenHelper.getWritableDb());
            sDaoSession = daoMaster.newSession(IdentityScopeType.None);
            sOpenAccount = account;
        }
        return sDaoSession;
    }

    /**
     * With nothing open this only resets the fields; the next getDaoSession reopens a database.
     */
    public static synchronized void close() {
        if (sOpenHelper != null) {
            sOpenHelper.close();
        }
        sOpenHelper = null;
        sDaoSession = null;
        sOpenAccount = null;
    }
}

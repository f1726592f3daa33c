/*
 * Caches one helper per table along with the account it was made for. Each getter first fetches
 * the table's DAO from DbCore, which may reopen the database for another account, and builds a new
 * helper when the DAO object or the account differs. The helper returned therefore wraps the DAO
 * of the database open at that moment.
 */
package com.quadalio.qfim.db.dbhelper;

import com.qfim.greendao.QfConversationDao;
import com.qfim.greendao.QfMessageDao;
import com.quadalio.qfim.db.dbhelper.model.im.QfConversation;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;

/**
 * 按即时通信账户取表操作; 账户变化时换成该账户的数据库.
 */
public class DbUtil {
    private static DbHelper<QfMessage, String> sQfMessageHelper;
    private static String sQfMessageImId;
    private static DbHelper<QfConversation, String> sQfConversationHelper;
    private static String sQfConversationImId;

    public static synchronized DbHelper<QfMessage, String> getQfMessageHelper(String imId) {
        QfMessageDao dao = getQfMessageDao(imId);
        // Null and empty accounts open the same default file in DbCore, but count as different
        // here, which only rebuilds the helper.
        if (sQfMessageHelper == null || sQfMessageHelper.getDao() != dao || !same(imId, sQfMessageImId)) {
            sQfMessageHelper = new DbHelper<>(dao);
            sQfMessageImId = imId;
        }
        return sQfMessageHelper;
    }

    public static synchronized DbHelper<QfConversation, String> getQfConversationHelper(String imId) {
        QfConversationDao dao = DbCore.getDaoSession(imId).getQfConversationDao();
        if (sQfConversationHelper == null || sQfConversationHelper.getDao() != dao
                || !same(imId, sQfConversationImId)) {
            sQfConversationHelper = new DbHelper<>(dao);
            sQfConversationImId = imId;
        }
        return sQfConversationHelper;
    }

    /**
     * Not synchronized itself; DbCore.getDaoSession takes its own lock.
     */
    public static QfMessageDao getQfMessageDao(String imId) {
        return DbCore.getDaoSession(imId).getQfMessageDao();
    }

    /**
     * The next getter call builds a fresh helper.
     */
    public static synchronized void resetQfMessageHelper() {
        sQfMessageHelper = null;
        sQfMessageImId = null;
    }

    public static synchronized void resetQfConversationHelper() {
        sQfConversationHelper = null;
        sQfConversationImId = null;
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}

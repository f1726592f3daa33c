/*
 * Gives one unit of work its own QfConversationDao and QfMessageDao. The constructor clones each
 * DAO config from the map that DaoMaster built and attaches an identity scope of the requested
 * type to the clone. It then registers each DAO under its entity class, so the generic session
 * methods can find it. clear empties both scopes at once.
 */
package com.qfim.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.quadalio.qfim.db.dbhelper.model.im.QfConversation;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig qfConversationDaoConfig;
    private final DaoConfig qfMessageDaoConfig;

    private final QfConversationDao qfConversationDao;
    private final QfMessageDao qfMessageDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps each session's identity scope separate; initialising the shared config
        // instead would make all sessions share one entity cache.
        qfConversationDaoConfig = daoConfigMap.get(QfConversationDao.class).clone();
        qfConversationDaoConfig.initIdentityScope(type);

        qfMessageDaoConfig = daoConfigMap.get(QfMessageDao.class).clone();
        qfMessageDaoConfig.initIdentityScope(type);

        qfConversationDao = new QfConversationDao(qfConversationDaoConfig, this);
        qfMessageDao = new QfMessageDao(qfMessageDaoConfig, this);

        registerDao(QfConversation.class, qfConversationDao);
        registerDao(QfMessage.class, qfMessageDao);
    }

    /**
     * After this, loads return new objects read from the database instead of the ones cached
     * earlier in this session.
     */
    public void clear() {
        qfConversationDaoConfig.clearIdentityScope();
        qfMessageDaoConfig.clearIdentityScope();
    }

    public QfConversationDao getQfConversationDao() {
        return qfConversationDao;
    }

    public QfMessageDao getQfMessageDao() {
        return qfMessageDao;
    }

}

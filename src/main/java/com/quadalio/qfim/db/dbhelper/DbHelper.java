/*
 * Forwards each call to one DAO; the list forms run inside a single transaction. saveOrUpdate uses
 * insertOrReplace, so a row with the same key is overwritten, not duplicated.
 */
package com.quadalio.qfim.db.dbhelper;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * 单表操作, 包装一个账户数据库中的 DAO.
 */
public class DbHelper<T, K> {
    private final AbstractDao<T, K> mDao;

    public DbHelper(AbstractDao<T, K> dao) {
        mDao = dao;
    }

    public AbstractDao<T, K> getDao() {
        return mDao;
    }

    public void saveOrUpdate(T item) {
        mDao.insertOrReplace(item);
    }

    public void saveOrUpdate(List<T> list) {
        mDao.insertOrReplaceInTx(list);
    }

    public void delete(T item) {
        mDao.delete(item);
    }

    public void delete(List<T> list) {
        mDao.deleteInTx(list);
    }

    public void deleteAll() {
        mDao.deleteAll();
    }

    public QueryBuilder<T> queryBuilder() {
        return mDao.queryBuilder();
    }

    public List<T> queryAll() {
        return mDao.loadAll();
    }
}

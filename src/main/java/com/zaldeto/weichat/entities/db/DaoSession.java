/*
 * Builds one DAO per entity from the configs DaoMaster registered, giving each its own identity
 * scope of the requested type. The DAOs are then exposed through getters. Callers get a session
 * from DaoMaster.newSession() and take a DAO from it, for example getImMessageDao().
 */
package com.zaldeto.weichat.entities.db;

import com.zaldeto.weichat.entities.FriendCircleRemindEntivity;
import com.zaldeto.weichat.entities.ImFriend;
import com.zaldeto.weichat.entities.ImMessage;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session of the app's database: one DAO per entity, sharing the session's identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final FriendCircleRemindEntivityDao friendCircleRemindEntivityDao;
    private final ImFriendDao imFriendDao;
    private final ImMessageDao imMessageDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The shared config is cloned before initIdentityScope so that this session gets a fresh
        // cache. Initialising DaoMaster's own config instead would make every session share one
        // scope. A DAO class that was not registered in DaoMaster yields null here, and the clone
        // call fails on it.
        DaoConfig friendCircleRemindEntivityDaoConfig = daoConfigMap.get(FriendCircleRemindEntivityDao.class).clone();
        friendCircleRemindEntivityDaoConfig.initIdentityScope(type);
        friendCircleRemindEntivityDao = new FriendCircleRemindEntivityDao(friendCircleRemindEntivityDaoConfig, this);

        DaoConfig imFriendDaoConfig = daoConfigMap.get(ImFriendDao.class).clone();
        imFriendDaoConfig.initIdentityScope(type);
        imFriendDao = new ImFriendDao(imFriendDaoConfig, this);

        DaoConfig imMessageDaoConfig = daoConfigMap.get(ImMessageDao.class).clone();
        imMessageDaoConfig.initIdentityScope(type);
        imMessageDao = new ImMessageDao(imMessageDaoConfig, this);

        // Maps each entity class to its DAO, so that the session's generic entity-based calls find
        // the right DAO.
        registerDao(FriendCircleRemindEntivity.class, friendCircleRemindEntivityDao);
        registerDao(ImFriend.class, imFriendDao);
        registerDao(ImMessage.class, imMessageDao);
    }

    public FriendCircleRemindEntivityDao getFriendCircleRemindEntivityDao() {
        return friendCircleRemindEntivityDao;
    }

    public ImFriendDao getImFriendDao() {
        return imFriendDao;
    }

    public ImMessageDao getImMessageDao() {
        return imMessageDao;
    }
}

/*
 * Opens a greenDAO session over a named SQLite database while a subclass is being constructed,
 * then hands that session to the subclass hook, which keeps the DAOs it needs.
 */
package com.lanlalin.greendao.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.greendao.entity.DaoMaster;
import com.lanlalin.greendao.entity.DaoSession;

/**
 * Opens the named database and passes a new session to {@link #initDao(DaoSession)}.
 */
public abstract class AbstractDaoHolder {

    protected Context context;

    AbstractDaoHolder(String dbName) {
        context = BaseApplication.getContext();

        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        // Runs before the subclass constructor body and field initializers, so a field set in
        // initDao must not also have an initializer, or the initializer overwrites it.
        initDao(daoMaster.newSession());
    }

    protected abstract void initDao(DaoSession daoSession);
}

/*
 * Base for greenDAO-backed stores. The constructor opens or creates the named SQLite database
 * through DevOpenHelper using the application context. It then builds a session and passes it to
 * the subclass's initDao before the constructor returns.
 */
package com.lanlalin.blockmaneditor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lanlalin.blockmaneditor.entity.DaoMaster;
import com.lanlalin.blockmaneditor.entity.DaoSession;
import com.lanlalin.common.base.app.BaseApplication;

public abstract class BaseDatabase {
    protected Context context;

    protected BaseDatabase(String dbName) {
        context = BaseApplication.getContext();
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, dbName, null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        // initDao runs inside the superclass constructor, before subclass field initializers. A
        // field set here must not have its own initializer, or that initializer would reset it.
        initDao(daoSession);
    }

    protected abstract void initDao(DaoSession daoSession);
}

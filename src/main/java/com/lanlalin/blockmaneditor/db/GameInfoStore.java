/*
 * Singleton store for GameInfo rows that caches the full list, newest Created first. The dirty
 * flag decides whether loadAll serves the cache or queries again; deletes, saves and markDirty set
 * it. loadAll and saveAsync do their database work inside an Observable composed with
 * RxSchedulers.applySchedulers and report through a ResponseCallback. The other methods run on the
 * caller's thread. Database access locks on the instance.
 */
package com.lanlalin.blockmaneditor.db;

import com.lanlalin.blockmaneditor.entity.DaoSession;
import com.lanlalin.blockmaneditor.entity.GameInfo;
import com.lanlalin.blockmaneditor.entity.GameInfoDao;
import com.lanlalin.greendao.callback.ResponseCallback;
import com.lanlalin.greendao.callback.RxSchedulers;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import rx.Observable;
import rx.Subscriber;

public class GameInfoStore extends BaseDatabase {

    // when set, the cached list is stale and must be queried again
    private boolean dirty = true;

    /**
     * The list from the last full query is handed to callers as-is. queryAllSync replaces it
     * without clearing dirty.
     */
    private List<GameInfo> gameInfos;

    private static String dbName = "bm-game-editor-db";

    private static GameInfoStore instance;
    private GameInfoDao gameInfoDao;

    /**
     * Locks on the class, so only one instance is created. The first call opens the database.
     */
    public static synchronized GameInfoStore getInstance() {
        if (instance == null)
            instance = new GameInfoStore(dbName);
        return instance;
    }

    @Override
    protected void initDao(DaoSession daoSession) {
        this.gameInfoDao = daoSession.getGameInfoDao();
    }

    private GameInfoStore(String dbName) {
        super(dbName);
    }

    public void deleteGameInfos(GameInfo... gameInfos) {
        synchronized (this) {
            // dirty is set before the delete, inside the same lock that loadAll's query takes.
            // deleteInTx removes all the given rows in one transaction.
            dirty = true;
            gameInfoDao.deleteInTx(gameInfos);
        }
    }

    /**
     * Bypasses the cache and returns the first matching row, or null when there is none.
     */
    public GameInfo findByGameId(String gameId) {
        synchronized (this) {
            QueryBuilder<GameInfo> qb = gameInfoDao.queryBuilder();
            qb.where(GameInfoDao.Properties.GameId.eq(gameId));
            List<GameInfo> list = qb.list();
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
            return null;
        }
    }

    public GameInfo findById(long id) {
        synchronized (this) {
            QueryBuilder<GameInfo> qb = gameInfoDao.queryBuilder();
            qb.where(GameInfoDao.Properties.Id.eq(id));
            List<GameInfo> list = qb.list();
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
            return null;
        }
    }

    public void loadAll(final ResponseCallback<List<GameInfo>> callback) {
        // When the cache is clean, the callback runs at once on the caller's thread with the
        // cached list, and no Observable is created.
        if (!dirty) {
            callback.onSuccess(gameInfos);
            return;
        }
        rx.Observable.create(new Observable.OnSubscribe<List<GameInfo>>() {
            @Override
            public void call(Subscriber<? super List<GameInfo>> observer) {
                synchronized (GameInfoStore.this) {
                    QueryBuilder<GameInfo> qb = gameInfoDao.queryBuilder();
                    qb.orderDesc(GameInfoDao.Properties.Created);
                    // Refilling the cache and clearing dirty happen under the lock. A concurrent
                    // saveAsync, which sets dirty under the same lock, therefore falls wholly
                    // before or after this query.
                    gameInfos = qb.list();
                    dirty = false;
                    observer.onNext(gameInfos);
                    observer.onCompleted();
                }
            }
        }).compose(RxSchedulers.applySchedulers())
                .subscribe(new rx.Observer<List<GameInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<GameInfo> list) {
                        if (callback != null)
                            callback.onSuccess(list);
                    }
                });
    }

    /**
     * Runs the same query as loadAll, synchronously. It refreshes the cache but leaves dirty
     * unchanged.
     */
    synchronized public List<GameInfo> queryAllSync() {
        QueryBuilder<GameInfo> qb = gameInfoDao.queryBuilder();
        qb.orderDesc(GameInfoDao.Properties.Created);
        gameInfos = qb.list();
        return gameInfos;
    }

    /**
     * Fire-and-forget save with no callback.
     */
    public void save(GameInfo gameInfo) {
        saveAsync(gameInfo, null);
    }

    public void saveAsync(GameInfo gameInfo, final ResponseCallback<GameInfo> callback) {
        rx.Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> observer) {
                synchronized (GameInfoStore.this) {
                    // Inserts the row or replaces the one with the same key. Setting dirty makes
                    // the next loadAll query again.
                    gameInfoDao.insertOrReplace(gameInfo);
                    dirty = true;

                    // Emits the object that was passed in; onNext casts it back to GameInfo.
                    observer.onNext(gameInfo);
                    observer.onCompleted();
                }
            }
        }).compose(RxSchedulers.applySchedulers())
                .subscribe(new rx.Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object obj) {
                        if (callback != null)
                            callback.onSuccess((GameInfo) obj);
                    }
                });
    }

    /**
     * Forces the next loadAll to query the database instead of returning the cache.
     */
    public void markDirty() {
        this.dirty = true;
    }

    /**
     * Updates every given row in one transaction and leaves dirty as it is. Call markDirty if the
     * next loadAll must requery.
     */
    public synchronized void updateAll(List<GameInfo> gameInfos) {
        gameInfoDao.updateInTx(gameInfos);
    }
}

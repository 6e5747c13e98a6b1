/*
 * Decides whether the current account should see an income red point. It keeps one record per user
 * id in a JSON list, stored in shared preferences under a single key. loadIncomeRecord answers
 * first from the in-memory cachedRecord, then from the stored record. It asks the server only when
 * no stored record exists, or when the stored record is from an earlier session and needs no red
 * point. Server results and markRead both go through saveRecord, which replaces the user's entry
 * in the stored list and refreshes cachedRecord. The session key is the value of
 * DateUtils2.getYesterdayDate(), so a record goes stale when that value changes.
 */
package com.lanlalin.blockmaneditor.utils.game.income;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlalin.blockmaneditor.entity.PersonalIncomeResponse;
import com.lanlalin.blockmaneditor.utils.DateUtils2;
import com.lanlalin.blockmaneditor.web.UserRequests;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.interfaces.OnDataListener;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.SharedUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 管理一个用户的收益的信息对本地的记录操作
 * 管理用户收入的红点
 */
public class IncomeRedPointManager {

    /**
     * Preference key holding a JSON array with one record for each user id that has had a record
     * saved on this device, not only the current one.
     */
    private static final String REDPOINT_KEY = "income_redpoint_cache_distinc_userId";


    /**
     * Last record handed out or saved; it is checked against the current user id before reuse, so
     * switching accounts forces a fresh load.
     */
    private IncomeRedPointRecord cachedRecord = null;

    private static volatile IncomeRedPointManager instance;


    private Context context;


    private IncomeRedPointManager() {
        context = BaseApplication.getContext();
    }

    /**
     * User id as a string, in the same form as the string userId kept in each record.
     */
    private String getCurrentUserId() {
        return String.valueOf(AccountCenter.newInstance().userId.get());
    }

    /**
     * Linear search returning the first non-null record whose userId matches; returns null for a
     * null or empty list or when nothing matches.
     */
    private IncomeRedPointRecord findRecordByUserId(List<IncomeRedPointRecord> list, String userId) {
        if (list == null || list.size() == 0) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            IncomeRedPointRecord record = list.get(i);
            if (record != null && userId.equals(record.userId)) {
                return record;
            }
        }
        return null;
    }

    /**
     * Double-checked lazy singleton; the volatile field keeps other threads from seeing a
     * half-built instance.
     */
    public static IncomeRedPointManager getInstance() {
        if (instance == null) {
            synchronized (IncomeRedPointManager.class) {
                if (instance == null) {
                    instance = new IncomeRedPointManager();
                }
            }
        }
        return instance;
    }


    /**
     * When nothing is stored yet, writes an empty JSON array and returns an empty list, so later
     * reads find a valid value.
     */
    private List<IncomeRedPointRecord> loadRecordList() {
        List<IncomeRedPointRecord> list = new ArrayList<>();
        String json = SharedUtils.getString(context, REDPOINT_KEY);
        if (TextUtils.isEmpty(json)) {
            SharedUtils.putString(context, REDPOINT_KEY, "[]");
        } else {
            Type type = new TypeToken<List<IncomeRedPointRecord>>() {
            }.getType();
            list = new Gson().fromJson(json, type);
        }
        return list;
    }


    private IncomeRedPointRecord loadCurrentRecord() {
        return findRecordByUserId(loadRecordList(), getCurrentUserId());
    }

    private void saveRecordList(List<IncomeRedPointRecord> recordList) {
        SharedUtils.putString(context, REDPOINT_KEY, new Gson().toJson(recordList));
    }

    /**
     * 从服务器获取用户收入并更新红点记录
     */
    private void requestIncomeRecord(OnDataListener<IncomeRedPointRecord> listener) {


        // On error or server error only a log line is written: the listener is not called and no
        // record is stored for that attempt.
        UserRequests.getPersonalIncome2(null, new OnResponseListener<PersonalIncomeResponse>() {
            @Override
            public void onError(int code, String message) {
                Logger.e("IncomeRedPointManager onError: 获取用户的收入失败");
            }

            @Override
            public void onServerError(int code, String message) {
                Logger.e("IncomeRedPointManager onServerError: 获取用户的收入失败");
            }

            @Override
            public void onSuccess(PersonalIncomeResponse response) {
                IncomeRedPointRecord record = new IncomeRedPointRecord();
                record.userId = getCurrentUserId();
                //刚从服务器获取下来的数据,只需要改变当前的日期
                record.sessionKey = DateUtils2.getYesterdayDate();
                record.viewed = false;
                // A last-day income of zero marks the record noIncome, which keeps needsRedPoint
                // false even before the record is viewed.
                record.noIncome = (response.getLastDayGdIncome() == 0);
                cachedRecord = record;

                // The listener is told before the record is written to preferences; saveRecord
                // then sets cachedRecord to the same object again.
                listener.onSuccess(record);

                Logger.d("onSuccess: 成功更新红点信息");
                saveRecord(record);
            }
        });
    }


    /**
     * Marks the record viewed and stamps it with the current session key, so isSameSession holds
     * and no server request follows until the date value changes.
     */
    public void markRead(IncomeRedPointRecord record) {
        record.viewed = true;
        record.sessionKey = DateUtils2.getYesterdayDate();
        IncomeRedPointManager.getInstance().saveRecord(record);

    }

    public synchronized void loadIncomeRecord(OnDataListener<IncomeRedPointRecord> listener) {
        // The cache is reused only when its userId equals the current user's id.
        if (cachedRecord != null && cachedRecord.userId.equals(getCurrentUserId())) {
            if (listener != null) {
                listener.onSuccess(cachedRecord);
            }
            return;
        }
        // Cleared first so that a cached record from another account is never returned while the
        // stored one is read.
        cachedRecord = null;

        IncomeRedPointRecord currentRecord = loadCurrentRecord();

        if (currentRecord == null) {
            requestIncomeRecord(listener);
            return;
        }


        //同一Session或仍需显示红点时直接使用本地记录
        if (currentRecord.isSameSession() || currentRecord.needsRedPoint()) {
            Logger.d("dealWithUserIncomeInfo: 不需要更新红点");
            cachedRecord = currentRecord;
            listener.onSuccess(currentRecord);
        } else {
            // Example: a record from an earlier session that was viewed, or that showed no income,
            // fails both checks and triggers a new request; an unviewed record with income is
            // kept, and its red point stays.
            requestIncomeRecord(listener);
        }
    }

    public IncomeRedPointRecord getCachedRecord() {
        return cachedRecord;
    }

    /**
     * Removes at most one existing entry with the same userId, then appends the new one, so each
     * user keeps a single entry and the latest one moves to the end of the list.
     */
    public void saveRecord(IncomeRedPointRecord currentRecord) {
        cachedRecord = currentRecord;
        List<IncomeRedPointRecord> recordList = loadRecordList();
        if (recordList.size() > 0) {
            for (int i = 0; i < recordList.size(); i++) {
                if (currentRecord.userId.equals(recordList.get(i).userId)) {
                    recordList.remove(i);
                    break;
                }
            }
        }
        recordList.add(currentRecord);
        saveRecordList(recordList);
    }

}

/*
 * Holds the current user's tribe state as observable fields for data binding, shared through a
 * lazily created static instance returned by newInstance. Each setter hands its value to
 * ObservableField.set, which notifies bound views on change. updateBaseInfo and updateDetailInfo
 * copy server data through those setters. logout, updateBaseInfo and updateDetailInfo write to the
 * static instance rather than this, so newInstance must have run before they are called.
 */
package com.lanlalin.center.entity;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import com.lanlalin.center.R;
import com.lanlalin.lang.LangHelper;

import rx.functions.Action0;

public class TribeCenter extends BaseObservable {

    /**
     * Created on the first newInstance call and reused afterwards; objects made with the public
     * constructor are not stored here.
     */
    private static TribeCenter instance;

    public ObservableField<Long> tribeClanId;
    public ObservableField<Integer> tribeRole;
    public ObservableField<Long> tribeGolds;
    public ObservableField<String> tribeName;
    public ObservableField<String> tribeHead;
    public ObservableField<Integer> tribeLevel;
    public ObservableField<Integer> verification;
    public ObservableField<Long> experience;
    public ObservableField<Integer> currentCount;
    public ObservableField<Integer> maxCount;

    /**
     * Every field starts at zero or an empty string, the same values logout writes back.
     */
    public TribeCenter() {
        tribeRole = new ObservableField<>(0);
        tribeClanId = new ObservableField<>(0L);
        tribeGolds = new ObservableField<>(0L);
        tribeName = new ObservableField<>("");
        tribeHead = new ObservableField<>("");
        tribeLevel = new ObservableField<>(0);
        verification = new ObservableField<>(0);
        experience = new ObservableField<>(0L);
        currentCount = new ObservableField<>(0);
        maxCount = new ObservableField<>(0);
    }

    /**
     * Formats counts as current/max, e.g. 12 and 50 give "12/50".
     */
    public static String getCurrentTotalCount(int currentCount, int maxCount) {
        return currentCount + "/" + maxCount;
    }

    public static TribeCenter newInstance() {
        if (instance == null) {
            instance = new TribeCenter();
        }
        return instance;
    }

    /**
     * Appends the localized tab label in parentheses, so a name of Wolves gives Wolves(label).
     */
    public String getTribeNameText() {
        return tribeName.get() + "(" + LangHelper.getString(R.string.account_tribe_tab_name) + ")";
    }

    /**
     * Resets each field of the shared instance to the constructor defaults, notifying bound views
     * of each change.
     */
    public void logout() {
        instance.setTribeClanId(0L);
        instance.setTribeRole(0);
        instance.setTribeGolds(0L);
        instance.setTribeName("");
        instance.setTribeHead("");
        instance.setTribeLevel(0);
        instance.setVerification(0);
        instance.setExperience(0L);
        instance.setCurrentCount(0);
        instance.setMaxCount(0);
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount.set(currentCount);
    }

    public void setExperience(long experience) {
        this.experience.set(experience);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount.set(maxCount);
    }

    public void setTribeClanId(long tribeClanId) {
        this.tribeClanId.set(tribeClanId);
    }

    public void setTribeGolds(long tribeGolds) {
        this.tribeGolds.set(tribeGolds);
    }

    public void setTribeHead(String tribeHead) {
        this.tribeHead.set(tribeHead);
    }

    public void setTribeLevel(int tribeLevel) {
        this.tribeLevel.set(tribeLevel);
    }

    public void setTribeName(String tribeName) {
        this.tribeName.set(tribeName);
    }

    public void setTribeRole(int tribeRole) {
        this.tribeRole.set(tribeRole);
    }

    public void setVerification(int verification) {
        this.verification.set(verification);
    }

    /**
     * 更新战团基本信息
     * @param name 战团名
     * @param head 图标
     * @param level 等级
     * @param verify 验证
     * @param callback 回调
     */
    public void updateBaseInfo(String name, String head, int level, int verify, Action0 callback) {
        // Only name, head, level and verification change; the callback then runs synchronously
        // after all four are set, and a null callback is skipped.
        instance.setTribeName(name);
        instance.setTribeHead(head);
        instance.setTribeLevel(level);
        instance.setVerification(verify);
        if (callback != null) {
            callback.call();
        }
    }

    /**
     * 更新战团详细数据
     * @param detail details
     */
    public void updateDetailInfo(TribeDetail detail) {
        // Clan id, role and golds keep their previous values, since only these seven fields are
        // copied. The name comes through getName, which turns newlines into spaces, and experience
        // uses the long getter rather than the string one. detail must be non-null.
        instance.setTribeName(detail.getName());
        instance.setTribeHead(detail.getHeadPic());
        instance.setTribeLevel(detail.getLevel());
        instance.setVerification(detail.getFreeVerify());
        instance.setExperience(detail.getLongExperience());
        instance.setCurrentCount(detail.getCurrentCount());
        instance.setMaxCount(detail.getMaxCount());
    }
}

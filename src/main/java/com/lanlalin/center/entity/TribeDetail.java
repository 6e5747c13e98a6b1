/*
 * Carries a tribe's details and member list as a plain bean whose getters also format counts and
 * experience for display. TribeCenter.updateDetailInfo reads its name, head, level, verification,
 * long experience and counts.
 */
package com.lanlalin.center.entity;

import com.lanlalin.center.R;
import com.lanlalin.lang.LangHelper;

import java.util.List;

public class TribeDetail {

    /**
     * Stored as int although getClanId returns long, so the value is widened on read.
     */
    private int clanId;
    private int currentCount;
    private String details;
    private long experience;
    private int freeVerify;
    private String headPic;
    private int level;
    private int maxCount;
    private String name;
    private List<TribeClanMembersBean> clanMembers;
    private List<String> tags;

    public long getClanId() {
        return clanId;
    }

    public List<TribeClanMembersBean> getClanMembers() {
        return clanMembers;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public String getCurrentPeopleTotalCount() {
        // Passes currentCount then maxCount as the format arguments of the member-list count
        // string.
        return LangHelper.getFormattedString(R.string.account_tribe_member_list_count, currentCount, maxCount);
    }

    /**
     * Plain current/max form, e.g. 7 and 30 give "7/30", the same format as
     * TribeCenter.getCurrentTotalCount.
     */
    public String getCurrentTotalCount() {
        return currentCount + "/" + maxCount;
    }

    public String getDetails() {
        return details;
    }

    /**
     * Returns experience as decimal text for display; getLongExperience returns the raw number for
     * arithmetic and for TribeCenter.
     */
    public String getExperience() {
        return String.valueOf(experience);
    }

    public int getFreeVerify() {
        return freeVerify;
    }

    public String getHeadPic() {
        return headPic;
    }

    public int getLevel() {
        return level;
    }

    public long getLongExperience() {
        return experience;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getName() {
        // Expects name to be set. Newlines become spaces and the cleaned value is written back to
        // the field, so "Red\nFox" returns "Red Fox" on this and every later call.
        if (name.contains("\n")) {
            name = name.replaceAll("\n", " ");
        }
        return name;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setClanId(int clanId) {
        this.clanId = clanId;
    }

    public void setClanMembers(List<TribeClanMembersBean> clanMembers) {
        this.clanMembers = clanMembers;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setExperience(long experience) {
        this.experience = experience;
    }

    public void setFreeVerify(int freeVerify) {
        this.freeVerify = freeVerify;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    @Override
    public String toString() {
        // Lists every field except freeVerify; clanMembers and tags print through their own
        // toString.
        return "TribeDetail{" +
                "clanId=" + clanId +
                ", currentCount=" + currentCount +
                ", details='" + details + '\'' +
                ", experience=" + experience +
                ", headPic='" + headPic + '\'' +
                ", level=" + level +
                ", maxCount=" + maxCount +
                ", name='" + name + '\'' +
                ", clanMembers=" + clanMembers +
                ", tags=" + tags +
                '}';
    }
}

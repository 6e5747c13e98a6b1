/*
 * Holds a sign-in reward's name and picture as two plain strings, with a getter and setter for
 * each and no other state.
 */
package com.lanlalin.greendao.entity;

public class SignInReward {

    private String rewardName;
    private String rewardPic;

    public String getRewardName() {
        return rewardName;
    }

    public String getRewardPic() {
        return rewardPic;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setRewardPic(String rewardPic) {
        this.rewardPic = rewardPic;
    }
}

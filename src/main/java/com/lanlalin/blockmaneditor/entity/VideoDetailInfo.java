/*
 * Carries one video's cover, link, title text and length in seconds, and formats that length as a
 * clock string for display.
 */
package com.lanlalin.blockmaneditor.entity;

import com.google.gson.annotations.SerializedName;

public class VideoDetailInfo {
    private String id;

    @SerializedName("video_cover_url")
    private String coverUrl;

    @SerializedName("video_link")
    private String videoUrl;

    /**
     * The JSON key name fills brief.
     */
    @SerializedName("name")
    private String brief;

    @SerializedName("video_duration")
    private int duration;

    public String getBrief() {
        return brief;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Turns seconds into mm:ss and adds an hh: prefix past one hour, so 125 gives 02:05 and 3725
     * gives 01:02:05; zero returns 00:00 at once.
     */
    public String getTimeShow() {
        if (duration == 0) {
            return "00:00";
        }
        int videoSeconds = duration;
        StringBuilder sb = new StringBuilder();
        // Exactly 3600 needs its own case because the hour branch only runs above 3600, and the
        // minute path alone would print 60:00.
        if (videoSeconds == 3600) {
            return "01:00:00";
        } else if (videoSeconds > 3600) {
            sb.append(pattern("" + videoSeconds / 3600)).append(":");
            videoSeconds = videoSeconds % 3600;
        }
        String minutes = videoSeconds / 60 + "";
        String seconds = videoSeconds % 60 + "";
        return sb.append(pattern(minutes)).append(":").append(pattern(seconds)).toString();
    }

    /**
     * Pads a one-digit string with a leading zero; longer strings pass unchanged, so 100 hours
     * shows as 100.
     */
    private String pattern(String number) {
        if (number.length() == 1) {
            number = "0" + number;
        }
        return number;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}

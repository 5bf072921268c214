package com.sollano.common.statistics;

import java.util.ArrayList;

/**
 * Statistics of one episode play, filled in while it plays and reported to Firebase and AppsFlyer
 * when it stops: title, category and episode index, how long it took to get ready, every
 * buffering pause (seconds as text) and how long it was watched.
 */
public class VideoEpisode {
    private String title;
    private String category;
    private int episode;
    private String playProgress;
    private String preparedTime;
    private ArrayList<String> bufferings = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getEpisode() {
        return episode;
    }

    public void setEpisode(int episode) {
        this.episode = episode;
    }

    public String getPlayProgress() {
        return playProgress;
    }

    public void setPlayProgress(String playProgress) {
        this.playProgress = playProgress;
    }

    public String getPreparedTime() {
        return preparedTime;
    }

    public void setPreparedTime(String preparedTime) {
        this.preparedTime = preparedTime;
    }

    public ArrayList<String> getBufferings() {
        return bufferings;
    }

    public void setBufferings(ArrayList<String> bufferings) {
        this.bufferings = bufferings;
    }
}

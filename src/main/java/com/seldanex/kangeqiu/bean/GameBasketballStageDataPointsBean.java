/*
 * Holds one row of a basketball score table, which can describe a team standing (position, won,
 * lose, score) or a match with home and away sides, a status code and a time. Every field is
 * public and is also exposed through getters and setters that read or write the field directly,
 * with no checks or conversions, so callers may use either path and get the same result. The
 * nested GameDataBean gives each side a logo, a name and a score, and that score is kept as a
 * String rather than a number.
 */
package com.seldanex.kangeqiu.bean;

/**
 * @Description ：比分表的数据
 */
public class GameBasketballStageDataPointsBean {
    public GameDataBean away;
    public String group;
    public GameDataBean home;
    public String logo;
    public int lose;
    public int match_status;
    /**
     * Stored as a long; nothing in this class fixes its unit or time zone, so any formatting is
     * left to the code that reads it.
     */
    public long match_time;
    public String name;
    public int position;
    public int score;
    public int won;

    public GameDataBean getAway() {
        return away;
    }

    public String getGroup() {
        return group;
    }

    public GameDataBean getHome() {
        return home;
    }

    public String getLogo() {
        return logo;
    }

    public int getLose() {
        return lose;
    }

    public int getMatch_status() {
        return match_status;
    }

    public long getMatch_time() {
        return match_time;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public int getScore() {
        return score;
    }

    public int getWon() {
        return won;
    }

    public void setAway(GameDataBean away) {
        this.away = away;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setHome(GameDataBean home) {
        this.home = home;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLose(int lose) {
        this.lose = lose;
    }

    public void setMatch_status(int match_status) {
        this.match_status = match_status;
    }

    public void setMatch_time(long match_time) {
        this.match_time = match_time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setWon(int won) {
        this.won = won;
    }

    /**
     * Static nested class, so a side can be created without an enclosing row; its score is a
     * String, so it must be parsed before any arithmetic, and a null or non-numeric value would
     * fail at that step.
     */
    public static class GameDataBean {
        public String logo;
        public String name;
        public String score;

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getScore() {
            return score;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}

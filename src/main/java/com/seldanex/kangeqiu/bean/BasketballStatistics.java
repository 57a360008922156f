/*
 * Models a basketball match statistics payload as a tree of nested static classes. Each has public
 * fields plus getter/setter pairs that only read and write those fields. ScoreBean holds integer
 * lists per side, and BpsBean holds player stat lines per side. BpsbpBean pairs a type string with
 * one MvpData per side, and BtsBean is a named row with integer home and away values. Nothing is
 * validated or defaulted, so every field, list and nested object stays null until set, and callers
 * must check for null before reading deeper.
 */
package com.seldanex.kangeqiu.bean;

import java.util.List;

public class BasketballStatistics {

    /**
     * Holds per-side integer lists. Nothing here ties their lengths together, so home and away may
     * differ in size.
     */
    public ScoreBean score;
    public MatchScore infotips;
    public BpsBean bps;
    /**
     * Each entry pairs a type string with home and away players. The order and uniqueness of the
     * types are not enforced.
     */
    public List<BpsbpBean> bpsbp;
    /**
     * Comparison rows whose values are ints, so an unset value reads as 0 rather than null, unlike
     * the String stats in BpsBean.
     */
    public List<BtsBean> bts;

    /**
     * Getters and setters return and store the same references, so changing a returned list
     * changes this object too.
     */
    public ScoreBean getScore() {
        return score;
    }

    public void setScore(ScoreBean score) {
        this.score = score;
    }

    public MatchScore getInfotips() {
        return infotips;
    }

    public void setInfotips(MatchScore infotips) {
        this.infotips = infotips;
    }

    public BpsBean getBps() {
        return bps;
    }

    public void setBps(BpsBean bps) {
        this.bps = bps;
    }

    public List<BpsbpBean> getBpsbp() {
        return bpsbp;
    }

    public void setBpsbp(List<BpsbpBean> bpsbp) {
        this.bpsbp = bpsbp;
    }

    public List<BtsBean> getBts() {
        return bts;
    }

    public void setBts(List<BtsBean> bts) {
        this.bts = bts;
    }


    /**
     * Boxed Integer lists, so an element may be null, and unboxing a null element into an int
     * throws NullPointerException.
     */
    public static class ScoreBean {
        public List<Integer> home;
        public List<Integer> away;

        public List<Integer> getHome() {
            return home;
        }

        public void setHome(List<Integer> home) {
            this.home = home;
        }

        public List<Integer> getAway() {
            return away;
        }

        public void setAway(List<Integer> away) {
            this.away = away;
        }
    }


    /**
     * Player stat lines split by side. Either list may be null or empty, and nothing links a line
     * to its list except its own team_id value.
     */
    public static class BpsBean {

        public List<BpsBean.PlayerStatisticBean> home;
        public List<BpsBean.PlayerStatisticBean> away;

        public List<BpsBean.PlayerStatisticBean> getHome() {
            return home;
        }

        public void setHome(List<BpsBean.PlayerStatisticBean> home) {
            this.home = home;
        }

        public List<BpsBean.PlayerStatisticBean> getAway() {
            return away;
        }

        public void setAway(List<BpsBean.PlayerStatisticBean> away) {
            this.away = away;
        }

        /**
         * Every field, counts and ids included, is a String, so any sum, comparison or sort needs
         * parsing first. Compared as strings, "12" sorts before "9" because '1' is less than '9'.
         */
        public static class PlayerStatisticBean {

            public String penalty_hit;
            public String vrd;
            public String created_at;
            public String rebounds;
            public String match_id;
            public String block_shoot;
            public String substitute;
            public String hit;
            public String sustain_time;
            public String logo;
            public String foul;
            public String shoot;
            public String shirt_number;
            public String assists;
            public String miss;
            public String name_zh;
            public String team_id;
            public String id;
            /**
             * score holds text, and Integer.parseInt throws NumberFormatException on null, on an
             * empty string or on a non-digit value such as "-".
             */
            public String score;
            public String steals;
            public String three_p_hit;
            public String player_id;
            public String three_p_shoot;
            public String penalty_shoot;
            public String offensive;

            /**
             * Accessors pass values through unchanged. Nothing is trimmed, parsed or defaulted.
             */
            public String getPenalty_hit() {
                return penalty_hit;
            }

            public void setPenalty_hit(String penalty_hit) {
                this.penalty_hit = penalty_hit;
            }

            public String getVrd() {
                return vrd;
            }

            public void setVrd(String vrd) {
                this.vrd = vrd;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getRebounds() {
                return rebounds;
            }

            public void setRebounds(String rebounds) {
                this.rebounds = rebounds;
            }

            public String getMatch_id() {
                return match_id;
            }

            public void setMatch_id(String match_id) {
                this.match_id = match_id;
            }

            public String getBlock_shoot() {
                return block_shoot;
            }

            public void setBlock_shoot(String block_shoot) {
                this.block_shoot = block_shoot;
            }

            public String getSubstitute() {
                return substitute;
            }

            public void setSubstitute(String substitute) {
                this.substitute = substitute;
            }

            public String getHit() {
                return hit;
            }

            public void setHit(String hit) {
                this.hit = hit;
            }

            public String getSustain_time() {
                return sustain_time;
            }

            public void setSustain_time(String sustain_time) {
                this.sustain_time = sustain_time;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getFoul() {
                return foul;
            }

            public void setFoul(String foul) {
                this.foul = foul;
            }

            public String getShoot() {
                return shoot;
            }

            public void setShoot(String shoot) {
                this.shoot = shoot;
            }

            public String getShirt_number() {
                return shirt_number;
            }

            public void setShirt_number(String shirt_number) {
                this.shirt_number = shirt_number;
            }

            public String getAssists() {
                return assists;
            }

            public void setAssists(String assists) {
                this.assists = assists;
            }

            public String getMiss() {
                return miss;
            }

            public void setMiss(String miss) {
                this.miss = miss;
            }

            public String getName_zh() {
                return name_zh;
            }

            public void setName_zh(String name_zh) {
                this.name_zh = name_zh;
            }

            public String getTeam_id() {
                return team_id;
            }

            public void setTeam_id(String team_id) {
                this.team_id = team_id;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getSteals() {
                return steals;
            }

            public void setSteals(String steals) {
                this.steals = steals;
            }

            public String getThree_p_hit() {
                return three_p_hit;
            }

            public void setThree_p_hit(String three_p_hit) {
                this.three_p_hit = three_p_hit;
            }

            public String getPlayer_id() {
                return player_id;
            }

            public void setPlayer_id(String player_id) {
                this.player_id = player_id;
            }

            public String getThree_p_shoot() {
                return three_p_shoot;
            }

            public void setThree_p_shoot(String three_p_shoot) {
                this.three_p_shoot = three_p_shoot;
            }

            public String getPenalty_shoot() {
                return penalty_shoot;
            }

            public void setPenalty_shoot(String penalty_shoot) {
                this.penalty_shoot = penalty_shoot;
            }

            public String getOffensive() {
                return offensive;
            }

            public void setOffensive(String offensive) {
                this.offensive = offensive;
            }
        }
    }

    /**
     * Pairs a type label with one MvpData per side. Either side may be null because no default is
     * set.
     */
    public static class BpsbpBean {
        public String type;
        public MvpData home;
        public MvpData away;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public MvpData getHome() {
            return home;
        }

        public void setHome(MvpData home) {
            this.home = home;
        }

        public MvpData getAway() {
            return away;
        }

        public void setAway(MvpData away) {
            this.away = away;
        }

        /**
         * A subset of a player line, all strings. The same parsing rules apply as for
         * PlayerStatisticBean, for example before comparing the two sides' score values.
         */
        public static class MvpData {
            public String player_id;
            public String score;
            public String shirt_number;
            public String name_zh;
            public String logo;

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getName_zh() {
                return name_zh;
            }

            public void setName_zh(String name_zh) {
                this.name_zh = name_zh;
            }

            public String getPlayer_id() {
                return player_id;
            }

            public void setPlayer_id(String player_id) {
                this.player_id = player_id;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getShirt_number() {
                return shirt_number;
            }

            public void setShirt_number(String shirt_number) {
                this.shirt_number = shirt_number;
            }
        }
    }

    /**
     * A named row with an int per side, for example home=3 and away=5. Ints default to 0, so an
     * unset side cannot be told apart from a real zero.
     */
    public static class BtsBean {

        public String name;
        public int home;
        public int away;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Plain int accessors. A setter stores any value, including negatives, without checks.
         */
        public int getHome() {
            return home;
        }

        public void setHome(int home) {
            this.home = home;
        }

        public int getAway() {
            return away;
        }

        public void setAway(int away) {
            this.away = away;
        }
    }
}

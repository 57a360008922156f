/*
 * Holds a draft comment row: the user it replies to (uid and nickname) and the text typed so far,
 * with a nullable row id. The two constructors build either a complete row or an all-null one.
 */
package app.core.base.db.entity;

/**
 * 评论草稿：每个被回复的 uid 一条（表 COMMENT_DETAIL，见 CommentDetailDao）
 */
public class CommentDetail {
    /**
     * Boxed Long, so it can stay null before the row has an id.
     */
    private Long id;
    private String uid;
    private String nickname;
    private String comment;

    public CommentDetail(Long id, String uid, String nickname, String comment) {
        this.id = id;
        this.uid = uid;
        this.nickname = nickname;
        this.comment = comment;
    }

    public CommentDetail() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}

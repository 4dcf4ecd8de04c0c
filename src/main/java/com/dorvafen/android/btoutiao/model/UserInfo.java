package com.dorvafen.android.btoutiao.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * A user, as getUserInfo / otherUserInfo and the user lists send it (also the author of posts
 * and comments). The logged-in user is cached in SP as "userInfo". The check, add and title
 * flags are list state set by the screens, not sent by the server.
 */
public class UserInfo implements Serializable {
    private int id;
    private String nickName;
    private String headImage;
    /**
     * Personal signature.
     */
    private String selfdomSign;
    /**
     * 0 not set, 1 man, other values woman.
     */
    private int sex;
    private int grade;
    /**
     * 2 and 3 show a verified badge; 3 is an official account.
     */
    private int certificationLevel;
    private String realName;
    private String certificateNo;
    /**
     * Real-name check: null not applied, 1 passed, 2 refused, other values waiting.
     */
    private Integer checkStatus;
    private boolean creation;
    private boolean tokenUser;
    /**
     * The current user follows this user.
     */
    private boolean attention;
    private BigDecimal fanNum;
    private BigDecimal followNum;
    private BigDecimal fansCount;
    private BigDecimal attentionCount;
    private BigDecimal topicCount;
    /**
     * Number of communities joined.
     */
    private Integer joinSectionNum;
    /**
     * Role in a community team: 0 big moderator, 1 small moderator, others experts.
     */
    private int type;
    private String identity;
    private List<MedalBean> medalList;
    private String disposerNickName;
    private boolean check;
    private boolean add;
    private boolean title;

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getSelfdomSign() {
        return selfdomSign;
    }

    public int getSex() {
        return sex;
    }

    public int getGrade() {
        return grade;
    }

    public int getCertificationLevel() {
        return certificationLevel;
    }

    public String getRealName() {
        return realName;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public Integer getCheckStatus() {
        return checkStatus;
    }

    public boolean isCreation() {
        return creation;
    }

    public boolean isTokenUser() {
        return tokenUser;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public BigDecimal getFanNum() {
        return fanNum;
    }

    public BigDecimal getFollowNum() {
        return followNum;
    }

    public BigDecimal getFansCount() {
        return fansCount;
    }

    public BigDecimal getAttentionCount() {
        return attentionCount;
    }

    public BigDecimal getTopicCount() {
        return topicCount;
    }

    public Integer getJoinSectionNum() {
        return joinSectionNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIdentity() {
        return identity;
    }

    public List<MedalBean> getMedalList() {
        return medalList;
    }

    public String getDisposerNickName() {
        return disposerNickName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public boolean isTitle() {
        return title;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }
}

/*
 * Holds one user's collected and rated flags on one question, with the userId and questionId pair
 * naming which, in a plain bean that JSON binding fills through its setters.
 */
package cn.cylevio.bok.common.vo;

/**
 * 用户在一道题目上的交互状态
 */
public class InteractionVO {
    private String userId;
    private String questionId;
    /**
     * Boxed Boolean, so null is possible when the flag was never set.
     */
    private Boolean collected;
    private Boolean rated;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public Boolean getCollected() {
        return collected;
    }

    public void setCollected(Boolean collected) {
        this.collected = collected;
    }

    public Boolean getRated() {
        return rated;
    }

    public void setRated(Boolean rated) {
        this.rated = rated;
    }
}

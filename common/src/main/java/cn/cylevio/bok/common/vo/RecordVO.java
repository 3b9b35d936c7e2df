/*
 * Holds one answer a user submitted to a question: the record's own id, the ids of the user and
 * question it belongs to, and the answer as text, in a bean filled through setters.
 */
package cn.cylevio.bok.common.vo;

/**
 * 用户对一道题目提交的一次作答
 */
public class RecordVO {
    private String id;
    private String userId;
    private String questionId;
    private String answer;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}

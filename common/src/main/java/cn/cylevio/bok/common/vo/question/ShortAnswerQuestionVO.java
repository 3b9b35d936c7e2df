/*
 * Represents a short-answer question: construction tags it QuestionType.SHORT_ANSWER, and its only
 * own field is the answer string.
 */
package cn.cylevio.bok.common.vo.question;

import cn.cylevio.bok.common.QuestionType;

/**
 * 用于反映一道简答题的有效信息
 */
public class ShortAnswerQuestionVO extends AbstractQuestionVO {
    private String answer;

    /**
     * Type is set here, so each new instance reports SHORT_ANSWER before any setter runs.
     */
    public ShortAnswerQuestionVO(){
        this.type = QuestionType.SHORT_ANSWER;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * Omits createdTime, state and weight; answer is printed quoted after the common fields.
     */
    @Override
    public String toString() {
        return "ShortAnswerQuestionVO{" +
                "id='" + id + '\'' +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", stem='" + stem + '\'' +
                ", analysis='" + analysis + '\'' +
                ", keyPoints='" + keyPoints + '\'' +
                ", tags=" + tags +
                ", knowledgeId=" + knowledgeId +
                ", lastModifiedTime=" + lastModifiedTime +
                ", answer='" + answer + '\'' +
                "} ";
    }
}

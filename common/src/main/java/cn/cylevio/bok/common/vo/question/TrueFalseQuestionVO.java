/*
 * Represents a true/false question: construction tags it QuestionType.TRUE_FALSE, and, as in the
 * short-answer class, the answer is kept as a String rather than a boolean.
 */
package cn.cylevio.bok.common.vo.question;

import cn.cylevio.bok.common.QuestionType;

/**
 * 用于反映一道判断题的有效信息
 */
public class TrueFalseQuestionVO extends AbstractQuestionVO{
    private String answer;

    /**
     * Type is fixed at construction, so instances report TRUE_FALSE before any setter runs.
     */
    public TrueFalseQuestionVO(){
        this.type = QuestionType.TRUE_FALSE;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * Same printed layout as ShortAnswerQuestionVO apart from the class name.
     */
    @Override
    public String toString() {
        return "TrueFalseQuestionVO{" +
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

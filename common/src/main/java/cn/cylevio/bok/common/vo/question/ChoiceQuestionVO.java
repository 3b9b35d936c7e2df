/*
 * Represents a choice question: construction tags it QuestionType.CHOICE, and it adds an options
 * map of strings plus a single answer string to the inherited common fields.
 */
package cn.cylevio.bok.common.vo.question;

import cn.cylevio.bok.common.QuestionType;

import java.util.Map;

/**
 * 用于反映一道选择题的有效信息
 */
public class ChoiceQuestionVO extends AbstractQuestionVO {
    /**
     * options and answer are set independently; nothing in this class checks that answer names a
     * key of options.
     */
    private Map<String, String> options;
    private String answer;

    /**
     * Type is fixed at construction, so instances report CHOICE before any setter runs.
     */
    public ChoiceQuestionVO(){
        this.type = QuestionType.CHOICE;
    }

    public Map<String, String> getOptions() {
        return options;
    }

    public void setOptions(Map<String, String> options) {
        this.options = options;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * Omits createdTime, state and weight from the printed form.
     */
    @Override
    public String toString() {
        return "ChoiceQuestionVO{" +
                "id='" + id + '\'' +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", stem='" + stem + '\'' +
                ", analysis='" + analysis + '\'' +
                ", keyPoints='" + keyPoints + '\'' +
                ", tags=" + tags +
                ", knowledgeId=" + knowledgeId +
                ", lastModifiedTime=" + lastModifiedTime +
                ", options=" + options +
                ", answer='" + answer + '\'' +
                "} ";
    }
}

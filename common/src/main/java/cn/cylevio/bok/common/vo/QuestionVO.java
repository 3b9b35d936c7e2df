/*
 * Holds a question of any type in one flat object: the fields inherited from AbstractQuestionVO
 * plus the type-specific fields of the per-type question classes, so it can pass between services
 * whatever the type. Choice data sits in options and answer, blank data in blanks, and code data
 * in inputOutputMapping with its time and memory limits. A field that a type does not use stays
 * null unless a caller sets it. Unlike the per-type classes, it has no constructor that fixes
 * type, so callers must set it.
 */
package cn.cylevio.bok.common.vo;

import cn.cylevio.bok.common.vo.question.AbstractQuestionVO;

import java.util.Map;

/**
 * 通用的题目，可以成为其他Service的参数和返回
 */
public class QuestionVO extends AbstractQuestionVO {
    /**
     * options and blanks mirror ChoiceQuestionVO and BlankQuestionVO; answer serves the choice,
     * short-answer and true/false shapes alike.
     */
    private Map<String, String> options;
    private Map<String, String> blanks;
    private String answer;

    /**
     * These three mirror CodeQuestionVO; nothing here gives them defaults, so they stay null
     * unless set.
     */
    private Map<String, String> inputOutputMapping;
    private Integer millisecondLimit;
    private Integer memoryLimit;

    public Map<String, String> getOptions() {
        return options;
    }

    public void setOptions(Map<String, String> options) {
        this.options = options;
    }

    public Map<String, String> getBlanks() {
        return blanks;
    }

    public void setBlanks(Map<String, String> blanks) {
        this.blanks = blanks;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public Map<String, String> getInputOutputMapping() {
        return inputOutputMapping;
    }

    public void setInputOutputMapping(Map<String, String> inputOutputMapping) {
        this.inputOutputMapping = inputOutputMapping;
    }

    public Integer getMillisecondLimit() {
        return millisecondLimit;
    }

    public void setMillisecondLimit(Integer millisecondLimit) {
        this.millisecondLimit = millisecondLimit;
    }

    public Integer getMemoryLimit() {
        return memoryLimit;
    }

    public void setMemoryLimit(Integer memoryLimit) {
        this.memoryLimit = memoryLimit;
    }

    /**
     * Beyond the common fields printed by the per-type classes, this also prints state, weight,
     * the two user ids and createdTime.
     */
    @Override
    public String toString() {
        return "QuestionVO{" +
                "options=" + options +
                ", blanks=" + blanks +
                ", answer='" + answer + '\'' +
                ", inputOutputMapping=" + inputOutputMapping +
                ", millisecondLimit=" + millisecondLimit +
                ", memoryLimit=" + memoryLimit +
                ", id='" + id + '\'' +
                ", state=" + state +
                ", checkedUserId=" + checkedUserId +
                ", savedUserId=" + savedUserId +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", stem='" + stem + '\'' +
                ", analysis='" + analysis + '\'' +
                ", weight=" + weight +
                ", keyPoints='" + keyPoints + '\'' +
                ", tags=" + tags +
                ", knowledgeId=" + knowledgeId +
                ", createdTime=" + createdTime +
                ", lastModifiedTime=" + lastModifiedTime +
                '}';
    }
}

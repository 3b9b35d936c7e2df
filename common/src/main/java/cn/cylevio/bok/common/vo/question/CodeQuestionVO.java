/*
 * Represents a programming question: construction tags it QuestionType.CODE, and it adds an
 * input/output string map plus Integer limits named for milliseconds and memory. QuestionVO
 * carries the same three fields with the same names and types.
 */
package cn.cylevio.bok.common.vo.question;

import cn.cylevio.bok.common.QuestionType;

import java.util.Map;

/**
 * 用于反映一道编程题的有效信息
 */
public class CodeQuestionVO extends AbstractQuestionVO {
    private Map<String, String> inputOutputMapping;
    /**
     * Both limits are boxed Integers, so they can be null as well as zero, and any code that
     * unboxes them must handle null.
     */
    private Integer millisecondLimit;
    private Integer memoryLimit;

    /**
     * super() runs the AbstractQuestionVO constructor first and type is set afterwards, so CODE
     * overrides any type the parent assigns.
     */
    public CodeQuestionVO(){
        super();
        this.type = QuestionType.CODE;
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
     * Of the per-type classes, only this toString includes createdTime.
     */
    @Override
    public String toString() {
        return "CodeQuestionVO{" +
                "id='" + id + '\'' +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", stem='" + stem + '\'' +
                ", analysis='" + analysis + '\'' +
                ", keyPoints='" + keyPoints + '\'' +
                ", tags=" + tags +
                ", knowledgeId=" + knowledgeId +
                ", createdTime=" + createdTime +
                ", lastModifiedTime=" + lastModifiedTime +
                ", inputOutputMapping=" + inputOutputMapping +
                ", millisecondLimit=" + millisecondLimit +
                ", memoryLimit=" + memoryLimit +
                "} ";
    }
}

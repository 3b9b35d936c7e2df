/*
 * Represents a fill-in-the-blank question: construction tags it QuestionType.BLANK, and it adds a
 * blanks map of strings to the inherited common fields.
 */
package cn.cylevio.bok.common.vo.question;

import cn.cylevio.bok.common.QuestionType;

import java.util.Map;

/**
 * 用于反映一道填空题的有效信息
 */
public class BlankQuestionVO extends AbstractQuestionVO {
    private Map<String, String> blanks;

    /**
     * Type is set at construction, so a new instance is already tagged BLANK before any setter
     * runs.
     */
    public BlankQuestionVO(){
        this.type = QuestionType.BLANK;
    }

    public Map<String, String> getBlanks() {
        return blanks;
    }

    public void setBlanks(Map<String, String> blanks) {
        this.blanks = blanks;
    }

    /**
     * Leaves out createdTime, state and weight, which the printed form of QuestionVO includes.
     */
    @Override
    public String toString() {
        return "BlankQuestionVO{" +
                "id='" + id + '\'' +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", stem='" + stem + '\'' +
                ", analysis='" + analysis + '\'' +
                ", keyPoints='" + keyPoints + '\'' +
                ", tags=" + tags +
                ", knowledgeId=" + knowledgeId +
                ", lastModifiedTime=" + lastModifiedTime +
                ", blanks=" + blanks +
                "} ";
    }
}

/*
 * Carries the result of the record API's getUserRecordQuestions: a page of submission records
 * alongside a list of questions. It offers plain accessors, an empty factory and a toString.
 */
package cn.cylevio.bok.common.vo;

import cn.cylevio.bok.common.utility.RestPage;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Collections;
import java.util.List;

import org.springframework.data.domain.Page;

/**
 * 包括问题列表和相关的分页提交记录。
 */
public class RecordQuestionVO {
    /**
     * Fields are protected so subclasses can reach them directly.
     */
    protected List<QuestionVO> questions;
    /**
     * Page is an interface, so Jackson is told to build a RestPage, which must implement it, when
     * reading JSON; without this, deserializing records would fail.
     */
    @JsonDeserialize(as = RestPage.class)
    protected Page<RecordVO> records;

    public List<QuestionVO> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionVO> questions) {
        this.questions = questions;
    }

    public Page<RecordVO> getRecords() {
        return records;
    }

    public void setRecords(Page<RecordVO> records) {
        this.records = records;
    }

    /**
     * Both fields are set to empty values, so callers can use them without null checks.
     */
    public static RecordQuestionVO empty(){
        RecordQuestionVO recordQuestionVO = new RecordQuestionVO();
        recordQuestionVO.setQuestions(Collections.emptyList());
        recordQuestionVO.setRecords(Page.empty());
        return recordQuestionVO;
    }

    @Override
    public String toString() {
        // Null fields print as "null"; the list and page contribute their own toString output.
        return "RecordQuestionVO{" +
                "questions=" + questions +
                ", records=" + records +
                '}';
    }
}

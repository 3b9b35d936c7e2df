/*
 * Gathers fields that question views share; being abstract, it is only built as a subclass, which
 * adds the fields of its own kind of question. The fields are protected, so subclasses may read
 * and write them directly as well as through the getters and setters. Every field is a reference
 * type that stays null until set.
 */
package cn.cylevio.bok.common.vo.question;

import cn.cylevio.bok.common.QuestionState;
import cn.cylevio.bok.common.QuestionType;

import java.time.LocalDateTime;
import java.util.List;

/**
 * 各种题目视图共有的字段
 */
public abstract class AbstractQuestionVO {
    protected String id;
    protected QuestionState state;
    protected String checkedUserId;
    protected String savedUserId;
    protected QuestionType type;
    protected String title;
    protected String stem;
    protected String analysis;
    protected String keyPoints;
    protected String remark;
    /**
     * Integer rather than int, so an unset weight stays null instead of becoming 0.
     */
    protected Integer weight;
    /**
     * The setters store the given list itself rather than a copy, so later changes to that list
     * show here.
     */
    protected List<String> tags;
    /**
     * A list despite the singular name, so one question can link to several knowledge ids.
     */
    protected List<String> knowledgeId;
    /**
     * LocalDateTime carries no zone or offset, so both times are read in whatever zone was used by
     * whoever set them.
     */
    protected LocalDateTime createdTime;
    protected LocalDateTime lastModifiedTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public QuestionState getState() {
        return state;
    }

    public void setState(QuestionState state) {
        this.state = state;
    }

    public String getCheckedUserId() {
        return checkedUserId;
    }

    public void setCheckedUserId(String checkedUserId) {
        this.checkedUserId = checkedUserId;
    }

    public String getSavedUserId() {
        return savedUserId;
    }

    public void setSavedUserId(String savedUserId) {
        this.savedUserId = savedUserId;
    }

    public QuestionType getType() {
        return type;
    }

    public void setType(QuestionType type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStem() {
        return stem;
    }

    public void setStem(String stem) {
        this.stem = stem;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getKeyPoints() {
        return keyPoints;
    }

    public void setKeyPoints(String keyPoints) {
        this.keyPoints = keyPoints;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<String> getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(List<String> knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public LocalDateTime getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(LocalDateTime createdTime) {
        this.createdTime = createdTime;
    }

    public LocalDateTime getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(LocalDateTime lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }
}

/*
 * Carries one grasp record: an Integer id, the question it belongs to, a knowledge string and a
 * GraspDegree, all nullable and exposed through plain getters and setters.
 */
package cn.cylevio.bok.common.vo;

import cn.cylevio.bok.common.GraspDegree;

public class GraspVO {
    private Integer id;
    private String questionId;
    private String knowledge;
    private GraspDegree grasp;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getKnowledge() {
        return knowledge;
    }

    public void setKnowledge(String knowledge) {
        this.knowledge = knowledge;
    }

    public GraspDegree getGrasp() {
        return grasp;
    }

    public void setGrasp(GraspDegree grasp) {
        this.grasp = grasp;
    }


    /**
     * The printed form lists questionId, knowledge and grasp but not id, so a log line shows the
     * question and degree without the record key.
     */
    @Override
    public String toString() {
        return "GraspVO{" +
                "questionId=" + questionId +
                ", knowledge='" + knowledge + '\'' +
                ", grasp='" + grasp + '\'' +
                '}';
    }
}

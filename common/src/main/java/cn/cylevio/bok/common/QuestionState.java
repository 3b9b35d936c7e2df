/*
 * Review states of a question, each carrying a string name that Jackson writes in place of the
 * constant.
 */
package cn.cylevio.bok.common;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * @description: 该问题审核的状态
 */
public enum QuestionState {
    APPROVED("APPROVED"),
    CHECKING("CHECKING"),
    UPDATING("UPDATING"),
    DELETING("DELETING"),
    REFUSED("REFUSED"),
    DELETED("DELETED");
    private final String name;

    QuestionState(String name) {
        this.name = name;
    }

        /**
         * Jackson writes this value; every name equals its constant, so APPROVED serializes as
         * "APPROVED".
         */
        @JsonValue
        public String getName() {
        return name;
    }

}

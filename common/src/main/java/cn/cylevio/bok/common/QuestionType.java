/*
 * Question kinds, each paired with a lowercase snake-case name used as its JSON form.
 */
package cn.cylevio.bok.common;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * @description: 问题类型, 所有类型皆为枚举
 */
public enum QuestionType {
    CHOICE("choice"),
    TRUE_FALSE("true_false"),
    MULTIPLE_CHOICE("multiple_choice"),
    BLANK("blank"),
    SHORT_ANSWER("short_answer"),
    CODE("code");

    private final String name;

    QuestionType(String name) {
        this.name = name;
    }

    /**
     * Jackson writes this name, so MULTIPLE_CHOICE serializes as "multiple_choice" rather than the
     * constant name.
     */
    @JsonValue
    public String getName() {
        return name;
    }
}

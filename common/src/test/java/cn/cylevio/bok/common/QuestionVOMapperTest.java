/*
 * Checks QuestionVOMapper.INSTANCE in both directions between the general QuestionVO and the
 * choice and code question views: fields a view has survive the round trip, and fields it lacks
 * come back null.
 */
package cn.cylevio.bok.common;

import cn.cylevio.bok.common.vo.QuestionVO;
import cn.cylevio.bok.common.vo.question.ChoiceQuestionVO;
import cn.cylevio.bok.common.vo.question.CodeQuestionVO;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class QuestionVOMapperTest {
    private final QuestionVOMapper mapper = QuestionVOMapper.INSTANCE;

    @Test
    void choiceQuestionKeepsOptionsAndAnswerBothWays() {
        QuestionVO question = new QuestionVO();
        question.setId("q1");
        question.setType(QuestionType.CHOICE);
        question.setStem("2 + 2 = ?");
        question.setWeight(3);
        question.setTags(List.of("math"));
        question.setState(QuestionState.APPROVED);
        question.setOptions(Map.of("A", "3", "B", "4"));
        question.setAnswer("B");
        // A time limit on a choice question is set only so that the round trip can show it is
        // dropped.
        question.setMillisecondLimit(100);

        ChoiceQuestionVO choice = mapper.questionToChoiceQuestion(question);
        // The common fields id, stem, tags and state are expected to copy across alongside the
        // choice-only options and answer.
        assertEquals("q1", choice.getId());
        assertEquals("2 + 2 = ?", choice.getStem());
        assertEquals(List.of("math"), choice.getTags());
        assertEquals(QuestionState.APPROVED, choice.getState());
        assertEquals(Map.of("A", "3", "B", "4"), choice.getOptions());
        assertEquals("B", choice.getAnswer());

        QuestionVO back = mapper.choiceQuestionToQuestion(choice);
        assertEquals(question.getOptions(), back.getOptions());
        assertEquals("B", back.getAnswer());
        assertEquals(3, back.getWeight());
        // Null rather than 100, since the choice view keeps no time limit and so nothing is mapped
        // back.
        assertNull(back.getMillisecondLimit());
    }

    @Test
    void codeQuestionKeepsInputOutputAndLimitsBothWays() {
        QuestionVO question = new QuestionVO();
        question.setType(QuestionType.CODE);
        question.setKnowledgeId(List.of("k1"));
        question.setInputOutputMapping(Map.of("1 2", "3"));
        question.setMillisecondLimit(1000);
        question.setMemoryLimit(256);
        // An answer on a code question is set only to show that it is dropped; the code view keeps
        // its input-output pairs and its limits instead.
        question.setAnswer("unused");

        CodeQuestionVO code = mapper.questionToCodeQuestion(question);
        assertEquals(QuestionType.CODE, code.getType());
        assertEquals(List.of("k1"), code.getKnowledgeId());
        assertEquals(Map.of("1 2", "3"), code.getInputOutputMapping());
        assertEquals(1000, code.getMillisecondLimit());
        assertEquals(256, code.getMemoryLimit());

        QuestionVO back = mapper.codeQuestionToQuestion(code);
        assertEquals(Map.of("1 2", "3"), back.getInputOutputMapping());
        assertEquals(1000, back.getMillisecondLimit());
        assertEquals(256, back.getMemoryLimit());
        assertNull(back.getAnswer());
    }
}

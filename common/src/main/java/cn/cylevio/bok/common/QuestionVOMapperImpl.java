/*
 * Implements every QuestionVOMapper conversion with explicit getter-to-setter copies, and is what
 * QuestionVOMapper.INSTANCE resolves to. Each method returns null for null input; otherwise it
 * builds a fresh target, copies the fifteen shared fields (id, type, title, stem, analysis, key
 * points, weight, tags, knowledge ids, remark, both timestamps, state, checker and saver ids),
 * then the fields peculiar to one question type. List and map fields go into new collections,
 * while other values pass straight from getter to setter. The class holds no state of its own.
 */
package cn.cylevio.bok.common;

import cn.cylevio.bok.common.vo.QuestionVO;
import cn.cylevio.bok.common.vo.question.BlankQuestionVO;
import cn.cylevio.bok.common.vo.question.ChoiceQuestionVO;
import cn.cylevio.bok.common.vo.question.CodeQuestionVO;
import cn.cylevio.bok.common.vo.question.ShortAnswerQuestionVO;
import cn.cylevio.bok.common.vo.question.TrueFalseQuestionVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: the impl of QuestionVOMapper
 */
public class QuestionVOMapperImpl implements QuestionVOMapper {

    /**
     * Builds a BlankQuestionVO from the shared fields plus the blanks map; options, answer and
     * code limits on the source are not carried over, so converting a choice question this way
     * drops its options and answer.
     */
    @Override
    public BlankQuestionVO questionToBlankQuestion(QuestionVO questionVO) {
        // Null in gives null out instead of an empty view, so callers must check the result before
        // using it.
        if (questionVO == null) {
            return null;
        }

        BlankQuestionVO blankQuestionVO = new BlankQuestionVO();

        // The type value is copied unchanged rather than set from the target class, so a source
        // whose type names another kind keeps that type inside the blank view.
        blankQuestionVO.setId(questionVO.getId());
        blankQuestionVO.setType(questionVO.getType());
        blankQuestionVO.setTitle(questionVO.getTitle());
        blankQuestionVO.setStem(questionVO.getStem());
        blankQuestionVO.setAnalysis(questionVO.getAnalysis());
        blankQuestionVO.setKeyPoints(questionVO.getKeyPoints());
        blankQuestionVO.setWeight(questionVO.getWeight());
        // Tags go into a new ArrayList, so adding a tag to the result later leaves the source list
        // unchanged; for tags ["java","loop"] the copy holds the same two strings in the same
        // order.
        List<String> list = questionVO.getTags();
        // A null list skips the setter instead of creating an empty list, so the target keeps
        // whatever its constructor gave it.
        if (list != null) {
            blankQuestionVO.setTags(new ArrayList<String>(list));
        }
        List<String> list1 = questionVO.getKnowledgeId();
        if (list1 != null) {
            blankQuestionVO.setKnowledgeId(new ArrayList<String>(list1));
        }
        blankQuestionVO.setRemark(questionVO.getRemark());
        blankQuestionVO.setCreatedTime(questionVO.getCreatedTime());
        blankQuestionVO.setLastModifiedTime(questionVO.getLastModifiedTime());
        blankQuestionVO.setState(questionVO.getState());
        blankQuestionVO.setCheckedUserId(questionVO.getCheckedUserId());
        blankQuestionVO.setSavedUserId(questionVO.getSavedUserId());
        // Blanks are copied into a new HashMap: the entries match the source, but any ordering the
        // source map kept is not guaranteed in the copy.
        Map<String, String> map = questionVO.getBlanks();
        if (map != null) {
            blankQuestionVO.setBlanks(new HashMap<String, String>(map));
        }

        return blankQuestionVO;
    }

    /**
     * Builds a ChoiceQuestionVO from the shared fields, the options map and the answer; blanks and
     * code settings are ignored.
     */
    @Override
    public ChoiceQuestionVO questionToChoiceQuestion(QuestionVO questionVO) {
        if (questionVO == null) {
            return null;
        }

        ChoiceQuestionVO choiceQuestionVO = new ChoiceQuestionVO();

        choiceQuestionVO.setId(questionVO.getId());
        choiceQuestionVO.setType(questionVO.getType());
        choiceQuestionVO.setTitle(questionVO.getTitle());
        choiceQuestionVO.setStem(questionVO.getStem());
        choiceQuestionVO.setAnalysis(questionVO.getAnalysis());
        choiceQuestionVO.setKeyPoints(questionVO.getKeyPoints());
        choiceQuestionVO.setWeight(questionVO.getWeight());
        List<String> list = questionVO.getTags();
        if (list != null) {
            choiceQuestionVO.setTags(new ArrayList<String>(list));
        }
        List<String> list1 = questionVO.getKnowledgeId();
        if (list1 != null) {
            choiceQuestionVO.setKnowledgeId(new ArrayList<String>(list1));
        }
        choiceQuestionVO.setRemark(questionVO.getRemark());
        choiceQuestionVO.setCreatedTime(questionVO.getCreatedTime());
        choiceQuestionVO.setLastModifiedTime(questionVO.getLastModifiedTime());
        choiceQuestionVO.setState(questionVO.getState());
        choiceQuestionVO.setCheckedUserId(questionVO.getCheckedUserId());
        choiceQuestionVO.setSavedUserId(questionVO.getSavedUserId());
        // Options get their own HashMap so edits on either side stay separate; a null map skips
        // the setter.
        Map<String, String> map = questionVO.getOptions();
        if (map != null) {
            choiceQuestionVO.setOptions(new HashMap<String, String>(map));
        }
        // The answer is passed through as returned, with no check in this method that it names one
        // of the copied options.
        choiceQuestionVO.setAnswer(questionVO.getAnswer());

        return choiceQuestionVO;
    }

    /**
     * Builds a CodeQuestionVO from the shared fields, the input-output mapping and both limits; no
     * answer is copied for this type.
     */
    @Override
    public CodeQuestionVO questionToCodeQuestion(QuestionVO questionVO) {
        if (questionVO == null) {
            return null;
        }

        CodeQuestionVO codeQuestionVO = new CodeQuestionVO();

        codeQuestionVO.setId(questionVO.getId());
        codeQuestionVO.setType(questionVO.getType());
        codeQuestionVO.setTitle(questionVO.getTitle());
        codeQuestionVO.setStem(questionVO.getStem());
        codeQuestionVO.setAnalysis(questionVO.getAnalysis());
        codeQuestionVO.setKeyPoints(questionVO.getKeyPoints());
        codeQuestionVO.setWeight(questionVO.getWeight());
        List<String> list = questionVO.getTags();
        if (list != null) {
            codeQuestionVO.setTags(new ArrayList<String>(list));
        }
        List<String> list1 = questionVO.getKnowledgeId();
        if (list1 != null) {
            codeQuestionVO.setKnowledgeId(new ArrayList<String>(list1));
        }
        codeQuestionVO.setRemark(questionVO.getRemark());
        codeQuestionVO.setCreatedTime(questionVO.getCreatedTime());
        codeQuestionVO.setLastModifiedTime(questionVO.getLastModifiedTime());
        codeQuestionVO.setState(questionVO.getState());
        codeQuestionVO.setCheckedUserId(questionVO.getCheckedUserId());
        codeQuestionVO.setSavedUserId(questionVO.getSavedUserId());
        // The input-output mapping gets its own HashMap, so changing entries on the view does not
        // alter the source.
        Map<String, String> map = questionVO.getInputOutputMapping();
        if (map != null) {
            codeQuestionVO.setInputOutputMapping(new HashMap<String, String>(map));
        }
        // Both limits are copied as is; this method checks no range, so whatever values the source
        // holds pass through.
        codeQuestionVO.setMillisecondLimit(questionVO.getMillisecondLimit());
        codeQuestionVO.setMemoryLimit(questionVO.getMemoryLimit());

        return codeQuestionVO;
    }

    /**
     * Builds a ShortAnswerQuestionVO from the shared fields and the answer only; it copies no map
     * field.
     */
    @Override
    public ShortAnswerQuestionVO questionToShortAnswerQuestionVO(QuestionVO questionVO) {
        if (questionVO == null) {
            return null;
        }

        ShortAnswerQuestionVO shortAnswerQuestionVO = new ShortAnswerQuestionVO();

        shortAnswerQuestionVO.setId(questionVO.getId());
        shortAnswerQuestionVO.setType(questionVO.getType());
        shortAnswerQuestionVO.setTitle(questionVO.getTitle());
        shortAnswerQuestionVO.setStem(questionVO.getStem());
        shortAnswerQuestionVO.setAnalysis(questionVO.getAnalysis());
        shortAnswerQuestionVO.setKeyPoints(questionVO.getKeyPoints());
        shortAnswerQuestionVO.setWeight(questionVO.getWeight());
        List<String> list = questionVO.getTags();
        if (list != null) {
            shortAnswerQuestionVO.setTags(new ArrayList<String>(list));
        }
        List<String> list1 = questionVO.getKnowledgeId();
        if (list1 != null) {
            shortAnswerQuestionVO.setKnowledgeId(new ArrayList<String>(list1));
        }
        shortAnswerQuestionVO.setRemark(questionVO.getRemark());
        shortAnswerQuestionVO.setCreatedTime(questionVO.getCreatedTime());
        shortAnswerQuestionVO.setLastModifiedTime(questionVO.getLastModifiedTime());
        shortAnswerQuestionVO.setState(questionVO.getState());
        shortAnswerQuestionVO.setCheckedUserId(questionVO.getCheckedUserId());
        shortAnswerQuestionVO.setSavedUserId(questionVO.getSavedUserId());
        // The answer is the only field beyond the shared fifteen that this view receives.
        shortAnswerQuestionVO.setAnswer(questionVO.getAnswer());

        return shortAnswerQuestionVO;
    }

    /**
     * Builds a TrueFalseQuestionVO the same way as the short-answer view: shared fields plus the
     * answer.
     */
    @Override
    public TrueFalseQuestionVO questionToTrueFalseQuestionVO(QuestionVO questionVO) {
        if (questionVO == null) {
            return null;
        }

        TrueFalseQuestionVO trueFalseQuestionVO = new TrueFalseQuestionVO();

        trueFalseQuestionVO.setId(questionVO.getId());
        trueFalseQuestionVO.setType(questionVO.getType());
        trueFalseQuestionVO.setTitle(questionVO.getTitle());
        trueFalseQuestionVO.setStem(questionVO.getStem());
        trueFalseQuestionVO.setAnalysis(questionVO.getAnalysis());
        trueFalseQuestionVO.setKeyPoints(questionVO.getKeyPoints());
        trueFalseQuestionVO.setWeight(questionVO.getWeight());
        List<String> list = questionVO.getTags();
        if (list != null) {
            trueFalseQuestionVO.setTags(new ArrayList<String>(list));
        }
        List<String> list1 = questionVO.getKnowledgeId();
        if (list1 != null) {
            trueFalseQuestionVO.setKnowledgeId(new ArrayList<String>(list1));
        }
        trueFalseQuestionVO.setRemark(questionVO.getRemark());
        trueFalseQuestionVO.setCreatedTime(questionVO.getCreatedTime());
        trueFalseQuestionVO.setLastModifiedTime(questionVO.getLastModifiedTime());
        trueFalseQuestionVO.setState(questionVO.getState());
        trueFalseQuestionVO.setCheckedUserId(questionVO.getCheckedUserId());
        trueFalseQuestionVO.setSavedUserId(questionVO.getSavedUserId());
        // The answer is copied as is; nothing in this method checks its value.
        trueFalseQuestionVO.setAnswer(questionVO.getAnswer());

        return trueFalseQuestionVO;
    }

    /**
     * Widens a BlankQuestionVO back to QuestionVO; the result carries only the shared fields and
     * blanks, and the setters for options, answer and code fields are never called.
     */
    @Override
    public QuestionVO blankQuestionToQuestion(BlankQuestionVO blankQuestionVO) {
        if (blankQuestionVO == null) {
            return null;
        }

        // A fresh QuestionVO is built on each call, so the result is never the input object
        // itself, though non-collection values are handed over straight from the getters.
        QuestionVO questionVO = new QuestionVO();

        questionVO.setId(blankQuestionVO.getId());
        questionVO.setType(blankQuestionVO.getType());
        questionVO.setTitle(blankQuestionVO.getTitle());
        questionVO.setStem(blankQuestionVO.getStem());
        questionVO.setAnalysis(blankQuestionVO.getAnalysis());
        questionVO.setKeyPoints(blankQuestionVO.getKeyPoints());
        questionVO.setWeight(blankQuestionVO.getWeight());
        List<String> list = blankQuestionVO.getTags();
        if (list != null) {
            questionVO.setTags(new ArrayList<String>(list));
        }
        List<String> list1 = blankQuestionVO.getKnowledgeId();
        if (list1 != null) {
            questionVO.setKnowledgeId(new ArrayList<String>(list1));
        }
        questionVO.setRemark(blankQuestionVO.getRemark());
        questionVO.setCreatedTime(blankQuestionVO.getCreatedTime());
        questionVO.setLastModifiedTime(blankQuestionVO.getLastModifiedTime());
        questionVO.setState(blankQuestionVO.getState());
        questionVO.setCheckedUserId(blankQuestionVO.getCheckedUserId());
        questionVO.setSavedUserId(blankQuestionVO.getSavedUserId());
        // Blanks are copied again into a new HashMap, so a round trip through
        // questionToBlankQuestion and back yields the same entries in a third map, independent of
        // both earlier maps.
        Map<String, String> map = blankQuestionVO.getBlanks();
        if (map != null) {
            questionVO.setBlanks(new HashMap<String, String>(map));
        }

        return questionVO;
    }

    /**
     * Widens a ChoiceQuestionVO, filling options and answer alongside the shared fields.
     */
    @Override
    public QuestionVO choiceQuestionToQuestion(ChoiceQuestionVO choiceQuestionVO) {
        if (choiceQuestionVO == null) {
            return null;
        }

        QuestionVO questionVO = new QuestionVO();

        questionVO.setId(choiceQuestionVO.getId());
        questionVO.setType(choiceQuestionVO.getType());
        questionVO.setTitle(choiceQuestionVO.getTitle());
        questionVO.setStem(choiceQuestionVO.getStem());
        questionVO.setAnalysis(choiceQuestionVO.getAnalysis());
        questionVO.setKeyPoints(choiceQuestionVO.getKeyPoints());
        questionVO.setWeight(choiceQuestionVO.getWeight());
        List<String> list = choiceQuestionVO.getTags();
        if (list != null) {
            questionVO.setTags(new ArrayList<String>(list));
        }
        List<String> list1 = choiceQuestionVO.getKnowledgeId();
        if (list1 != null) {
            questionVO.setKnowledgeId(new ArrayList<String>(list1));
        }
        questionVO.setRemark(choiceQuestionVO.getRemark());
        questionVO.setCreatedTime(choiceQuestionVO.getCreatedTime());
        questionVO.setLastModifiedTime(choiceQuestionVO.getLastModifiedTime());
        questionVO.setState(choiceQuestionVO.getState());
        questionVO.setCheckedUserId(choiceQuestionVO.getCheckedUserId());
        questionVO.setSavedUserId(choiceQuestionVO.getSavedUserId());
        Map<String, String> map = choiceQuestionVO.getOptions();
        if (map != null) {
            questionVO.setOptions(new HashMap<String, String>(map));
        }
        // Together with options, the answer is the only choice-specific data the general question
        // receives here.
        questionVO.setAnswer(choiceQuestionVO.getAnswer());

        return questionVO;
    }

    /**
     * Widens a CodeQuestionVO, carrying over the mapping and both limits.
     */
    @Override
    public QuestionVO codeQuestionToQuestion(CodeQuestionVO codeQuestionVO) {
        if (codeQuestionVO == null) {
            return null;
        }

        QuestionVO questionVO = new QuestionVO();

        questionVO.setId(codeQuestionVO.getId());
        questionVO.setType(codeQuestionVO.getType());
        questionVO.setTitle(codeQuestionVO.getTitle());
        questionVO.setStem(codeQuestionVO.getStem());
        questionVO.setAnalysis(codeQuestionVO.getAnalysis());
        questionVO.setKeyPoints(codeQuestionVO.getKeyPoints());
        questionVO.setWeight(codeQuestionVO.getWeight());
        List<String> list = codeQuestionVO.getTags();
        if (list != null) {
            questionVO.setTags(new ArrayList<String>(list));
        }
        List<String> list1 = codeQuestionVO.getKnowledgeId();
        if (list1 != null) {
            questionVO.setKnowledgeId(new ArrayList<String>(list1));
        }
        questionVO.setRemark(codeQuestionVO.getRemark());
        questionVO.setCreatedTime(codeQuestionVO.getCreatedTime());
        questionVO.setLastModifiedTime(codeQuestionVO.getLastModifiedTime());
        questionVO.setState(codeQuestionVO.getState());
        questionVO.setCheckedUserId(codeQuestionVO.getCheckedUserId());
        questionVO.setSavedUserId(codeQuestionVO.getSavedUserId());
        // A null mapping skips the setter, leaving the general question's mapping as its
        // constructor set it.
        Map<String, String> map = codeQuestionVO.getInputOutputMapping();
        if (map != null) {
            questionVO.setInputOutputMapping(new HashMap<String, String>(map));
        }
        // Only this method and questionToCodeQuestion copy the limits, so they are kept through a
        // round trip via the code view and through no other.
        questionVO.setMillisecondLimit(codeQuestionVO.getMillisecondLimit());
        questionVO.setMemoryLimit(codeQuestionVO.getMemoryLimit());

        return questionVO;
    }

    /**
     * Widens a ShortAnswerQuestionVO; the result has the shared fields and the answer, and no map
     * setter is called.
     */
    @Override
    public QuestionVO shortAnswerQuestionToQuestion(ShortAnswerQuestionVO shortAnswerQuestionVO) {
        if (shortAnswerQuestionVO == null) {
            return null;
        }

        QuestionVO questionVO = new QuestionVO();

        questionVO.setId(shortAnswerQuestionVO.getId());
        questionVO.setType(shortAnswerQuestionVO.getType());
        questionVO.setTitle(shortAnswerQuestionVO.getTitle());
        questionVO.setStem(shortAnswerQuestionVO.getStem());
        questionVO.setAnalysis(shortAnswerQuestionVO.getAnalysis());
        questionVO.setKeyPoints(shortAnswerQuestionVO.getKeyPoints());
        questionVO.setWeight(shortAnswerQuestionVO.getWeight());
        List<String> list = shortAnswerQuestionVO.getTags();
        if (list != null) {
            questionVO.setTags(new ArrayList<String>(list));
        }
        List<String> list1 = shortAnswerQuestionVO.getKnowledgeId();
        if (list1 != null) {
            questionVO.setKnowledgeId(new ArrayList<String>(list1));
        }
        questionVO.setRemark(shortAnswerQuestionVO.getRemark());
        questionVO.setCreatedTime(shortAnswerQuestionVO.getCreatedTime());
        questionVO.setLastModifiedTime(shortAnswerQuestionVO.getLastModifiedTime());
        questionVO.setState(shortAnswerQuestionVO.getState());
        questionVO.setCheckedUserId(shortAnswerQuestionVO.getCheckedUserId());
        questionVO.setSavedUserId(shortAnswerQuestionVO.getSavedUserId());
        questionVO.setAnswer(shortAnswerQuestionVO.getAnswer());

        return questionVO;
    }

    /**
     * Widens a TrueFalseQuestionVO the same way as the short-answer method.
     */
    @Override
    public QuestionVO trueFalseQuestionToQuestion(TrueFalseQuestionVO trueFalseQuestionVO) {
        if (trueFalseQuestionVO == null) {
            return null;
        }

        QuestionVO questionVO = new QuestionVO();

        questionVO.setId(trueFalseQuestionVO.getId());
        questionVO.setType(trueFalseQuestionVO.getType());
        questionVO.setTitle(trueFalseQuestionVO.getTitle());
        questionVO.setStem(trueFalseQuestionVO.getStem());
        questionVO.setAnalysis(trueFalseQuestionVO.getAnalysis());
        questionVO.setKeyPoints(trueFalseQuestionVO.getKeyPoints());
        questionVO.setWeight(trueFalseQuestionVO.getWeight());
        List<String> list = trueFalseQuestionVO.getTags();
        if (list != null) {
            questionVO.setTags(new ArrayList<String>(list));
        }
        List<String> list1 = trueFalseQuestionVO.getKnowledgeId();
        if (list1 != null) {
            questionVO.setKnowledgeId(new ArrayList<String>(list1));
        }
        questionVO.setRemark(trueFalseQuestionVO.getRemark());
        questionVO.setCreatedTime(trueFalseQuestionVO.getCreatedTime());
        questionVO.setLastModifiedTime(trueFalseQuestionVO.getLastModifiedTime());
        questionVO.setState(trueFalseQuestionVO.getState());
        questionVO.setCheckedUserId(trueFalseQuestionVO.getCheckedUserId());
        questionVO.setSavedUserId(trueFalseQuestionVO.getSavedUserId());
        // The QuestionVO then holds the answer but no options, so a later questionToChoiceQuestion
        // gives a choice view whose options setter is skipped.
        questionVO.setAnswer(trueFalseQuestionVO.getAnswer());

        return questionVO;
    }
}

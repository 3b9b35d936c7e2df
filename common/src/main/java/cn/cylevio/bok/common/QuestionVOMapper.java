/*
 * Declares MapStruct conversions between the general QuestionVO and five type-specific question
 * views, one method per type and direction. The INSTANCE constant comes from Mappers.getMapper,
 * which loads the implementation class named by appending Impl to this interface, so callers use
 * INSTANCE rather than building a mapper. The conversions are independent of one another and share
 * no state.
 */
package cn.cylevio.bok.common;

import cn.cylevio.bok.common.vo.QuestionVO;
import cn.cylevio.bok.common.vo.question.BlankQuestionVO;
import cn.cylevio.bok.common.vo.question.ChoiceQuestionVO;
import cn.cylevio.bok.common.vo.question.CodeQuestionVO;
import cn.cylevio.bok.common.vo.question.ShortAnswerQuestionVO;
import cn.cylevio.bok.common.vo.question.TrueFalseQuestionVO;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * @description: 使用结构化抽象工具类, 对各种实体视图类进行转换抽象
 */
@Mapper
public interface QuestionVOMapper {
    //Mappers.getMapper()会得到QuestionVOMapper的实现实例
    QuestionVOMapper INSTANCE = Mappers.getMapper(QuestionVOMapper.class);

    /**
     * Narrows a general question to the fill-in-blank view, carrying over the properties both
     * types share by name.
     */
    BlankQuestionVO questionToBlankQuestion(QuestionVO questionVO);
    //下面的转换方法均与前法类似
    ChoiceQuestionVO questionToChoiceQuestion(QuestionVO questionVO);

    CodeQuestionVO questionToCodeQuestion(QuestionVO questionVO);

    ShortAnswerQuestionVO questionToShortAnswerQuestionVO(QuestionVO questionVO);

    TrueFalseQuestionVO questionToTrueFalseQuestionVO(QuestionVO questionVO);

    /**
     * The reverse methods widen a specific view back to QuestionVO, filling only the properties
     * that view holds.
     */
    QuestionVO blankQuestionToQuestion(BlankQuestionVO blankQuestionVO);

    QuestionVO choiceQuestionToQuestion(ChoiceQuestionVO choiceQuestionVO);

    QuestionVO codeQuestionToQuestion(CodeQuestionVO codeQuestionVO);

    QuestionVO shortAnswerQuestionToQuestion(ShortAnswerQuestionVO shortAnswerQuestionVO);

    QuestionVO trueFalseQuestionToQuestion(TrueFalseQuestionVO trueFalseQuestionVO);
}

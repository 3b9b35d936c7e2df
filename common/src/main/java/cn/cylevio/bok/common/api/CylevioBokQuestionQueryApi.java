/*
 * Declares a batch lookup that returns the questions for a non-null list of ids.
 */
package cn.cylevio.bok.common.api;

import cn.cylevio.bok.common.vo.QuestionVO;

import java.util.List;

import javax.validation.constraints.NotNull;

public interface CylevioBokQuestionQueryApi {
    List<QuestionVO> getQuestionListByIds(@NotNull List<String> ids);
}

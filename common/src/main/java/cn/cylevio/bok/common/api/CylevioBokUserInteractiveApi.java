package cn.cylevio.bok.common.api;

import cn.cylevio.bok.common.dto.CollectDTO;
import cn.cylevio.bok.common.dto.RateDTO;
import cn.cylevio.bok.common.vo.InteractionVO;
import cn.cylevio.bok.common.vo.QuestionVO;

import java.util.List;
import java.util.Optional;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * User actions on questions: collecting, rating, and queries on those interaction states.
 */
public interface CylevioBokUserInteractiveApi {
    /**
     * userId and questionId must not be blank, and the collect payload must not be null.
     */
    void collectQuestion(@NotBlank String userId,
                         @NotBlank String questionId,
                         @NotNull CollectDTO collect);

    /**
     * The same checks apply as for collecting: both ids must not be blank and rate must not be
     * null.
     */
    void rateQuestion(@NotBlank String userId,
                      @NotBlank String questionId,
                      @NotNull RateDTO rate);

    /**
     * 获取用户有交互的题目。
     * @param userId 用户id
     * @param collected collected为true时表示查询收藏，false查询未收藏，null不过滤
     * @param rated rated为true时表示查询点赞，false查询未点赞，null不过滤
     * @param pageable 分页和排序信息
     * @return 用户有交互的题目分页
     */
    Page<QuestionVO> getUserInteractiveQuestions(@NotBlank String userId,
                                                 Boolean collected,
                                                 Boolean rated,
                                                 Pageable pageable);

    /**
     * 获取用户在某题上的交互状态。
     * @param userId 用户id
     * @param questionId 题目id
     * @return 用户在某题上的交互状态
     */
    Optional<InteractionVO> getUserInteractiveQuestion(@NotBlank String userId, @NotBlank String questionId);

    /**
     * 获取用户在某些题目上的交互状态。
     * @param userId 用户id
     * @param questionIds 题目id
     * @return 用户在某些题目上的交互状态
     */
    List<InteractionVO> getUserInteractiveQuestionIn(@NotBlank String userId, List<String> questionIds);

    /**
     * 获取所有交互状态。
     * @return 所有交互状态
     */
    List<InteractionVO> getAllInteractionQuestions();
}

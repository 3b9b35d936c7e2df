package cn.cylevio.bok.common.api;

import cn.cylevio.bok.common.QuestionType;
import cn.cylevio.bok.common.vo.QuestionVO;

import java.util.List;
import java.util.Optional;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface CylevioBokQuestionApi {
    /**
     * Filters by a keyword in the stem and by lists of tags, types, weights and knowledge ids; the
     * Pageable decides page size and sort.
     */
    Page<QuestionVO> getQuestionList(String stem,
                                     List<String> tags,
                                     List<QuestionType> types,
                                     List<Integer> weights,
                                     List<String> knowledgeIds,
                                     Pageable pageable);

    /**
     * page is the zero-based page number and pageSize the number of questions on it.
     */
    Page<QuestionVO> getTargetQuestionList(int page, int pageSize);

    /**
     * The question must not be null; the created question is returned.
     */
    QuestionVO createQuestion(@NotNull QuestionVO question);

    /**
     * The list itself must not be null; the created questions are returned as a list.
     */
    List<QuestionVO> createQuestions(@NotNull List<QuestionVO> questions);

    /**
     * id must not be blank; a missing question comes back as an empty Optional.
     */
    Optional<QuestionVO> getQuestionById(@NotBlank String id);

    /**
     * The question, found by its id, is replaced; the updated question is returned.
     */
    QuestionVO updateQuestion(@NotNull QuestionVO question);

    void deleteQuestionById(@NotBlank String questionId);
}

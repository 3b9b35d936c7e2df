package cn.cylevio.bok.common.api;

import cn.cylevio.bok.common.vo.RecordQuestionVO;
import cn.cylevio.bok.common.vo.RecordVO;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface CylevioBokRecordApi {
    List<RecordVO> createUserRecord(@NotNull List<RecordVO> records);

    /**
     * Paged record search filtered by question ids, user ids and states.
     */
    Page<RecordVO> getUserRecord(List<String> questionIds, List<String> userIds, List<String> states, Pageable pageable);

    /**
     * recordId must not be null; the result pairs questions with a page of their records.
     */
    RecordQuestionVO getUserRecordQuestions(@NotNull String recordId, Pageable pageable);
}

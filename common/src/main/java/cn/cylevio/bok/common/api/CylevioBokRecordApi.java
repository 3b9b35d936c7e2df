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
     * Paged record search filtered by user ids, question ids and record ids.
     */
    Page<RecordVO> getUserRecord(List<String> userIdList, List<String> questionIdList, List<String> recordIdList, Pageable pageable);

    /**
     * userId must not be null; the result pairs a page of the user's records with their questions.
     */
    RecordQuestionVO getUserRecordQuestions(@NotNull String userId, Pageable pageable);
}

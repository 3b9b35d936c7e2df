/*
 * Implements the question, record, user-interaction and knowledge APIs as synchronous REST calls
 * to one host, through a shared OkRequest that builds URLs, sends requests and decodes JSON with
 * Jackson. Path ids are URL-encoded by ParamUtil.formatUrl, and list filters are joined into
 * comma-separated query values. The paged queries go through getQuestionVOS and
 * addPageableToParams, which add page, sort and size parameters. HTTP status codes are never
 * checked, so any body, including an error body, is handed to the mapper, and a decoding failure
 * throws JSON_EXCEPTION.
 */
package cn.cylevio.bok.client;

import cn.cylevio.bok.common.QuestionType;
import cn.cylevio.bok.common.api.CylevioBokKnowledgeApi;
import cn.cylevio.bok.common.api.CylevioBokQuestionApi;
import cn.cylevio.bok.common.api.CylevioBokQuestionQueryApi;
import cn.cylevio.bok.common.api.CylevioBokRecordApi;
import cn.cylevio.bok.common.api.CylevioBokUserInteractiveApi;
import cn.cylevio.bok.common.dto.CollectDTO;
import cn.cylevio.bok.common.dto.RateDTO;
import cn.cylevio.bok.common.utility.RestPage;
import cn.cylevio.bok.common.vo.InteractionVO;
import cn.cylevio.bok.common.vo.KnowledgeNodeVO;
import cn.cylevio.bok.common.vo.QuestionVO;
import cn.cylevio.bok.common.vo.RecordQuestionVO;
import cn.cylevio.bok.common.vo.RecordVO;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import okhttp3.HttpUrl;
import okhttp3.Response;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;

/**
 * Each call builds a URL from the host plus a fixed path, runs it synchronously and decodes the
 * JSON body. A missing body becomes an empty value or UNWRAP_EXCEPTION.
 */
public class CylevioBokClient implements
		CylevioBokQuestionApi,
		CylevioBokQuestionQueryApi,
		CylevioBokRecordApi,
		CylevioBokUserInteractiveApi,
		CylevioBokKnowledgeApi {

	/**
	 * The single helper shared by every call. It holds the host, the OkHttp client and the JSON
	 * mapper, so the methods keep no state of their own.
	 */
	private final OkRequest req;

	public CylevioBokClient(String host) {
		this.req = new OkRequest(host);
	}

	@Override
	@Deprecated
	public List<KnowledgeNodeVO> getKnowledgeNode(String name) {
		HttpUrl httpUrl = req.createUrlBuilder("/api/knowledge")
				.addQueryParameter("name", name)
				.build();
		Response response = req.get(httpUrl);

		// The body is read as a list of nodes; a missing body yields an empty list, not null.
		return req.getResponseBody(response, new TypeReference<List<KnowledgeNodeVO>>() {
		}).orElse(Collections.emptyList());
	}



	@Override
	public Page<QuestionVO> getQuestionList(String stem, List<String> tags, List<QuestionType> types, List<Integer> weights, List<String> knowledgeIds, Pageable pageable) {
		// Every filter key is always sent. Null lists go out as empty strings, enum types via
		// toString, and weights as decimal text, e.g. [1, 3] gives weight=1,3.
		HttpUrl.Builder urlBuilder = req.createUrlBuilder("/api/question")
				.addQueryParameter("stem", stem)
				.addQueryParameter("tag", ParamUtil.joinComma(tags))
				.addQueryParameter("knowledgeId", ParamUtil.joinComma(knowledgeIds))
				.addQueryParameter("type", ParamUtil.joinComma(Optional.ofNullable(types)
						.map(t -> t.stream().map(Enum::toString).collect(Collectors.toList()))
						.orElse(Collections.emptyList())))
				.addQueryParameter("weight", ParamUtil.joinComma(Optional.ofNullable(weights)
						.map(e -> e.stream().map(String::valueOf).collect(Collectors.toList()))
						.orElse(Collections.emptyList())));
		// The filter parameters are already on the builder; the helper appends paging after them
		// and falls back to an empty page.
		return getQuestionVOS(pageable, urlBuilder);
	}

	@Override
	public Page<QuestionVO> getTargetQuestionList(int page, int pageSize) {
		// page is zero-based. PageRequest.of rejects a negative page or a size below 1.
		Pageable pageable = PageRequest.of(page, pageSize);
		// This endpoint takes no filters, only paging.
		HttpUrl.Builder urlBuilder = req.createUrlBuilder("/api/question1");
		return getQuestionVOS(pageable, urlBuilder);
	}

	@Override
	public QuestionVO createQuestion(@NotNull QuestionVO question) {
		HttpUrl httpUrl = req.createUrlBuilder("/api/question").build();
		// The question is serialized by OkRequest's mapper. A null question would give a null
		// body, which fails for POST before any request is sent.
		Response response = req.post(httpUrl, req.writeRequestBody(question));
		// Create and update need a decoded question back; a missing body throws instead of
		// returning null.
		return req.getResponseBody(response, QuestionVO.class).orElseThrow(() -> CylevioBokException.UNWRAP_EXCEPTION);
	}

	@Override
	public List<QuestionVO> createQuestions(@NotNull List<QuestionVO> questionVOS) {
		// The whole list goes out as one JSON array in a single request, and the answer must
		// decode as a list or UNWRAP_EXCEPTION is thrown.
		HttpUrl httpUrl = req.createUrlBuilder("/api/questions").build();
		Response response = req.post(httpUrl, req.writeRequestBody(questionVOS));
		return req.getResponseBody(response, new TypeReference<List<QuestionVO>>() {
		}).orElseThrow(() -> CylevioBokException.UNWRAP_EXCEPTION);
	}

	@Override
	public Optional<QuestionVO> getQuestionById(@NotBlank String questionId) {
		HttpUrl httpUrl = req.createUrlBuilder(ParamUtil.formatUrl("/api/question/{0}", ParamUtil.encodeValue(questionId))).build();
		Response response = req.get(httpUrl);
		// An empty Optional means there was no body. An error response with a body is still passed
		// to the mapper.
		return req.getResponseBody(response, QuestionVO.class);
	}

	@Override
	public QuestionVO updateQuestion(@NotNull QuestionVO question) {
		// getId() must be non-null, since URL-encoding null throws.
		HttpUrl httpUrl = req.createUrlBuilder(ParamUtil.formatUrl("/api/question/{0}", ParamUtil.encodeValue(question.getId()))).build();
		Response response = req.put(httpUrl, req.writeRequestBody(question));
		return req.getResponseBody(response, QuestionVO.class).orElseThrow(() -> CylevioBokException.UNWRAP_EXCEPTION);
	}

	@Override
	public void deleteQuestionById(@NotBlank String questionId) {
		// formatUrl URL-encodes questionId into one path segment, e.g. "a/b" becomes "a%2Fb". A
		// null id throws while encoding.
		HttpUrl httpUrl = req.createUrlBuilder(ParamUtil.formatUrl("/api/question/{0}", questionId)).build();
		// OkRequest.delete closes the response itself. The status is not read, so a rejected
		// delete passes silently, and only a transport failure throws.
		req.delete(httpUrl);
	}

	@Override
	public List<QuestionVO> getQuestionListByIds(@NotNull List<String> ids) {
		// All ids travel in one comma-joined id parameter.
		HttpUrl httpUrl = req.createUrlBuilder("/api/question-query/id")
				.addQueryParameter("id", ParamUtil.joinComma(ids))
				.build();
		Response response = req.get(httpUrl);
		// A missing body yields an empty list, whatever the number of ids requested.
		return req.getResponseBody(response, new TypeReference<List<QuestionVO>>() {
		}).orElse(Collections.emptyList());
	}

	@Override
	public List<RecordVO> createUserRecord(@NotNull List<RecordVO> records) {
		HttpUrl httpUrl = req.createUrlBuilder("/api/record").build();
		// The records are sent as one JSON array. Unlike createQuestions, a missing body here
		// gives an empty list instead of throwing.
		Response response = req.post(httpUrl, req.writeRequestBody(records));
		return req.getResponseBody(response, new TypeReference<List<RecordVO>>() {
		}).orElse(Collections.emptyList());
	}

	@Override
	public Page<RecordVO> getUserRecord(List<String> userIdList,
	                                    List<String> questionIdList,
	                                    List<String> recordIdList,
	                                    Pageable pageable) {
		HttpUrl.Builder urlBuilder = req.createUrlBuilder("/api/record")
				.addQueryParameter("userId", ParamUtil.joinComma(userIdList))
				.addQueryParameter("questionId", ParamUtil.joinComma(questionIdList))
				.addQueryParameter("recordId", ParamUtil.joinComma(recordIdList));
		// A null pageable adds no paging parameters, leaving paging to the server's defaults.
		HttpUrl httpUrl = addPageableToParams(urlBuilder, pageable).build();

		Response response = req.get(httpUrl);
		// Decoded as RestPage so Jackson can build the page; a missing body falls back to an empty
		// RestPage.
		return req.getResponseBody(response, new TypeReference<RestPage<RecordVO>>() {
		}).orElse(new RestPage<>());
	}

	@Override
	public RecordQuestionVO getUserRecordQuestions(@NotNull String userId, Pageable pageable) {
		// userId is URL-encoded into the path by formatUrl, and a null userId throws during
		// encoding.
		HttpUrl.Builder urlBuilder = req.createUrlBuilder(ParamUtil.formatUrl("/api/record/{0}/question", userId));

		HttpUrl httpUrl = addPageableToParams(urlBuilder, pageable).build();

		Response response = req.get(httpUrl);
		// A missing body yields RecordQuestionVO.empty() rather than null.
		return req.getResponseBody(response, RecordQuestionVO.class).orElse(RecordQuestionVO.empty());

	}

	@Override
	public void collectQuestion(@NotBlank String userId, @NotBlank String questionId, @NotNull CollectDTO collectDTO) {
		// Both ids are encoded separately, so a slash inside either one cannot add an extra path
		// segment.
		HttpUrl httpUrl = req.createUrlBuilder(ParamUtil.formatUrl("/api/user/{0}/question/{1}/collection", userId, questionId)).build();
		// Nothing is read back; only transport errors surface to the caller.
		req.post(httpUrl, req.writeRequestBody(collectDTO)).close();
	}

	@Override
	public void rateQuestion(@NotBlank String userId, @NotBlank String questionId, @NotNull RateDTO rateDTO) {
		HttpUrl httpUrl = req.createUrlBuilder(ParamUtil.formatUrl("/api/user/{0}/question/{1}/rate", userId, questionId)).build();
		// Like collectQuestion: the response is closed right away without reading its status or
		// body.
		req.post(httpUrl, req.writeRequestBody(rateDTO)).close();
	}

	@Override
	public Page<QuestionVO> getUserInteractiveQuestions(@NotBlank String userId, Boolean collect, Boolean rate, Pageable pageable) {
		// A null flag is sent as an empty value, which filters nothing, e.g. collect = null gives
		// collection=.
		HttpUrl.Builder urlBuilder = req.createUrlBuilder(ParamUtil.formatUrl("/api/user/{0}/question", userId))
				.addQueryParameter("collection", Optional.ofNullable(collect).map(String::valueOf).orElse(""))
				.addQueryParameter("rate", Optional.ofNullable(rate).map(String::valueOf).orElse(""));
		// Paging parameters are appended after the collection and rate filters.
		return getQuestionVOS(pageable, urlBuilder);
	}

	@Override
	public Optional<InteractionVO> getUserInteractiveQuestion(@NotBlank String userId, @NotBlank String questionId) {
		HttpUrl httpUrl = req.createUrlBuilder(ParamUtil.formatUrl("/api/user/{0}/question/{1}", userId, questionId)).build();
		Response response = req.get(httpUrl);
		// Empty when the response has no body; otherwise the body must decode as an InteractionVO.
		return req.getResponseBody(response, InteractionVO.class);
	}

	@Override
	public List<InteractionVO> getUserInteractiveQuestionIn(@NotBlank String userId, List<String> questionIdList) {
		// A null or empty questionIdList still sends questionId with an empty value.
		HttpUrl httpUrl = req.createUrlBuilder(ParamUtil.formatUrl("/api/user/{0}/questionInList", userId))
				.addQueryParameter("questionId", ParamUtil.joinComma(questionIdList))
				.build();
		Response response = req.get(httpUrl);
		return req.getResponseBody(response, new TypeReference<List<InteractionVO>>() {
		}).orElse(Collections.emptyList());
	}

	@Override
	public List<InteractionVO> getAllInteractionQuestions() {
		// With no arguments, formatUrl leaves the path unchanged because the pattern has no slots.
		HttpUrl httpUrl = req.createUrlBuilder(ParamUtil.formatUrl("/api/user/allInteractions")).build();
		Response response = req.get(httpUrl);
		return req.getResponseBody(response, new TypeReference<List<InteractionVO>>() {
		}).orElse(Collections.emptyList());
	}

	/**
	 * Shared by the paged question queries: it appends paging, runs a GET and falls back to an
	 * empty RestPage.
	 */
	private Page<QuestionVO> getQuestionVOS(Pageable pageable, HttpUrl.Builder urlBuilder) {
		// The builder arrives with filters already added; only paging is appended here.
		HttpUrl httpUrl = addPageableToParams(urlBuilder, pageable).build();
		Response response = req.get(httpUrl);
		return req.getResponseBody(response, new TypeReference<RestPage<QuestionVO>>() {
		}).orElse(new RestPage<>());
	}

	/**
	 * Appends page, sort and size in that order. For example, PageRequest.of(2, 20,
	 * Sort.by("stem")) gives page=2&sort=stem,ASC&size=20.
	 */
	private HttpUrl.Builder addPageableToParams(HttpUrl.Builder builder, Pageable pageable) {
		// addQueryParameter changes the builder and returns it, so both branches return the
		// caller's builder. An unsorted Sort still sends sort with an empty value, while a null
		// pageable adds nothing.
		return Optional.ofNullable(pageable)
				.map(notNullPageable -> builder.addQueryParameter("page", String.valueOf(notNullPageable.getPageNumber()))
						.addQueryParameter("sort", ParamUtil.parseSort(notNullPageable.getSort()))
						.addQueryParameter("size", String.valueOf(notNullPageable.getPageSize())))
				.orElse(builder);
	}
}

/*
 * Drives CylevioBokClient and CylevioNeoClient over real HTTP against the in-memory server from
 * StandInServer. Each test starts that server on a free loopback port with no questions, records
 * or states, and stops it afterwards, so no data carries from one test to the next. Small helpers
 * build QuestionVO, RecordVO, CollectDTO and RateDTO values and send them through the client, and
 * assertions read the results back through other client calls. Three tests also reach the client's
 * private OkHttpClient by reflection to check that a call gave its connection back to the pool.
 * The last two tests check which shared CylevioBokException constant is thrown for a missing
 * question and for a host with no listener.
 */
package cn.cylevio.bok.client;

import cn.cylevio.bok.common.QuestionType;
import cn.cylevio.bok.common.dto.CollectDTO;
import cn.cylevio.bok.common.dto.RateDTO;
import cn.cylevio.bok.common.vo.InteractionVO;
import cn.cylevio.bok.common.vo.KnowledgeNodeVO;
import cn.cylevio.bok.common.vo.QuestionVO;
import cn.cylevio.bok.common.vo.RecordQuestionVO;
import cn.cylevio.bok.common.vo.RecordVO;
import cn.cylevio.bok.stubs.StandInServer;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import okhttp3.OkHttpClient;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Runs both clients as a user does, against a stand-in service started on a free port for each
 * test.
 */
class CylevioClientsTest {
	private HttpServer server;
	private String host;
	private CylevioBokClient client;

	@BeforeEach
	void startStandIn() throws IOException {
		// Port 0 lets the system pick a free port, so the real one must be read back from the
		// bound address before the URL is built.
		server = StandInServer.start(0);
		host = "http://127.0.0.1:" + server.getAddress().getPort();
		client = new CylevioBokClient(host);
	}

	@AfterEach
	void stopStandIn() {
		server.stop(0);
	}

	/**
	 * Builds an unsaved question with exactly one tag and one knowledge id; the id and both times
	 * stay null, so the server assigns them on create.
	 */
	private static QuestionVO question(String stem, String tag, QuestionType type, int weight, String knowledgeId) {
		QuestionVO question = new QuestionVO();
		question.setStem(stem);
		question.setTags(List.of(tag));
		question.setType(type);
		question.setWeight(weight);
		question.setKnowledgeId(List.of(knowledgeId));
		return question;
	}

	/**
	 * Saves a CHOICE question tagged math, with weight 1 and knowledge k1, and returns the copy
	 * the server sends back, which carries the new id and createdTime.
	 */
	private QuestionVO create(String stem) {
		return client.createQuestion(question(stem, "math", QuestionType.CHOICE, 1, "k1"));
	}

	private static List<String> stems(List<QuestionVO> questions) {
		return questions.stream().map(QuestionVO::getStem).collect(Collectors.toList());
	}

	/**
	 * Builds a record with a fixed answer and no id, leaving the server to number it.
	 */
	private static RecordVO record(String userId, String questionId) {
		RecordVO record = new RecordVO();
		record.setUserId(userId);
		record.setQuestionId(questionId);
		record.setAnswer("A");
		return record;
	}

	/**
	 * Sets one user's collected flag on one question and ignores any result of the call, so tests
	 * read the state back through the lookup and list calls.
	 */
	private void collect(String userId, String questionId, boolean collected) {
		CollectDTO collectDTO = new CollectDTO();
		collectDTO.setCollected(collected);
		client.collectQuestion(userId, questionId, collectDTO);
	}

	private void rate(String userId, String questionId, boolean rated) {
		RateDTO rateDTO = new RateDTO();
		rateDTO.setRated(rated);
		client.rateQuestion(userId, questionId, rateDTO);
	}

	/**
	 * A connection whose Response is left open is not back in the pool, so after a call on a kept
	 * connection this is 1 only when that call closed its Response.
	 */
	private int idleConnections() throws ReflectiveOperationException {
		// Walks two private fields, req on the client and client on its OkRequest, so renaming
		// either one makes this fail with NoSuchFieldException instead of giving a wrong count.
		Field req = CylevioBokClient.class.getDeclaredField("req");
		req.setAccessible(true);
		Field okHttpClient = OkRequest.class.getDeclaredField("client");
		okHttpClient.setAccessible(true);
		return ((OkHttpClient) okHttpClient.get(req.get(client))).connectionPool().idleConnectionCount();
	}

	@Test
	void knowledgeNodesByNameThroughBokClient() {
		List<KnowledgeNodeVO> nodes = client.getKnowledgeNode("Java");
		assertEquals(List.of("1", "2"), nodes.stream().map(KnowledgeNodeVO::getId).collect(Collectors.toList()));
		assertEquals("Java collections", nodes.get(1).getName());
	}

	@Test
	void knowledgeNodesWithTheirPartsThroughNeoClient() {
		List<KnowledgeNodeVO> nodes = new CylevioNeoClient(host).getKnowledgeNode("Java collections");
		assertEquals(List.of("2", "3"), nodes.stream().map(KnowledgeNodeVO::getId).collect(Collectors.toList()));
		assertEquals("HashMap", nodes.get(1).getName());
	}

	@Test
	void questionListFiltersPagesAndSorts() {
		// Only the first three questions pass every filter of the query below, and each later one
		// fails exactly one: product on stem, sum by tag on tag, sum by type on type, sum by
		// weight on weight 5, sum by knowledge on k2.
		client.createQuestions(List.of(
				question("sum of two", "math", QuestionType.TRUE_FALSE, 1, "k1"),
				question("sum of three", "math", QuestionType.TRUE_FALSE, 3, "k1"),
				question("sum of four", "math", QuestionType.TRUE_FALSE, 2, "k1"),
				question("product", "math", QuestionType.TRUE_FALSE, 2, "k1"),
				question("sum by tag", "art", QuestionType.TRUE_FALSE, 2, "k1"),
				question("sum by type", "math", QuestionType.CHOICE, 2, "k1"),
				question("sum by weight", "math", QuestionType.TRUE_FALSE, 5, "k1"),
				question("sum by knowledge", "math", QuestionType.TRUE_FALSE, 2, "k2")));

		// Filters combine across kinds, while a list within one kind accepts any of its values, so
		// weights 1, 2 and 3 all pass; sorting is by weight descending, with pages of two.
		Page<QuestionVO> page = client.getQuestionList("sum", List.of("math"), List.of(QuestionType.TRUE_FALSE),
				List.of(1, 2, 3), List.of("k1"), PageRequest.of(CylevioBokConstants.PAGE_START, 2, Sort.by(Sort.Direction.DESC, "weight")));

		// The matches sorted by weight are three (3), four (2) and two (1); the first page of two
		// holds three and four, while the totals count all 3 matches over 2 pages.
		assertEquals(List.of("sum of three", "sum of four"), stems(page.getContent()));
		assertEquals(3, page.getTotalElements());
		assertEquals(2, page.getTotalPages());
	}

	@Test
	void targetQuestionListIsOnePageOfAll() {
		create("first");
		create("second");
		create("third");
		// With three questions and these arguments, the expected page holds only the last one
		// created, while totalElements still counts all three.
		Page<QuestionVO> page = client.getTargetQuestionList(1, 2);
		assertEquals(List.of("third"), stems(page.getContent()));
		assertEquals(3, page.getTotalElements());
	}

	@Test
	void createQuestionStoresIt() {
		QuestionVO created = create("first");
		assertNotNull(created.getId());
		assertNotNull(created.getCreatedTime());
		assertEquals("first", created.getStem());
		assertEquals(QuestionType.CHOICE, created.getType());
	}

	@Test
	void createQuestionsStoresEach() {
		List<QuestionVO> created = client.createQuestions(List.of(
				question("first", "math", QuestionType.BLANK, 1, "k1"),
				question("second", "math", QuestionType.CODE, 2, "k1")));
		assertEquals(List.of("first", "second"), stems(created));
		// Each question in a batch gets its own id, and the reply keeps the order in which the
		// questions were sent.
		assertNotEquals(created.get(0).getId(), created.get(1).getId());
	}

	@Test
	void getQuestionByIdFindsThatOne() {
		create("first");
		QuestionVO second = create("second");
		// Creating first beforehand shows that the lookup does not just return the first stored
		// question.
		assertEquals("second", client.getQuestionById(second.getId()).orElseThrow().getStem());
	}

	@Test
	void updateQuestionReplacesItAndKeepsCreatedTime() {
		QuestionVO question = create("first");
		// Only the stem changes; the id and createdTime from the create reply go back with the
		// update.
		question.setStem("changed");
		QuestionVO updated = client.updateQuestion(question);
		assertEquals("changed", updated.getStem());
		assertEquals(question.getCreatedTime(), updated.getCreatedTime());
		// Reading again by id shows that the stored question was replaced, not only the reply.
		assertEquals("changed", client.getQuestionById(question.getId()).orElseThrow().getStem());
	}

	@Test
	void deleteQuestionLeavesTheOthersAndAMissingOneIsEmpty() throws ReflectiveOperationException {
		QuestionVO first = create("first");
		QuestionVO second = create("second");
		client.deleteQuestionById(first.getId());
		// Checked right after the delete, before a later call could take the same connection from
		// the pool and release it itself.
		assertEquals(1, idleConnections());
		// A deleted id reads back as an empty Optional, not as an exception.
		assertTrue(client.getQuestionById(first.getId()).isEmpty());
		assertTrue(client.getQuestionById(second.getId()).isPresent());
	}

	@Test
	void questionListByIdsGivesThoseQuestions() {
		QuestionVO first = create("first");
		create("second");
		QuestionVO third = create("third");
		// The reply follows the order of the ids asked for and leaves out the second question.
		assertEquals(List.of("first", "third"), stems(client.getQuestionListByIds(List.of(first.getId(), third.getId()))));
	}

	@Test
	void createUserRecordGivesEachAnId() {
		List<RecordVO> created = client.createUserRecord(List.of(record("u1", "q1"), record("u1", "q2")));
		assertEquals(2, created.size());
		assertNotNull(created.get(0).getId());
		assertNotEquals(created.get(0).getId(), created.get(1).getId());
	}

	@Test
	void userRecordFiltersByUserQuestionAndRecord() {
		// Records 0 and 3 are both u1 on q1, so duplicates are kept as separate records; record 2
		// is the only one by u2.
		List<RecordVO> created = client.createUserRecord(List.of(
				record("u1", "q1"), record("u1", "q2"), record("u2", "q1"), record("u1", "q1")));

		// A null record-id list leaves that filter out, so each record must match both the user
		// list and the question list.
		Page<RecordVO> byUserAndQuestion = client.getUserRecord(List.of("u1"), List.of("q1"), null, PageRequest.of(CylevioBokConstants.PAGE_START, 10));
		assertEquals(List.of(created.get(0).getId(), created.get(3).getId()),
				byUserAndQuestion.stream().map(RecordVO::getId).collect(Collectors.toList()));

		// Every argument but the record ids is null, the pageable included, so the call must still
		// work with no paging given.
		Page<RecordVO> byRecord = client.getUserRecord(null, null, List.of(created.get(2).getId()), null);
		assertEquals(List.of("u2"), byRecord.stream().map(RecordVO::getUserId).collect(Collectors.toList()));
	}

	@Test
	void userRecordQuestionsPairsTheUsersRecordsWithTheirQuestions() {
		QuestionVO first = create("first");
		QuestionVO second = create("second");
		QuestionVO third = create("third");
		// u1 answers first and second and u2 answers only third, so u2's record must not appear in
		// u1's result.
		client.createUserRecord(List.of(record("u1", first.getId()), record("u1", second.getId()), record("u2", third.getId())));

		RecordQuestionVO recordQuestions = client.getUserRecordQuestions("u1", PageRequest.of(CylevioBokConstants.PAGE_START, 10));
		assertEquals(2, recordQuestions.getRecords().getTotalElements());
		assertEquals(List.of("first", "second"), stems(recordQuestions.getQuestions()));
	}

	@Test
	void collectQuestionSetsTheUsersState() throws ReflectiveOperationException {
		QuestionVO question = create("first");
		collect("u1", question.getId(), true);
		assertEquals(1, idleConnections());
		InteractionVO state = client.getUserInteractiveQuestion("u1", question.getId()).orElseThrow();
		assertTrue(state.getCollected());
		// A state created by collecting starts with rated false, so getRated gives false rather
		// than null.
		assertFalse(state.getRated());
	}

	@Test
	void rateQuestionSetsTheUsersState() throws ReflectiveOperationException {
		QuestionVO question = create("first");
		rate("u1", question.getId(), true);
		assertEquals(1, idleConnections());
		assertTrue(client.getUserInteractiveQuestion("u1", question.getId()).orElseThrow().getRated());
		// Setting false after true must clear the flag on the same state rather than add a second
		// one.
		rate("u1", question.getId(), false);
		assertFalse(client.getUserInteractiveQuestion("u1", question.getId()).orElseThrow().getRated());
	}

	@Test
	void userInteractiveQuestionsFilterByState() {
		QuestionVO first = create("first");
		QuestionVO second = create("second");
		QuestionVO third = create("third");
		// u1 ends with first collected only, second both collected and rated, and third rated
		// only; u2 has collected third, which u1's queries must not see.
		collect("u1", first.getId(), true);
		collect("u1", second.getId(), true);
		rate("u1", second.getId(), true);
		rate("u1", third.getId(), true);
		collect("u2", third.getId(), true);

		// (true, false) keeps collected but not rated, which is only first, and (false, true)
		// keeps rated but not collected, which is only third; second fails both because it has
		// both flags.
		assertEquals(List.of("first"), stems(client.getUserInteractiveQuestions("u1", true, false, PageRequest.of(CylevioBokConstants.PAGE_START, 10)).getContent()));
		assertEquals(List.of("third"), stems(client.getUserInteractiveQuestions("u1", false, true, PageRequest.of(CylevioBokConstants.PAGE_START, 10)).getContent()));
	}

	@Test
	void userInteractiveQuestionsWithNullFlagsGivesEveryQuestionWithAState() {
		QuestionVO first = create("first");
		QuestionVO second = create("second");
		QuestionVO third = create("third");
		collect("u1", first.getId(), true);
		rate("u1", second.getId(), true);
		collect("u2", third.getId(), true);
		// Null flags drop both filters, giving every question u1 has a state on in the order the
		// states were made; third belongs to u2 only.
		assertEquals(List.of("first", "second"), stems(client.getUserInteractiveQuestions("u1", null, null, PageRequest.of(CylevioBokConstants.PAGE_START, 10)).getContent()));
	}

	@Test
	void userInteractiveQuestionInGivesTheStatesOnThoseQuestions() {
		// These question ids were never created, so states are kept for any id pair without the
		// question having to exist.
		collect("u1", "q1", true);
		collect("u1", "q2", true);
		rate("u1", "q3", true);
		collect("u2", "q1", true);
		// u1 has states on q1, q2 and q3; asking for q1 and q3 gives those two and not u2's state
		// on q1.
		List<InteractionVO> states = client.getUserInteractiveQuestionIn("u1", List.of("q1", "q3"));
		assertEquals(List.of("u1/q1", "u1/q3"), states.stream()
				.map(state -> state.getUserId() + "/" + state.getQuestionId()).collect(Collectors.toList()));
	}

	@Test
	void userInteractiveQuestionIsThatUsersStateOnThatQuestion() {
		QuestionVO question = create("first");
		collect("u1", question.getId(), true);
		InteractionVO state = client.getUserInteractiveQuestion("u1", question.getId()).orElseThrow();
		assertEquals("u1", state.getUserId());
		assertEquals(question.getId(), state.getQuestionId());
		// Another user with no state on the same question gets an empty Optional.
		assertTrue(client.getUserInteractiveQuestion("u2", question.getId()).isEmpty());
	}

	@Test
	void allInteractionQuestionsGivesEveryState() {
		collect("u1", "q1", true);
		rate("u2", "q2", true);
		// Rating u1/q1 after collecting it updates the same state, so there are two states in all;
		// they are compared as a set because order is not checked.
		rate("u1", "q1", true);
		Set<String> users = client.getAllInteractionQuestions().stream()
				.map(state -> state.getUserId() + "/" + state.getQuestionId()).collect(Collectors.toSet());
		assertEquals(Set.of("u1/q1", "u2/q2"), users);
	}

	@Test
	void updatingAMissingQuestionThrowsUnwrapException() {
		QuestionVO question = question("first", "math", QuestionType.CHOICE, 1, "k1");
		question.setId("missing");
		// assertSame requires the very constant instance, not just any CylevioBokException, when
		// updating an id the server never stored.
		assertSame(CylevioBokException.UNWRAP_EXCEPTION, assertThrows(CylevioBokException.class, () -> client.updateQuestion(question)));
	}

	@Test
	void aHostWhereNothingListensThrowsIoException() {
		// Stopping the server first leaves the port with no listener, so the connection itself
		// fails.
		server.stop(0);
		assertSame(CylevioBokException.IO_EXCEPTION, assertThrows(CylevioBokException.class, () -> client.getQuestionById("q1")));
	}
}

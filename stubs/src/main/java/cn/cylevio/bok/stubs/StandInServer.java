/*
 * A stand-in, not the real service: a small in-memory replacement of the question-bank web
 * service and of its knowledge-graph service, so that CylevioBokClient and CylevioNeoClient can
 * run in tests and by hand. Start it with: java -jar stubs/target/cylevio-bok-stubs.jar 8080
 */
package cn.cylevio.bok.stubs;

import cn.cylevio.bok.common.dto.CollectDTO;
import cn.cylevio.bok.common.dto.RateDTO;
import cn.cylevio.bok.common.vo.InteractionVO;
import cn.cylevio.bok.common.vo.KnowledgeNodeVO;
import cn.cylevio.bok.common.vo.QuestionVO;
import cn.cylevio.bok.common.vo.RecordQuestionVO;
import cn.cylevio.bok.common.vo.RecordVO;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.fasterxml.jackson.module.paramnames.ParameterNamesModule;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;

public class StandInServer {
	private static final int DEFAULT_PAGE_SIZE = 20;
	private static final Object UNKNOWN_ROUTE = new Object();

	private final ObjectMapper mapper = JsonMapper.builder()
			.addModule(new ParameterNamesModule())
			.addModule(new Jdk8Module())
			.addModule(new JavaTimeModule())
			.build();
	private final Map<String, QuestionVO> questions = new LinkedHashMap<>();
	private final Map<String, RecordVO> records = new LinkedHashMap<>();
	/**
	 * Keyed by userId and questionId.
	 */
	private final Map<List<String>, InteractionVO> interactions = new LinkedHashMap<>();
	private final List<KnowledgeNode> knowledgeNodes;

	/**
	 * A node of the knowledge graph as the data file holds it; partOf is the id of its parent.
	 */
	private record KnowledgeNode(Long id, String name, Long partOf) {
	}

	private StandInServer() throws IOException {
		try (InputStream data = StandInServer.class.getResourceAsStream("/knowledge.json")) {
			knowledgeNodes = mapper.readValue(data, new TypeReference<List<KnowledgeNode>>() {
			});
		}
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]));
		System.out.println("Stand-in service listening on http://127.0.0.1:" + server.getAddress().getPort());
	}

	/**
	 * Starts a stand-in with empty data on 127.0.0.1; port 0 takes a free one.
	 */
	public static HttpServer start(int port) throws IOException {
		StandInServer service = new StandInServer();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/api/", service::handle);
		server.start();
		return server;
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			Object answer = answer(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath(),
					parseQuery(exchange.getRequestURI().getRawQuery()), exchange.getRequestBody().readAllBytes());
			if (answer == UNKNOWN_ROUTE) {
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			byte[] json = mapper.writeValueAsBytes(answer);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, json.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(json);
			}
		} finally {
			exchange.close();
		}
	}

	private Object answer(String route, Map<String, String> query, byte[] body) throws IOException {
		String[] at;
		if (route.equals("GET /api/question")) {
			String stem = query.getOrDefault("stem", "");
			return page(questions.values().stream()
					.filter(q -> stem.isEmpty() || q.getStem() != null && q.getStem().contains(stem))
					.filter(anyOf(query, "tag", QuestionVO::getTags))
					.filter(anyOf(query, "knowledgeId", QuestionVO::getKnowledgeId))
					.filter(anyOf(query, "type", q -> q.getType() == null ? null : List.of(q.getType().name())))
					.filter(anyOf(query, "weight", q -> q.getWeight() == null ? null : List.of(String.valueOf(q.getWeight()))))
					.collect(Collectors.toList()), query);
		}
		if (route.equals("GET /api/question1")) {
			return page(new ArrayList<>(questions.values()), query);
		}
		if (route.equals("POST /api/question")) {
			return store(mapper.readValue(body, QuestionVO.class), null);
		}
		if (route.equals("POST /api/questions")) {
			List<QuestionVO> created = mapper.readValue(body, new TypeReference<List<QuestionVO>>() {
			});
			created.forEach(question -> store(question, null));
			return created;
		}
		if ((at = match(route, "GET /api/question/([^/]+)")) != null) {
			return questions.get(at[0]);
		}
		if ((at = match(route, "PUT /api/question/([^/]+)")) != null) {
			QuestionVO old = questions.get(at[0]);
			if (old == null) {
				return null;
			}
			QuestionVO question = mapper.readValue(body, QuestionVO.class);
			question.setId(old.getId());
			return store(question, old.getCreatedTime());
		}
		if ((at = match(route, "DELETE /api/question/([^/]+)")) != null) {
			return questions.remove(at[0]);
		}
		if (route.equals("GET /api/question-query/id")) {
			return list(query, "id").stream().map(questions::get).filter(Objects::nonNull).collect(Collectors.toList());
		}
		if (route.equals("POST /api/record")) {
			List<RecordVO> created = mapper.readValue(body, new TypeReference<List<RecordVO>>() {
			});
			for (RecordVO record : created) {
				record.setId(UUID.randomUUID().toString());
				records.put(record.getId(), record);
			}
			return created;
		}
		if (route.equals("GET /api/record")) {
			return page(records.values().stream()
					.filter(anyOf(query, "userId", r -> List.of(r.getUserId())))
					.filter(anyOf(query, "questionId", r -> List.of(r.getQuestionId())))
					.filter(anyOf(query, "recordId", r -> List.of(r.getId())))
					.collect(Collectors.toList()), query);
		}
		if ((at = match(route, "GET /api/record/([^/]+)/question")) != null) {
			String userId = at[0];
			PageImpl<RecordVO> userRecords = page(records.values().stream()
					.filter(r -> userId.equals(r.getUserId())).collect(Collectors.toList()), query);
			RecordQuestionVO recordQuestionVO = new RecordQuestionVO();
			recordQuestionVO.setRecords(userRecords);
			recordQuestionVO.setQuestions(userRecords.stream().map(RecordVO::getQuestionId).distinct()
					.map(questions::get).filter(Objects::nonNull).collect(Collectors.toList()));
			return recordQuestionVO;
		}
		if (route.equals("GET /api/user/allInteractions")) {
			return interactions.values();
		}
		if ((at = match(route, "POST /api/user/([^/]+)/question/([^/]+)/collection")) != null) {
			InteractionVO interaction = interaction(at[0], at[1], true);
			interaction.setCollected(mapper.readValue(body, CollectDTO.class).getCollected());
			return interaction;
		}
		if ((at = match(route, "POST /api/user/([^/]+)/question/([^/]+)/rate")) != null) {
			InteractionVO interaction = interaction(at[0], at[1], true);
			interaction.setRated(mapper.readValue(body, RateDTO.class).getRated());
			return interaction;
		}
		if ((at = match(route, "GET /api/user/([^/]+)/question")) != null) {
			Predicate<InteractionVO> collected = flag(query, "collection", InteractionVO::getCollected);
			Predicate<InteractionVO> rated = flag(query, "rate", InteractionVO::getRated);
			String userId = at[0];
			return page(interactions.values().stream()
					.filter(i -> i.getUserId().equals(userId))
					.filter(collected.and(rated))
					.map(i -> questions.get(i.getQuestionId())).filter(Objects::nonNull)
					.collect(Collectors.toList()), query);
		}
		if ((at = match(route, "GET /api/user/([^/]+)/question/([^/]+)")) != null) {
			return interaction(at[0], at[1], false);
		}
		if ((at = match(route, "GET /api/user/([^/]+)/questionInList")) != null) {
			String userId = at[0];
			return interactions.values().stream()
					.filter(i -> i.getUserId().equals(userId))
					.filter(anyOf(query, "questionId", i -> List.of(i.getQuestionId())))
					.collect(Collectors.toList());
		}
		if (route.equals("GET /api/knowledge")) {
			String name = query.getOrDefault("name", "");
			return knowledgeNodes.stream().filter(node -> node.name().contains(name))
					.map(node -> KnowledgeNodeVO.of(raw(node))).collect(Collectors.toList());
		}
		if (route.equals("POST /api/user/getAll")) {
			JsonNode request = mapper.readTree(body);
			return partOf(request.path("name").asText(), request.path("relation").asText());
		}
		return UNKNOWN_ROUTE;
	}

	/**
	 * Stores a question under a new id, or under its own on an update, which keeps createdTime.
	 */
	private QuestionVO store(QuestionVO question, LocalDateTime createdTime) {
		LocalDateTime now = LocalDateTime.now();
		if (question.getId() == null) {
			question.setId(UUID.randomUUID().toString());
		}
		question.setCreatedTime(createdTime == null ? now : createdTime);
		question.setLastModifiedTime(now);
		questions.put(question.getId(), question);
		return question;
	}

	/**
	 * A user's state on a question; a new one, neither collected nor rated, is made only when asked.
	 */
	private InteractionVO interaction(String userId, String questionId, boolean create) {
		List<String> key = List.of(userId, questionId);
		if (create && !interactions.containsKey(key)) {
			InteractionVO interaction = new InteractionVO();
			interaction.setUserId(userId);
			interaction.setQuestionId(questionId);
			interaction.setCollected(false);
			interaction.setRated(false);
			interactions.put(key, interaction);
		}
		return interactions.get(key);
	}

	/**
	 * For the relation "part of": the nodes whose name contains name, and every node that is part
	 * of one of them, however deep. Any other relation finds nothing.
	 */
	private List<KnowledgeNodeVO.Raw> partOf(String name, String relation) {
		Set<Long> found = new LinkedHashSet<>();
		if ("part of".equals(relation)) {
			knowledgeNodes.stream().filter(node -> node.name().contains(name)).forEach(node -> found.add(node.id()));
			int before;
			do {
				before = found.size();
				knowledgeNodes.stream().filter(node -> found.contains(node.partOf())).forEach(node -> found.add(node.id()));
			} while (found.size() > before);
		}
		return knowledgeNodes.stream().filter(node -> found.contains(node.id())).map(StandInServer::raw).collect(Collectors.toList());
	}

	private static KnowledgeNodeVO.Raw raw(KnowledgeNode node) {
		KnowledgeNodeVO.Raw raw = new KnowledgeNodeVO.Raw();
		raw.setId(node.id());
		raw.setName(node.name());
		return raw;
	}

	/**
	 * One page of items, sorted by the named JSON properties of the items, as "sort" gives them:
	 * "stem,ASC|weight,DESC"; page is zero-based and size is 20 when missing.
	 */
	private <T> PageImpl<T> page(List<T> items, Map<String, String> query) {
		int page = Integer.parseInt(query.getOrDefault("page", "0"));
		int size = query.containsKey("size") ? Integer.parseInt(query.get("size")) : DEFAULT_PAGE_SIZE;
		Sort sort = Sort.by(list(query, "sort", "\\|").stream().map(order -> order.split(","))
				.map(propertyAndDirection -> new Sort.Order(Sort.Direction.fromString(propertyAndDirection[1]), propertyAndDirection[0]))
				.collect(Collectors.toList()));
		// Each item is turned into JSON once, when a sort first needs it.
		Map<T, JsonNode> trees = new IdentityHashMap<>();
		Comparator<T> comparator = (a, b) -> 0;
		for (Sort.Order order : sort) {
			Comparator<T> byProperty = (a, b) -> compareValues(
					trees.computeIfAbsent(a, mapper::valueToTree).get(order.getProperty()),
					trees.computeIfAbsent(b, mapper::valueToTree).get(order.getProperty()));
			comparator = comparator.thenComparing(order.isAscending() ? byProperty : byProperty.reversed());
		}
		List<T> sorted = new ArrayList<>(items);
		sorted.sort(comparator);
		int from = Math.min(page * size, sorted.size());
		return new PageImpl<>(new ArrayList<>(sorted.subList(from, Math.min(from + size, sorted.size()))),
				PageRequest.of(page, size, sort), sorted.size());
	}

	/**
	 * Missing values come first, numbers compare by value and everything else by its text.
	 */
	private static int compareValues(JsonNode a, JsonNode b) {
		boolean aMissing = a == null || a.isNull();
		boolean bMissing = b == null || b.isNull();
		if (aMissing || bMissing) {
			return Boolean.compare(!aMissing, !bMissing);
		}
		return a.isNumber() && b.isNumber() ? Double.compare(a.asDouble(), b.asDouble()) : a.asText().compareTo(b.asText());
	}

	/**
	 * The item passes when the comma-joined filter is empty or shares a value with the item's.
	 */
	private static <T> Predicate<T> anyOf(Map<String, String> query, String key, Function<T, Collection<String>> values) {
		List<String> wanted = list(query, key);
		return item -> {
			Collection<String> itemValues = values.apply(item);
			return wanted.isEmpty() || itemValues != null && itemValues.stream().anyMatch(wanted::contains);
		};
	}

	/**
	 * "true" or "false" keeps the states whose flag is that; an empty value keeps every state.
	 */
	private static Predicate<InteractionVO> flag(Map<String, String> query, String key, Function<InteractionVO, Boolean> state) {
		String value = query.getOrDefault(key, "");
		return interaction -> value.isEmpty() || Boolean.parseBoolean(value) == Boolean.TRUE.equals(state.apply(interaction));
	}

	private static List<String> list(Map<String, String> query, String key) {
		return list(query, key, ",");
	}

	private static List<String> list(Map<String, String> query, String key, String separator) {
		String value = query.getOrDefault(key, "");
		return value.isEmpty() ? List.of() : Arrays.asList(value.split(separator));
	}

	private static String[] match(String route, String regex) {
		Matcher matcher = Pattern.compile(regex).matcher(route);
		if (!matcher.matches()) {
			return null;
		}
		String[] groups = new String[matcher.groupCount()];
		for (int i = 0; i < groups.length; i++) {
			groups[i] = matcher.group(i + 1);
		}
		return groups;
	}

	private static Map<String, String> parseQuery(String rawQuery) {
		Map<String, String> query = new HashMap<>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int equals = pair.indexOf('=');
				String key = equals < 0 ? pair : pair.substring(0, equals);
				String value = equals < 0 ? "" : pair.substring(equals + 1);
				query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
		}
		return query;
	}
}

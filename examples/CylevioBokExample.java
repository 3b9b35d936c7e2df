/*
 * Needs a running service at the address given as the only argument, and uses that same address
 * for both clients. Each step feeds the next: the question found by its tag supplies the id to
 * collect, and the printed list of collected questions then reflects that collection. An exception
 * from any call ends the run.
 */
import cn.cylevio.bok.client.CylevioBokClient;
import cn.cylevio.bok.client.CylevioBokConstants;
import cn.cylevio.bok.client.CylevioNeoClient;
import cn.cylevio.bok.common.QuestionType;
import cn.cylevio.bok.common.dto.CollectDTO;
import cn.cylevio.bok.common.vo.KnowledgeNodeVO;
import cn.cylevio.bok.common.vo.QuestionVO;

import java.util.List;
import java.util.Map;

import org.springframework.data.domain.PageRequest;

/**
 * Creates two questions, finds one by its tag, collects it for a user and prints that user's
 * collected questions, then the knowledge nodes found for a name. The argument is the service's
 * address, e.g. http://127.0.0.1:8080.
 */
public class CylevioBokExample {
	public static void main(String[] args) {
		// With no argument, this throws ArrayIndexOutOfBoundsException before any request is made.
		String host = args[0];
		CylevioBokClient client = new CylevioBokClient(host);

		QuestionVO choice = new QuestionVO();
		choice.setType(QuestionType.CHOICE);
		choice.setStem("Which collection keeps keys unique?");
		choice.setTags(List.of("collections"));
		choice.setOptions(Map.of("A", "List", "B", "Set"));
		choice.setAnswer("B");
		QuestionVO trueFalse = new QuestionVO();
		trueFalse.setType(QuestionType.TRUE_FALSE);
		trueFalse.setStem("A SQL join combines rows of two tables.");
		trueFalse.setTags(List.of("databases"));
		trueFalse.setAnswer("true");
		System.out.println("Created: " + client.createQuestion(choice));
		System.out.println("Created: " + client.createQuestion(trueFalse));

		// get(0) throws IndexOutOfBoundsException when no question has the tag; otherwise it takes
		// the first match on the first page.
		QuestionVO found = client.getQuestionList(null, List.of("collections"), null, null, null, PageRequest.of(CylevioBokConstants.PAGE_START, 10))
				.getContent().get(0);
		CollectDTO collect = new CollectDTO();
		collect.setCollected(true);
		client.collectQuestion("user-1", found.getId(), collect);
		client.getUserInteractiveQuestions("user-1", true, null, PageRequest.of(CylevioBokConstants.PAGE_START, 10))
				.forEach(question -> System.out.println("Collected by user-1: " + question.getStem()));

		for (KnowledgeNodeVO node : new CylevioNeoClient(host).getKnowledgeNode("Java")) {
			System.out.println("Knowledge node " + node.getId() + ": " + node.getName());
		}
	}
}

/*
 * Fetches knowledge nodes by POSTing a JSON body that holds the name and a fixed relation. Each
 * raw node in the JSON array reply is then converted into the view type. All HTTP and JSON work is
 * delegated to one OkRequest bound to the given host.
 */
package cn.cylevio.bok.client;

import cn.cylevio.bok.common.api.CylevioBokKnowledgeApi;
import cn.cylevio.bok.common.vo.KnowledgeNodeVO;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import okhttp3.HttpUrl;
import okhttp3.Response;

/**
 * Serves knowledge lookups by POSTing a query body instead of using the GET endpoint in
 * CylevioBokClient.
 */
public class CylevioNeoClient implements CylevioBokKnowledgeApi {
	private final OkRequest req;

	public CylevioNeoClient(String host) {
		this.req = new OkRequest(host);
	}

	@Override
	public List<KnowledgeNodeVO> getKnowledgeNode(String name) {
		KnowledgeRequestBody body = new KnowledgeRequestBody();
		// A null name is sent as an empty string, so the body always carries a non-null name.
		body.setName(Optional.ofNullable(name).orElse(""));
		body.setRelation("part of");

		HttpUrl httpUrl = req.createUrlBuilder("/api/user/getAll").build();
		Response response = req.post(httpUrl, req.writeRequestBody(body));

		// A response without a body yields an empty list. An unparsable body throws the shared
		// JSON exception, and an unreadable body throws the IO exception.
		return req.getResponseBody(response, new TypeReference<List<KnowledgeNodeVO.Raw>>() {
		}).map(rawNodes -> rawNodes.stream().map(KnowledgeNodeVO::of).collect(Collectors.toList()))
				.orElse(Collections.emptyList());
	}

	/**
	 * Jackson serializes this through its getters into the fields name and relation.
	 */
	private static class KnowledgeRequestBody {
		private String name;
		private String relation;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getRelation() {
			return relation;
		}

		public void setRelation(String relation) {
			this.relation = relation;
		}
	}
}

/*
 * Wraps one OkHttp client and one Jackson mapper bound to a base host. Callers build a URL from
 * the host plus a path and turn an object into a JSON body with writeRequestBody. They send the
 * request with a method helper, then decode the reply with one of the getResponseBody overloads.
 * IO and JSON failures are logged and rethrown as the shared CylevioBokException instances. get,
 * post and put return the open Response to the caller, while delete closes it itself.
 */
package cn.cylevio.bok.client;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.fasterxml.jackson.module.paramnames.ParameterNamesModule;

import java.io.IOException;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OkRequest {
	private final Logger logger = LoggerFactory.getLogger(CylevioBokClient.class);
	private final OkHttpClient client;
	private final ObjectMapper mapper;
	/**
	 * The path is appended by plain string concatenation, so the slash between host and path must
	 * come from exactly one of them.
	 */
	private final String CONFIG_HOST;

	public OkRequest(String host) {
		this.CONFIG_HOST = host;
		client = new OkHttpClient();
		// ParameterNamesModule lets constructors bind without annotations, Jdk8Module handles
		// Optional, and JavaTimeModule handles java.time types.
		mapper = JsonMapper.builder()
				.addModule(new ParameterNamesModule())
				.addModule(new Jdk8Module())
				.addModule(new JavaTimeModule())
				.build();
	}

	public Response get(HttpUrl httpUrl) {
		return requestWithMethod("GET", httpUrl, null);
	}

	/**
	 * The response is closed at once because no body is handed back.
	 */
	public void delete(HttpUrl httpUrl) {
		requestWithMethod("DELETE", httpUrl, null).close();
	}

	public Response post(HttpUrl httpUrl, RequestBody requestBody) {
		return requestWithMethod("POST", httpUrl, requestBody);
	}

	public Response put(HttpUrl httpUrl, RequestBody requestBody) {
		return requestWithMethod("PUT", httpUrl, requestBody);
	}

	/**
	 * A null body is accepted for GET and DELETE, but OkHttp's builder rejects null for POST and
	 * PUT. Non-2xx statuses come back as normal responses; only transport IOExceptions throw.
	 */
	public Response requestWithMethod(String method, HttpUrl httpUrl, RequestBody requestBody) {
		Request request = new Request.Builder()
				.url(httpUrl)
				.method(method, requestBody)
				.build();
		try {
			return client.newCall(request).execute();
		} catch (IOException e) {
			logger.error("IOException.", e);
			throw CylevioBokException.IO_EXCEPTION;
		}
	}

	public HttpUrl.Builder createUrlBuilder(String path) {
		// HttpUrl.parse returns null for an invalid URL, which surfaces here as a
		// NullPointerException.
		return Objects.requireNonNull(HttpUrl.parse(this.CONFIG_HOST + path)).newBuilder();
	}

	public <T> Optional<T> getResponseBody(Response response, Class<T> tClass) {
		return getResponseBody(response, bodyString -> {
			try {
				return mapper.readValue(bodyString, tClass);
			} catch (JsonProcessingException e) {
				logger.error("JsonProcessingException.", e);
				throw CylevioBokException.JSON_EXCEPTION;
			}
		});
	}

	public <T> Optional<T> getResponseBody(Response response, TypeReference<T> typeReference) {

		return getResponseBody(response, bodyString -> {
			try {
				return mapper.readValue(bodyString, typeReference);
			} catch (JsonProcessingException e) {
				logger.error("JsonProcessingException.", e);
				throw CylevioBokException.JSON_EXCEPTION;
			}
		});
	}

	/**
	 * Reads the whole body as a string, which consumes it, then applies the mapping function. The
	 * result is empty only when the response has no body.
	 */
	public <T> Optional<T> getResponseBody(Response response, Function<String, T> mapType) {
		return Optional.ofNullable(response.body())
				.map(body -> {
					try {
						String bodyString = body.string();
						return mapType.apply(bodyString);
					} catch (IOException e) {
						logger.error("IOException.", e);
						throw CylevioBokException.IO_EXCEPTION;
					}
				});
	}

	/**
	 * A null object gives a null body, which only GET and DELETE accept.
	 */
	public <T> RequestBody writeRequestBody(T obj) {
		if (obj == null) {
			return null;
		}
		try {
			return RequestBody.create(mapper.writeValueAsString(obj), CylevioBokConstants.JSON);
		} catch (JsonProcessingException e) {
			logger.error("JsonProcessingException.", e);
			throw CylevioBokException.JSON_EXCEPTION;
		}
	}



}

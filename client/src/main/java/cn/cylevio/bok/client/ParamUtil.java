/*
 * Builds request parameter text: comma-joined lists, Sort strings, and URL patterns filled with
 * encoded arguments.
 */
package cn.cylevio.bok.client;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Optional;

import org.springframework.data.domain.Sort;

public class ParamUtil {
	public static String joinComma(Iterable<String> list) {
		// A null list gives an empty string.
		return Optional.ofNullable(list).map(notNullList -> String.join(",", notNullList)).orElse("");
	}

	public static String parseSort(Sort sort) {
		// Sorting by name ascending, then age descending, gives "name,ASC|age,DESC".
		return String.join("|", sort.map(order -> order.getProperty() + "," + order.getDirection()));
	}

	public static String encodeValue(String value) {
		try {
			return URLEncoder.encode(value, StandardCharsets.UTF_8.toString());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return value;
		}
	}

	/**
	 * Arguments fill the {0}, {1} placeholders after UTF-8 URL encoding, so a space becomes "+".
	 */
	public static String formatUrl(String pattern, String... arguments) {
		return new MessageFormat(pattern).format(Arrays.stream(arguments).map(ParamUtil::encodeValue).toArray());
	}
}

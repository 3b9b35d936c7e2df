/*
 * Shared client constants: the first page index and the JSON media type used for request bodies.
 */
package cn.cylevio.bok.client;

import okhttp3.MediaType;

public class CylevioBokConstants {
	public static final int PAGE_START = 0;

	public static final MediaType JSON
			= MediaType.parse("application/json; charset=utf-8");
}

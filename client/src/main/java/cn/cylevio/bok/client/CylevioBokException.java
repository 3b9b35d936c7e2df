/*
 * Unchecked client error carrying a numeric code next to its message.
 */
package cn.cylevio.bok.client;

public class CylevioBokException extends RuntimeException {
	private final int code;

	public CylevioBokException(String message, int code) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	/**
	 * These shared instances are thrown as they are, so each throw of one kind reuses the same
	 * object and stack trace.
	 */
	public static CylevioBokException JSON_EXCEPTION = new CylevioBokException("JSON exception", 101);
	public static CylevioBokException IO_EXCEPTION = new CylevioBokException("IO exception", 102);
	public static CylevioBokException UNWRAP_EXCEPTION = new CylevioBokException("Return false", 103);
}

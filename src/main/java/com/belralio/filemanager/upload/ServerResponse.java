package com.belralio.filemanager.upload;

/**
 * The HTTP status and body the server answered an upload with.
 */
public class ServerResponse {
	private final int httpCode;
	private final byte[] body;

	ServerResponse(int httpCode, byte[] body) {
		this.httpCode = httpCode;
		this.body = body;
	}

	public int getHttpCode() {
		return httpCode;
	}

	public byte[] getBody() {
		return body;
	}
}

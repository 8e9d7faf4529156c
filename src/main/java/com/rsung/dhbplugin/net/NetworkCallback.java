package com.rsung.dhbplugin.net;

import org.json.JSONObject;

/**
 * The answer to a request, on the main thread. networkSuccess gets the answer's JSON text;
 * networkFailure the server's message of a refused request, or the error of one that never got an
 * answer.
 */
public interface NetworkCallback {
	void networkSuccess(int requestCode, Object result);

	void networkFailure(int requestCode, Object reason);

	/** The request failed on the way (no connection, an answer that is no JSON). */
	default void networkException(int requestCode, Object result, Exception e) {
		NetworkCallbackDefaults.networkException(this, requestCode, result, e);
	}

	/** The server refused the request for want of the right (code 403). */
	default void permissionDenied(JSONObject response, int requestCode, String url, String message) {
		NetworkCallbackDefaults.permissionDenied(this, response, requestCode, url, message);
	}
}

/*
 * Callback for a request outcome: result data on success, or a status code and text on failure.
 */
package com.eltevia.mc.home;

import com.eltevia.mc.crypto.ResultData;

public interface ResponseHandler {
	void onSuccess(ResultData resultData);
	void onFailure(int statusCode, String string);
}

/*
 * Receives an HTTP task's result text, or notice that it was cancelled.
 */
package com.alsalin.sdk.pay.google.listener;

public interface SdkHttpListener {

	void onResponse(String response);
	
	void onCancelled();
}

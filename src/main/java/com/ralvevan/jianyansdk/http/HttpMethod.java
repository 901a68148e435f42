/*
 * Selects the method in HttpClient2.request; any value but GET posts.
 */
package com.ralvevan.jianyansdk.http;

public enum HttpMethod {

	GET,

	POST;
}

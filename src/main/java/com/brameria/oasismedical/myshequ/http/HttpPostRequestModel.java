/*
 * Adds optional PostPrams to the URL and timeout request model; the three-argument constructor
 * leaves them null until setPostPrams is called.
 */
package com.brameria.oasismedical.myshequ.http;

public class HttpPostRequestModel extends HttpRequestModel
{
	private PostPrams postPrams;

	public HttpPostRequestModel(String url, int connectionTimeout, int soTimeout)
	{
		super(url, connectionTimeout, soTimeout);
	}

	public HttpPostRequestModel(String url, int connectionTimeout, int soTimeout, PostPrams postPrams)
	{
		super(url, connectionTimeout, soTimeout);
		this.postPrams = postPrams;
	}

	public PostPrams getPostPrams()
	{
		return postPrams;
	}

	public void setPostPrams(PostPrams postPrams)
	{
		this.postPrams = postPrams;
	}

}

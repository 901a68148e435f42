/*
 * Runs one multipart POST on a background thread: the server address plus the request's interface
 * path form the URL, and request parameters, local files and caller-supplied content bodies are
 * added as parts in that order. A 200 response body is parsed by the request's own JSON parser;
 * any other status or any exception leaves the result null. The result is handed to the completion
 * listener on the main thread, so the stream map and listener must be set before execute.
 */
package com.brameria.oasismedical.framework.uploadfile;

import android.os.AsyncTask;

import com.pridatec.oasismedical.util.LogUtil;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.framework.network.Request;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.ContentBody;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.lidroid.xutils.http.client.multipart.content.StringBody;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

public class UploadRequestAsyncTask extends AsyncTask<Request, Void, Object> {
	/**
	 * Both limits are 60 * 1000 = 60000 milliseconds, used as connect timeout and socket read
	 * timeout in buildHttpClient.
	 */
	private static final int REQUEST_TIME_OUT = 60 * 1000;
	private static final int RESPONSE_TIME_OUT = 60 * 1000;
	private Map<String, String> fileMap;
	private Map<String, ContentBody> streamMap;
	private OnUploadCompleteListener completeListener;
	public Map<String, ContentBody> getStreamMap() {
		return streamMap;
	}
	public void setStreamMap(Map<String, ContentBody> streamMap) {
		this.streamMap = streamMap;
	}
	public UploadRequestAsyncTask(Map<String, String> fileMap) {
		super();
		this.fileMap = fileMap;
	}
	private HttpClient buildHttpClient() {
		HttpClient httpClient = new DefaultHttpClient();

		// 设置请求超时和连接超时
		// 请求超时
		httpClient.getParams().setParameter(
				CoreConnectionPNames.CONNECTION_TIMEOUT, REQUEST_TIME_OUT);
		// 获取数据超时
		httpClient.getParams().setParameter(
				CoreConnectionPNames.SO_TIMEOUT, RESPONSE_TIME_OUT);

		return httpClient;
	}
	
	@Override
	protected Object doInBackground(Request... params) {
		HttpClient httpClient = buildHttpClient();
		BaseResponse baseResponse = null;
		try{
			// Only the first request passed to execute is used.
			Request request=params[0];
			String url = SoftApplication.softApplication.getAppInfo().serverAddress
					 + request.getServerInterfaceDefinition().getOpt();
			LogUtil.log(url);
			// 请求正文
			HttpPost post =  new HttpPost(url);
			MultipartEntity multipartEntity = new MultipartEntity();
			
			// Parameters are copied into name-value pairs, then each becomes a UTF-8 text/plain
			// part; a null parameter map adds no text parts.
			List<BasicNameValuePair> params1 = new ArrayList<BasicNameValuePair>();
			if(request.getParamsMap()!=null){
			for (Map.Entry<String, String> entry : request.getParamsMap().entrySet())
			{
				LogUtil.log("参数值："+entry.getKey()+"..."+entry.getValue());
				params1.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}
			}
			for (final BasicNameValuePair item : params1)
			{
				multipartEntity.addPart(item.getName(), new StringBody(
						item.getValue(), "text/plain", StandardCharsets.UTF_8));
			}	
			if(this.fileMap!=null&&fileMap.size()>0){
			for (Map.Entry<String, String> entry : fileMap.entrySet())
			{
				// Each file map value is a local path and its key is the part name; the path is
				// not checked here.
				File file = new File(entry.getValue());
				FileBody fileBody = new FileBody(file);
				multipartEntity.addPart(entry.getKey(),fileBody);
				LogUtil.log("参数值："+entry.getKey()+"..."+entry.getValue());
			}
			}
			if(this.streamMap!=null&&streamMap.size()>0){
			for (Map.Entry<String, ContentBody> entry : streamMap.entrySet())
			{
				multipartEntity.addPart(entry.getKey(),entry.getValue());
			}
			}
			post.setEntity(multipartEntity);

			HttpResponse httpResponse = httpClient.execute(post);
			int code = httpResponse.getStatusLine().getStatusCode();
			// The body is read as UTF-8 before the status check so it is logged for success and
			// error responses alike.
			String resulyStr  = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
			LogUtil.log("返回码："+code+"------返回信息"+resulyStr);
			// On a non-200 status the request is aborted and baseResponse stays null, so the
			// listener receives null, the same as after an exception.
			if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				// 有错误，停止请求
				LogUtil.log("返回getStatusCode="
						+ httpResponse.getStatusLine().getStatusCode());
				post.abort();
			} else {
				LogUtil.log("返回result="
						+ resulyStr);
				// 解析结果
				baseResponse = request.getJsonParser().parse(resulyStr);
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		// Null unless the status was 200 and the parser returned a value.
		return baseResponse;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// Runs on the main thread; with no listener set the result is dropped.
		if (completeListener != null) {
			completeListener.onComplete(result);
		}
	}

	/**
	 * 回调监听
	 */
	public interface OnUploadCompleteListener<T> {
		public void onComplete(T result);
	}

	public void setCompleteListener(
			OnUploadCompleteListener<?> completeListener) {
		this.completeListener = completeListener;
	}
}

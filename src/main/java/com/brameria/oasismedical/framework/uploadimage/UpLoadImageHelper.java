/*
 * Sends multipart uploads through one shared OkHttpClient with 60-second timeouts. Each public
 * method wraps the caller's typed listener in an UploadCallBack and passes it to upload. On a new
 * thread, upload builds form parts from the request parameters and the FormFile streams, posts
 * them, and parses a 200 reply with the request's parser. The outcome is posted to the main
 * looper: a non-null parse result goes to onSuccess, cast to the type that method expects, and
 * anything else goes to onFailed.
 */
package com.brameria.oasismedical.framework.uploadimage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.myhonghua.response.MyYuYueDetailResponse;
import com.brameria.oasismedical.myhonghua.response.updateImageResponse;
import com.brameria.oasismedical.tengxuncallvideo.bussiness.response.LoadFileResponse;
import com.pridatec.oasismedical.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 带图片的上传：把请求的表单参数和文件以multipart方式POST到 serverAddress + 接口路径，
 * 用请求的解析器解析返回数据。上传在后台线程进行，结果在主线程回调。
 */
public class UpLoadImageHelper {

	private static UpLoadImageHelper upLoadImageHelper;

	private Context context;

	private OkHttpClient okHttpClient;

	private Handler handler = new Handler(Looper.getMainLooper());

	private UpLoadImageHelper(Context context) {
		// Keeping the application context avoids holding on to the activity passed to the first
		// getInstance call.
		this.context = context.getApplicationContext();
		okHttpClient = new OkHttpClient.Builder()
				.connectTimeout(60, TimeUnit.SECONDS)
				.readTimeout(60, TimeUnit.SECONDS)
				.writeTimeout(60, TimeUnit.SECONDS)
				.build();
	}

	/**
	 * The first caller's context is the one kept; later calls get the same instance whatever
	 * context they pass.
	 */
	public static synchronized UpLoadImageHelper getInstance(Context context) {
		if (upLoadImageHelper == null) {
			upLoadImageHelper = new UpLoadImageHelper(context);
		}
		return upLoadImageHelper;
	}

	/**
	 * 上传头像（修改资料）
	 */
	public void upLoadingImage(Request request, FormFile formFile,
			final OnUploadImageCompleteListener listener) {
		upload(request, formFile, new UploadCallBack() {
			@Override
			public void onSuccess(BaseResponse response, String resultString) {
				// The request must carry a parser that returns an UpLoadingImageResponse, such as
				// UpLoadingImageParser, or this cast throws ClassCastException on the main thread.
				listener.onUploadImageSuccess((UpLoadingImageResponse) response);
			}

			@Override
			public void onFailed() {
				listener.onUploadImageFailed();
			}
		});
	}

	/**
	 * 带多张图片的提交
	 */
	public void upLoadingImageArray(Request request, FormFile formFile,
			final OnUploadImageArrayCompleteListener listener) {
		upload(request, formFile, new UploadCallBack() {
			@Override
			public void onSuccess(BaseResponse response, String resultString) {
				// Same rule: the request's parser must return a PublishResponse, such as
				// PublishParser.
				listener.onUploadImageArraySuccess((PublishResponse) response);
			}

			@Override
			public void onFailed() {
				listener.onUploadImageArrayFailed();
			}
		});
	}

	/**
	 * 带多张图片的下单
	 */
	public void upLoadingOrderImage(Request request, FormFile formFile,
			final OnUploadImageArrayOrderCompleteListener listener) {
		upload(request, formFile, new UploadCallBack() {
			@Override
			public void onSuccess(BaseResponse response, String resultString) {
				// Same rule: the request's parser must produce a MyYuYueDetailResponse.
				listener.onUploadImageArraySuccess((MyYuYueDetailResponse) response);
			}

			@Override
			public void onFailed() {
				listener.onUploadImageArrayFailed();
			}
		});
	}

	/**
	 * 上传图片，返回图片地址列表
	 */
	public void upLoadingForImage(Request request, FormFile formFile,
			final OnUploadForImageCompleteListener listener) {
		upload(request, formFile, new UploadCallBack() {
			@Override
			public void onSuccess(BaseResponse response, String resultString) {
				// The raw text is passed along too, for callers that need more than the parsed
				// fields.
				listener.onUploadForImageSuccess((updateImageResponse) response, resultString);
			}

			@Override
			public void onFailed() {
				listener.onUploadForImageArrayFailed();
			}
		});
	}

	/**
	 * 上传图片，返回图片地址
	 */
	public void LoadForImage(Request request, FormFile formFile,
			final OnUploadForImageCompleteListener listener) {
		upload(request, formFile, new UploadCallBack() {
			@Override
			public void onSuccess(BaseResponse response, String resultString) {
				// Reuses OnUploadForImageCompleteListener but reports through LoadForImageSuccess,
				// and it needs a parser that produces a LoadFileResponse.
				listener.LoadForImageSuccess((LoadFileResponse) response, resultString);
			}

			@Override
			public void onFailed() {
				// Failure goes to the same callback that upLoadingForImage uses.
				listener.onUploadForImageArrayFailed();
			}
		});
	}

	private void upload(final Request request, final FormFile formFile, final UploadCallBack callBack) {
		// Each upload gets a fresh thread, so concurrent uploads run in parallel with no pool
		// limit.
		new Thread(new Runnable() {
			@Override
			public void run() {
				BaseResponse response = null;
				String resultString = null;
				try {
					String url = SoftApplication.softApplication.getAppInfo().serverAddress
							+ request.getServerInterfaceDefinition().getOpt();
					LogUtil.log(url);
					MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
					int parts = 0;
					Map<String, String> params = request.getParamsMap();
					if (params != null) {
						for (Map.Entry<String, String> entry : params.entrySet()) {
							// Null values are skipped, as in postForm, and do not count as parts.
							if (entry.getValue() != null) {
								builder.addFormDataPart(entry.getKey(), entry.getValue());
								parts++;
							}
						}
					}
					if (formFile != null && formFile.getInStreams() != null) {
						List<InputStream> streams = formFile.getInStreams();
						for (int i = 0; i < streams.size(); i++) {
							String fileName = formFile.getFileName();
							// The given file name is used only when there is a single stream. With
							// several streams, or with no name, parts are named parameterName plus
							// index; for a parameter called images this gives images0.jpg and
							// images1.jpg.
							if (fileName == null || fileName.length() == 0 || streams.size() > 1) {
								fileName = formFile.getParameterName() + i + ".jpg";
							}
							// Each stream is read fully into memory and closed before its part is
							// added, so a FormFile can be sent only once.
							builder.addFormDataPart(formFile.getParameterName(), fileName,
									RequestBody.create(readAll(streams.get(i)), MediaType.parse("image/jpeg")));
							parts++;
						}
					}
					// multipart至少要有一部分
					if (parts == 0) {
						// A field named info with an empty value is sent when the request has no
						// parameters and no files.
						builder.addFormDataPart("info", "");
					}
					okhttp3.Request httpRequest = new okhttp3.Request.Builder().url(url)
							.post(builder.build()).build();
					Response httpResponse = okHttpClient.newCall(httpRequest).execute();
					// string() reads the whole reply and closes it, and the raw text is kept even
					// when the status is not 200.
					resultString = httpResponse.body().string();
					LogUtil.log("返回码：" + httpResponse.code() + "------返回信息" + resultString);
					// A non-200 status leaves response null, which ends in onFailed.
					if (httpResponse.code() == 200) {
						response = request.getJsonParser().parse(resultString);
					}
				} catch (Exception e) {
					// Any exception, from the network, a stream or the parser, leaves response
					// null and ends in onFailed.
					e.printStackTrace();
				}
				// Copied into final locals so the main-thread runnable can capture them.
				final BaseResponse result = response;
				final String raw = resultString;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (result != null) {
							callBack.onSuccess(result, raw);
						} else {
							callBack.onFailed();
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Buffers the stream in 4096-byte chunks and closes it once it is fully read.
	 */
	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int len;
		while ((len = in.read(b)) != -1) {
			out.write(b, 0, len);
		}
		in.close();
		return out.toByteArray();
	}

	/**
	 * Private bridge that lets upload stay untyped while each public method casts the result for
	 * its own listener.
	 */
	private interface UploadCallBack {
		void onSuccess(BaseResponse response, String resultString);

		void onFailed();
	}

	public interface OnUploadImageCompleteListener {
		void onUploadImageSuccess(UpLoadingImageResponse response);

		void onUploadImageFailed();
	}

	public interface OnUploadImageArrayCompleteListener {
		void onUploadImageArraySuccess(PublishResponse response);

		void onUploadImageArrayFailed();
	}

	public interface OnUploadImageArrayOrderCompleteListener {
		void onUploadImageArraySuccess(MyYuYueDetailResponse response);

		void onUploadImageArrayFailed();
	}

	/**
	 * Shared by upLoadingForImage and LoadForImage, so implementers must provide both success
	 * methods even when they use only one.
	 */
	public interface OnUploadForImageCompleteListener {
		void onUploadForImageSuccess(updateImageResponse response, String resultString);

		void onUploadForImageArrayFailed();

		void LoadForImageSuccess(LoadFileResponse response, String resultString);
	}

}

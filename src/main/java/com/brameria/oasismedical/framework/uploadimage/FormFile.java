/*
 * Describes one multipart file field: the form name, the streams to send under it, and the file
 * name. UpLoadImageHelper reads each stream fully and closes it.
 */
package com.brameria.oasismedical.framework.uploadimage;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传的文件：表单字段名、文件流（一个或多个）和文件名。
 */
public class FormFile {

	/** 表单字段名 */
	private String parameterName;

	/** 文件流 */
	private List<InputStream> inStreams;

	/** 文件名 */
	private String fileName;

	public FormFile(String parameterName, InputStream inStream, String fileName) {
		this.parameterName = parameterName;
		this.inStreams = new ArrayList<InputStream>();
		// A null stream gives an empty list, so no file part is added for it.
		if (inStream != null) {
			this.inStreams.add(inStream);
		}
		this.fileName = fileName;
	}

	public FormFile(String parameterName, List<InputStream> inStreams, String fileName) {
		this.parameterName = parameterName;
		// The list is kept as given and may be null, which the uploader treats as having no files.
		this.inStreams = inStreams;
		this.fileName = fileName;
	}

	public String getParameterName() {
		return parameterName;
	}

	public List<InputStream> getInStreams() {
		return inStreams;
	}

	public String getFileName() {
		return fileName;
	}

}

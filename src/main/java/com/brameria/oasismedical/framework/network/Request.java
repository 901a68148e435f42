/*
 * Bundles what one call needs: the interface definition whose path is appended to the server
 * address, the form parameters that postForm or the multipart upload sends, and the parser that
 * turns the reply text into a response object. The shorter constructors delegate to the
 * five-argument one, passing null for the ordered list and 0 for the type.
 */
package com.brameria.oasismedical.framework.network;

import com.brameria.oasismedical.framework.parser.BaseParser;

import java.util.List;
import java.util.Map;

/**
 * 网络请求对象：接口定义、表单参数（auth、info）和用来解析返回数据的解析器。
 * 由RequestMaker生成，交给SoftApplication.requestNetWork发送。
 */
public class Request {

	/** 接口定义，getOpt()为接口路径 */
	private ServerInterfaceDefinition serverInterfaceDefinition;

	/** 表单参数 */
	private Map<String, String> paramsMap;

	/** 按顺序排列的参数值（与info中的值相同） */
	private List<String> paramsList;

	/** 解析器 */
	private BaseParser<?> jsonParser;

	/** 调用方给出的请求类型 */
	private int type;

	/**
	 * With no parameter map, postForm sends an empty body.
	 */
	public Request(ServerInterfaceDefinition serverInterfaceDefinition, BaseParser<?> jsonParser) {
		this(serverInterfaceDefinition, null, null, jsonParser, 0);
	}

	public Request(ServerInterfaceDefinition serverInterfaceDefinition,
			Map<String, String> paramsMap, BaseParser<?> jsonParser) {
		this(serverInterfaceDefinition, null, paramsMap, jsonParser, 0);
	}

	public Request(ServerInterfaceDefinition serverInterfaceDefinition,
			Map<String, String> paramsMap, BaseParser<?> jsonParser, int type) {
		this(serverInterfaceDefinition, null, paramsMap, jsonParser, type);
	}

	/**
	 * The map is stored by reference, so later changes made by the caller alter what gets sent.
	 */
	public Request(ServerInterfaceDefinition serverInterfaceDefinition, List<String> paramsList,
			Map<String, String> paramsMap, BaseParser<?> jsonParser, int type) {
		this.serverInterfaceDefinition = serverInterfaceDefinition;
		this.paramsList = paramsList;
		this.paramsMap = paramsMap;
		this.jsonParser = jsonParser;
		this.type = type;
	}

	public ServerInterfaceDefinition getServerInterfaceDefinition() {
		return serverInterfaceDefinition;
	}

	public Map<String, String> getParamsMap() {
		return paramsMap;
	}

	public BaseParser<?> getJsonParser() {
		return jsonParser;
	}

}

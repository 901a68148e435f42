package com.pridatec.oasismedical.framework.network;

import com.pridatec.im.parser.BaseParser;

import java.util.Map;

/**
 * 网络请求对象：接口定义、表单参数（auth、info）和解析器。
 */
public class Request<T extends BaseResponse> {

	private ServerInterfaceDefinition serverInterfaceDefinition;

	private Map<String, String> paramsMap;

	private BaseParser<T> jsonParser;

	/** 调用方给出的请求类型 */
	private int type;

	public Request(ServerInterfaceDefinition serverInterfaceDefinition,
			Map<String, String> paramsMap, BaseParser<T> jsonParser) {
		this(serverInterfaceDefinition, paramsMap, jsonParser, 0);
	}

	public Request(ServerInterfaceDefinition serverInterfaceDefinition,
			Map<String, String> paramsMap, BaseParser<T> jsonParser, int type) {
		this.serverInterfaceDefinition = serverInterfaceDefinition;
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

	public BaseParser<T> getJsonParser() {
		return jsonParser;
	}

}

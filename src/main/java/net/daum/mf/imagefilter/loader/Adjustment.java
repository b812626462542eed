package net.daum.mf.imagefilter.loader;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One step of a filter: the shader module that runs it and the parameters the module is
 * initialized with.
 */
public class Adjustment {
	private final String id;
	private final String module;
	private final List<Parameter> params;

	public Adjustment(String id, String module, List<Parameter> params) {
		this.id = id;
		this.module = module;
		this.params = params;
	}

	public String getId() {
		return id;
	}

	public String getModule() {
		return module;
	}

	public List<Parameter> getParams() {
		return params;
	}

	/**
	 * The parameters by name, as the shaders read them; with a name given twice the later value
	 * wins.
	 */
	public Map<String, String> getParamsMap() {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (Parameter param : params) {
			map.put(param.getName(), param.getValue());
		}
		return map;
	}
}

package rs.dhb.manager.map;

import java.io.Serializable;
import java.util.Map;

/** A map carried in an intent's extras (the web screens' cookies). */
public class SerializableMap implements Serializable {
	private Map<String, String> map;

	public Map<String, String> getMap() {
		return map;
	}

	public void setMap(Map<String, String> map) {
		this.map = map;
	}
}

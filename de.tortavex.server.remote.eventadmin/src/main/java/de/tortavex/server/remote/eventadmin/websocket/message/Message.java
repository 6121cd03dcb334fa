package de.tortavex.server.remote.eventadmin.websocket.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

/**
 * Base of all messages: the wire type number and the payload map.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class Message {

	private Map<String, Object> payload = null;

	/**
	 * @return the wire type number, first element of the JSON array.
	 */
	public abstract int getType();

	public Map<String, Object> getPayload() {
		return payload;
	}

	public void setPayload(Map<String, Object> payload) {
		this.payload = payload;
	}
}

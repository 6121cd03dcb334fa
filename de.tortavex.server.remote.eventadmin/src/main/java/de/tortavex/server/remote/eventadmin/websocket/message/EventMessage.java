/*
 * Event message that carries a topic string as well as the payload, and is sent as type code 2
 * with the topic as the second element.
 */
package de.tortavex.server.remote.eventadmin.websocket.message;

public class EventMessage extends Message {
	public static final int TYPE = 2;

	private String topic = null;

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public String getTopic() {
		return (topic);
	}

	@Override
	public int getType() {
		return (TYPE);
	}
}

/*
 * Greeting message that has only a payload, sent as type code 1.
 */
package de.tortavex.server.remote.eventadmin.websocket.message;

public class HelloMessage extends Message {
	public static final int TYPE = 1;

	@Override
	public int getType() {
		return TYPE;
	}
}

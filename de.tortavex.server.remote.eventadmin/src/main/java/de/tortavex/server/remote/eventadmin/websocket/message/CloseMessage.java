/*
 * Close message, sent on the wire as type code 3.
 */
package de.tortavex.server.remote.eventadmin.websocket.message;

public class CloseMessage extends Message {
	public static final int TYPE = 3;

	@Override
	public int getType() {
		return TYPE;
	}
}

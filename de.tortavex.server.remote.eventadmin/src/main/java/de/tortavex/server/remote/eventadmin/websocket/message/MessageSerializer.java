/*
 * Builds the JSON text for a message by hand. startMsg opens the array with the type code, each
 * message adds its own elements, and endMsg closes the array. Only the payload is rendered by the
 * supplied ObjectMapper. The result is the layout that MessageDeserializer reads back.
 */
package de.tortavex.server.remote.eventadmin.websocket.message;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class MessageSerializer {
	protected static StringBuffer startMsg(int messageType) {
		StringBuffer result = new StringBuffer();

		result.append('[');
		result.append(messageType);
		result.append(',');
		return result;
	}

	/**
	 * Writes the text between double quotes so that it appears as a JSON string element.
	 */
	protected static void appendString(StringBuffer sb, String s) {
		sb.append('\"');
		sb.append(s);
		sb.append('\"');
	}

	protected static String endMsg(StringBuffer sb) {
		sb.append(']');
		return sb.toString();
	}

	public static String serialize(Message msg, ObjectMapper objectMapper) throws IOException {
		// Each branch casts msg to the class that owns the matching TYPE constant, so getType must
		// agree with the concrete class. Any other code ends in the IOException below.
		switch (msg.getType()) {
		case HelloMessage.TYPE:
			return welcomeMessage((HelloMessage) msg, objectMapper);
		case EventMessage.TYPE:
			return eventMessage((EventMessage) msg, objectMapper);
		case CloseMessage.TYPE:
			return closeMesage((CloseMessage) msg, objectMapper);
		}
		throw new IOException("Unknown message ");
	}

	private static String eventMessage(EventMessage msg, ObjectMapper objectMapper) throws JsonGenerationException,
			JsonMappingException, IOException {
		// For topic "a/b" and payload {"k":1}, this produces [2,"a/b",{"k":1}].
		StringBuffer buffer = startMsg(msg.getType());
		appendString(buffer, msg.getTopic());
		buffer.append(',');
		buffer.append(objectMapper.writeValueAsString(msg.getPayload()));
		// endMsg appends the closing bracket to the buffer in place, so its returned string is not
		// needed here.
		endMsg(buffer);
		return buffer.toString();
	}

	private static String closeMesage(CloseMessage msg, ObjectMapper objectMapper) throws JsonGenerationException,
			JsonMappingException, IOException {
		StringBuffer buffer = startMsg(msg.getType());
		buffer.append(objectMapper.writeValueAsString(msg.getPayload()));
		endMsg(buffer);
		return buffer.toString();
	}

	private static String welcomeMessage(HelloMessage msg, ObjectMapper objectMapper) throws JsonGenerationException,
			JsonMappingException, IOException {
		StringBuffer buffer = startMsg(msg.getType());
		buffer.append(objectMapper.writeValueAsString(msg.getPayload()));
		endMsg(buffer);
		return buffer.toString();
	}

}

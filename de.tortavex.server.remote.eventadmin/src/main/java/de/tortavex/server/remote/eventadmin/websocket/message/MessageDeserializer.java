/*
 * Turns a JSON array read from a Jackson parser into a message object. The first integer picks the
 * message class, and the remaining elements fill in its topic and payload. MessageSerializer
 * writes the same layout, so the two classes must change together.
 */
package de.tortavex.server.remote.eventadmin.websocket.message;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;

public class MessageDeserializer {
	public static Message deserialize(JsonParser jParser) throws Exception {
		// The parser must be positioned before the array, because this first nextToken call has to
		// return its opening bracket.
		if (jParser.nextToken() != JsonToken.START_ARRAY) {
			throw new Exception("Message must be a not null JSON array");
		}
		if (jParser.nextToken() != JsonToken.VALUE_NUMBER_INT){
			throw new Exception("The first array element must be a int");
		}
		
		int messageType = jParser.getIntValue();
		Message message;
		// Type codes come from each message class's TYPE constant, and an unknown code such as 9
		// raises an exception.
		switch (messageType) {
		case HelloMessage.TYPE:
			message = createWelcome(jParser);
			break;
		case EventMessage.TYPE:
			message = createEventMessage(jParser);
			break;
		case CloseMessage.TYPE:
			message = createClose(jParser);
			break;
		default:
			throw new Exception("Unknown message type : " + messageType);
		}
		return message;
	}

	@SuppressWarnings("unchecked")
	private static CloseMessage createClose(JsonParser jParser) throws JsonParseException, IOException {
		CloseMessage message = new CloseMessage();
		jParser.nextToken();
		message.setPayload((HashMap<String, Object>) jParser.readValueAs(HashMap.class));
		return message;
	}

	@SuppressWarnings("unchecked")
	private static Message createEventMessage(JsonParser jParser) throws JsonParseException, IOException {
		EventMessage message = new EventMessage();
		// Steps onto the topic element, such as "a/b" in [2,"a/b",{...}], before its text is read.
		jParser.nextToken();
		message.setTopic(jParser.getText());
		jParser.nextToken();
		message.setPayload((HashMap<String, Object>) jParser.readValueAs(HashMap.class));
		return message;
	}

	@SuppressWarnings("unchecked")
	private static Message createWelcome(JsonParser jParser) throws JsonParseException, IOException {
		HelloMessage message = new HelloMessage();
		jParser.nextToken();
		message.setPayload((HashMap<String, Object>) jParser.readValueAs(HashMap.class));
		return message;
	}

}

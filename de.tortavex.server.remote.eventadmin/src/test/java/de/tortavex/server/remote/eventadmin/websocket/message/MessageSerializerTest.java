/*
 * Writes a close message and reads it back, and checks the messages the deserializer rejects for
 * bad input: text that is not a JSON array, and an unknown type number.
 */
package de.tortavex.server.remote.eventadmin.websocket.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Collections;

import org.junit.Test;

/**
 * The wire format of the WebSocket messages that RemoteEventAdminTest does not send: [3,payload]
 * for close, and what is rejected.
 */
public class MessageSerializerTest {

	private final ObjectMapper mapper = new ObjectMapper();

	@Test
	public void closeReadsBackAsWritten() throws Exception {
		final Message message = new CloseMessage();
		message.setPayload(Collections.singletonMap("node.id", "node2"));
		// The round trip must keep both the concrete class, which the deserializer picks from the
		// type number, and the payload map.
		final Message back = read(MessageSerializer.serialize(message, mapper));
		assertEquals(CloseMessage.class, back.getClass());
		assertEquals(message.getPayload(), back.getPayload());
	}

	@Test
	public void nonArrayAndUnknownTypeAreRejected() {
		// An object is rejected before any type number is read; an array with type 9 is rejected
		// by its type.
		assertEquals("Message must be a not null JSON array", assertThrows(Exception.class, () -> read("{\"type\":1}")).getMessage());
		assertEquals("Unknown message type : 9", assertThrows(Exception.class, () -> read("[9,{}]")).getMessage());
	}

	private Message read(String text) throws Exception {
		// The parser is created unstarted, so deserialize reads from the very first token.
		return MessageDeserializer.deserialize(mapper.getFactory().createParser(text));
	}
}

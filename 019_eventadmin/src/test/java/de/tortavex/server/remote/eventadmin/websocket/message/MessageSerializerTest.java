package de.tortavex.server.remote.eventadmin.websocket.message;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Collections;

import org.junit.Test;

/**
 * The wire format of the WebSocket messages: [type,payload], [2,"topic",payload] for events.
 */
public class MessageSerializerTest {

	private final ObjectMapper mapper = new ObjectMapper();

	@Test
	public void eachTypeReadsBackAsWritten() throws Exception {
		final EventMessage event = new EventMessage();
		event.setTopic("a/b");
		event.setPayload(Collections.singletonMap("k", 1));
		final String text = MessageSerializer.serialize(event, mapper);
		assertEquals("[2,\"a/b\",{\"k\":1}]", text);
		final EventMessage read = (EventMessage) read(text);
		assertEquals("a/b", read.getTopic());
		assertEquals(event.getPayload(), read.getPayload());

		for (final Message message : new Message[] { new HelloMessage(), new CloseMessage() }) {
			message.setPayload(Collections.singletonMap("node.id", "node2"));
			final Message back = read(MessageSerializer.serialize(message, mapper));
			assertEquals(message.getClass(), back.getClass());
			assertEquals(message.getPayload(), back.getPayload());
		}
	}

	@Test(expected = Exception.class)
	public void nonArrayIsRejected() throws Exception {
		read("{\"type\":1}");
	}

	@Test(expected = Exception.class)
	public void unknownTypeIsRejected() throws Exception {
		read("[9,{}]");
	}

	private Message read(String text) throws Exception {
		return MessageDeserializer.deserialize(mapper.getFactory().createParser(text));
	}
}

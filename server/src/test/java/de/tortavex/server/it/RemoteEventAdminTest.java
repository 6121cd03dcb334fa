/*
 * Integration tests of remote event exchange between this node and a peer. The REST test POSTs a
 * JSON event message to this node's admin HTTP endpoint and waits for it at a local EventHandler.
 * It then starts a Jetty server at the peer's address to catch the scoped events the node POSTs
 * out. The WebSocket test connects as a peer, registers with a type 1 message, and exchanges type
 * 2 messages carrying topic and properties in both directions. It also checks that a duplicate
 * connection is closed and that a disconnect event closes the session. The helpers register a
 * queue-backed handler, wait for a matching message and post events.
 */
package de.tortavex.server.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import de.tortavex.server.remote.eventadmin.websocket.RemoteEventAdminWebSocket;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.handler.AbstractHandler;
import org.eclipse.jetty.websocket.api.Session;
import org.eclipse.jetty.websocket.api.WebSocketAdapter;
import org.eclipse.jetty.websocket.client.WebSocketClient;
import org.junit.Assume;
import org.junit.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventAdmin;
import org.osgi.service.event.EventConstants;
import org.osgi.service.event.EventHandler;
import org.osgi.util.tracker.ServiceTracker;

/**
 * Events travel between this node and a peer over REST and over WebSocket.
 */
public class RemoteEventAdminTest {

	private final BundleContext context = FrameworkUtil.getBundle(getClass()).getBundleContext();
	/**
	 * Host and port of this node's admin HTTP server, used for both the REST and WebSocket URLs;
	 * defaults apply when the system properties are absent.
	 */
	private final String admin = System.getProperty("gyrex.node.address", "127.0.0.1") + ":" + Integer.getInteger("gyrex.admin.http.port", 3110);

	@Test
	public void rest() throws Exception {
		// a POSTed event message reaches the local EventAdmin
		final BlockingQueue<Event> received = listen("test/rea/rest/in");
		final HttpURLConnection connection = (HttpURLConnection) new URL("http://" + admin + "/remoteEventAdmin/event/").openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/json");
		try (OutputStream out = connection.getOutputStream()) {
			out.write("{\"topic\":\"test/rea/rest/in\",\"payload\":{\"k\":\"v\"}}".getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(200, connection.getResponseCode());
		// poll returns null after 10 s, and getProperty then throws a NullPointerException, so the
		// test fails instead of hanging.
		assertEquals("v", received.poll(10, TimeUnit.SECONDS).getProperty("k"));

		// a scoped local event is POSTed to the peer of gyrex.cloud.nodes (its admin port is 3110)
		final String peer = System.getProperty("gyrex.cloud.nodes", "").replaceAll(".*@", "");
		final BlockingQueue<String> posted = new LinkedBlockingQueue<>();
		// Must bind port 3110 at the peer's host, because the node POSTs to the peer's admin port;
		// if that address is taken, the test is skipped below.
		final Server server = new Server(new InetSocketAddress(peer, 3110));
		final CountDownLatch answer = new CountDownLatch(1);
		server.setHandler(new AbstractHandler() {
			@Override
			public void handle(String target, Request base, HttpServletRequest request, HttpServletResponse response) throws IOException {
				final String message = request.getMethod() + " " + target + " " + request.getReader().lines().collect(Collectors.joining());
				// a peer that takes this event but does not answer
				if (message.contains("test/rea/rest/unanswered")) {
					try {
						answer.await(30, TimeUnit.SECONDS);
					} catch (final InterruptedException e) {
						Thread.currentThread().interrupt();
					}
				}
				posted.add(message);
				// Marks the request handled, so Jetty answers with the default 200 instead of a
				// not-found response.
				base.setHandled(true);
			}
		});
		try {
			server.start();
		} catch (final BindException e) {
			// Turns an address that is already taken into a skipped test rather than a failure.
			Assume.assumeNoException("peer address taken", e);
		}
		try {
			// the next event still goes out
			post("test/rea/rest/unanswered", "event.scope", "CLOUD");
			// next waits only 10 s, while the first POST stays unanswered for up to 30 s, so this
			// event must go out without waiting for the earlier one to be answered.
			post("test/rea/rest/out", "event.scope", "CLOUD", "n", 7, "object", new Object());
			final String message = next(posted, "test/rea/rest/out");
			assertTrue(message, message.startsWith("POST /remoteEventAdmin/event/ "));
			// The outgoing JSON must carry the number unquoted and this node's id under node.id,
			// which defaults to node1.
			assertTrue(message, message.contains("\"n\":7") && message.contains("\"node.id\":\"" + System.getProperty("gyrex.node.id", "node1") + "\""));
			// The plain Object value must be left out of the message entirely, key included.
			assertTrue(message, !message.contains("object"));
		} finally {
			answer.countDown();
			server.stop();
		}
	}

	@Test
	public void webSocket() throws Exception {
		final BlockingQueue<String> messages = new LinkedBlockingQueue<>();
		final CountDownLatch closed = new CountDownLatch(1);
		final WebSocketClient client = new WebSocketClient();
		client.start();
		try {
			final Session session = client.connect(new WebSocketAdapter() {
				@Override
				public void onWebSocketText(String message) {
					messages.add(message);
				}

				@Override
				public void onWebSocketClose(int statusCode, String reason) {
					closed.countDown();
				}
			}, new URI("ws://" + admin + "/rea/")).get(5, TimeUnit.SECONDS);
			// A type 1 message with a node.id registers this connection as the peer "wspeer".
			session.getRemote().sendString("[1,{\"node.id\":\"wspeer\"}]");
			// once registered, the connection is an EventHandler for the peer
			final ServiceTracker<EventHandler, EventHandler> tracker = new ServiceTracker<>(context, context.createFilter("(remote.node.id=wspeer)"), null);
			tracker.open();
			// waitForService returns null after 5 s if no handler has that remote.node.id.
			assertNotNull(tracker.waitForService(5000));
			tracker.close();

			// a null property (an entity event's contentType) is left out, the rest is sent
			post("test/rea/ws/out", "event.scope", "CLOUD", "n", 7, "contentType", null);
			// Outgoing events are framed as a JSON array of type 2, then the topic, then the
			// properties; next skips other messages until this prefix appears.
			final String message = next(messages, "[2,\"test/rea/ws/out\",");
			assertTrue(message, message.contains("\"n\":7"));

			// a second connection to the same node is closed
			final Session duplicate = client.connect(new RemoteEventAdminWebSocket("wspeer", admin, new URI("ws://" + admin + "/rea/")),
					new URI("ws://" + admin + "/rea/")).get(5, TimeUnit.SECONDS);
			// Checks up to 50 times at 100 ms intervals, about 5 s in all, for the server to close
			// the duplicate.
			for (int i = 0; i < 50 && duplicate.isOpen(); i++) {
				Thread.sleep(100);
			}
			assertFalse("duplicate connection open", duplicate.isOpen());

			final BlockingQueue<Event> received = listen("test/rea/ws/in");
			session.getRemote().sendString("[2,\"test/rea/ws/in\",{\"k\":\"v\",\"node.id\":\"wspeer\"}]");
			assertEquals("v", received.poll(10, TimeUnit.SECONDS).getProperty("k"));

			// The disconnect event names the node whose connection should end; the client sees it
			// through onWebSocketClose counting down the latch.
			post("de/tortavex/disconnect", "node", "wspeer");
			assertTrue("closed", closed.await(10, TimeUnit.SECONDS));
		} finally {
			client.stop();
		}
	}

	private BlockingQueue<Event> listen(String topic) {
		final BlockingQueue<Event> events = new LinkedBlockingQueue<>();
		// The method reference adds each delivered event to the queue; the topic property limits
		// delivery to that one topic.
		context.registerService(EventHandler.class, events::add, new Hashtable<>(Collections.singletonMap(EventConstants.EVENT_TOPIC, topic)));
		return events;
	}

	private static String next(BlockingQueue<String> messages, String part) throws InterruptedException {
		// One deadline covers all polls, so skipping unrelated messages does not extend the 10 s
		// wait.
		final long end = System.currentTimeMillis() + 10000;
		String message;
		do {
			// Once the deadline has passed, the timeout is zero or negative and poll returns at
			// once, giving null when the queue is empty.
			message = messages.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
			assertNotNull("no message with " + part, message);
		} while (!message.contains(part));
		return message;
	}

	private void post(String topic, Object... keysAndValues) {
		final Map<String, Object> properties = new HashMap<>();
		// Arguments alternate between key and value; an odd count throws
		// ArrayIndexOutOfBoundsException, and a non-String key throws ClassCastException.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			properties.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		// postEvent delivers asynchronously, so callers wait on queues instead of asserting right
		// away.
		context.getService(context.getServiceReference(EventAdmin.class)).postEvent(new Event(topic, properties));
	}
}

/*
 * Admin servlet that accepts WebSocket upgrades. configure registers RemoteEventAdminWebSocket
 * with the Jetty factory, so each accepted connection gets its own instance of that class.
 */
package de.tortavex.server.remote.eventadmin.websocket.servlet;

import de.tortavex.server.remote.eventadmin.websocket.RemoteEventAdminWebSocket;

import org.eclipse.gyrex.admin.ui.internal.servlets.IAdminServlet;
import org.eclipse.gyrex.http.jetty.websocket.servlet.WebSocketServlet;
import org.eclipse.jetty.websocket.servlet.WebSocketServletFactory;

public class RemoteEventAdminServlet extends WebSocketServlet implements IAdminServlet {

	private static final long serialVersionUID = -1399668703078689248L;

	@Override
	public void configure(WebSocketServletFactory factory) {
		factory.register(RemoteEventAdminWebSocket.class);
	}

}

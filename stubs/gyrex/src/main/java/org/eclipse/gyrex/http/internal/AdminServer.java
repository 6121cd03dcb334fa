/*
 * Stand-in for Eclipse Gyrex's admin HTTP server, written for this program's needs: an embedded
 * Jetty on port "gyrex.admin.http.port" (default 3110) bound to "gyrex.node.address" (default
 * 127.0.0.1) serves every IAdminServlet service under its "http.alias" service property. Each servlet
 * gets a servlet context of its own (context path = alias), where Jetty websocket servlets can
 * upgrade connections.
 */
package org.eclipse.gyrex.http.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.Servlet;

import org.eclipse.gyrex.admin.ui.internal.servlets.IAdminServlet;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

public class AdminServer {

	private final ContextHandlerCollection contexts = new ContextHandlerCollection();
	private final Map<IAdminServlet, ServletContextHandler> handlers = new ConcurrentHashMap<>();
	private Server server;

	public void activate() throws Exception {
		server = ApplicationManagerImpl.startServer("gyrex.admin.http.port", 3110, contexts);
	}

	public void deactivate() throws Exception {
		server.stop();
	}

	public void addServlet(final IAdminServlet servlet, final Map<String, Object> properties) throws Exception {
		final ServletContextHandler handler = new ServletContextHandler();
		handler.setContextPath((String) properties.get("http.alias"));
		handler.setAllowNullPathInfo(true);
		handler.addServlet(new ServletHolder((Servlet) servlet), "/*");
		handlers.put(servlet, handler);
		contexts.addHandler(handler);
		if (contexts.isStarted()) {
			handler.start();
		}
	}

	public void removeServlet(final IAdminServlet servlet) throws Exception {
		final ServletContextHandler handler = handlers.remove(servlet);
		if (handler != null) {
			contexts.removeHandler(handler);
			handler.stop();
		}
	}
}

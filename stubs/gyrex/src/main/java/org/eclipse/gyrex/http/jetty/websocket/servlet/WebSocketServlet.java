/*
 * Stand-in for Eclipse Gyrex's websocket servlet base (org.eclipse.gyrex.http.jetty.websocket.servlet),
 * written for this program's needs: a Jetty 9.4 websocket servlet whose subclass registers its
 * websocket class in configure. Jetty loads its websocket server factory through the thread's
 * context class loader, which under OSGi need not see Jetty's websocket server bundle, so init runs
 * with that bundle's class loader as context class loader.
 */
package org.eclipse.gyrex.http.jetty.websocket.servlet;

import javax.servlet.ServletException;

import org.eclipse.jetty.websocket.server.WebSocketServerFactory;

public abstract class WebSocketServlet extends org.eclipse.jetty.websocket.servlet.WebSocketServlet {

	private static final long serialVersionUID = 1L;

	@Override
	public void init() throws ServletException {
		final Thread thread = Thread.currentThread();
		final ClassLoader contextClassLoader = thread.getContextClassLoader();
		thread.setContextClassLoader(WebSocketServerFactory.class.getClassLoader());
		try {
			super.init();
		} finally {
			thread.setContextClassLoader(contextClassLoader);
		}
	}
}

package de.tortavex.server.remote.eventadmin.internal;

import de.tortavex.server.remote.eventadmin.internal.registry.ConnectionRegistry;

import java.net.InetSocketAddress;

import org.eclipse.jetty.websocket.client.WebSocketClient;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

/**
 * @see org.osgi.framework.BundleActivator
 */
public class Activator implements BundleActivator {

	/**
	 * The servlet context path key.
	 */
	public static final String KEY_CONTEXT_PATH = "contextPath";
	/**
	 * The provider id key.
	 */
	public static final String KEY_PROVIDER_ID = "providerId";

	/**
	 * The BundleContext
	 */
	private static BundleContext bundleContext = null;

	/**
	 * The WebSocket client connecting to the other nodes.
	 */
	private static WebSocketClient webSocketClient = null;

	/*
	 * (non-Javadoc
	 * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		Activator.setBundleContext(context);
		webSocketClient = new WebSocketClient();
		// connect from this node's address, which the other nodes record as its location
		webSocketClient.setBindAddress(new InetSocketAddress(System.getProperty("gyrex.node.address", "127.0.0.1"), 0));
		webSocketClient.start();
	}

	/*
	 * (non-Javadoc
	 * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		webSocketClient.stop();
		webSocketClient = null;
		Activator.setBundleContext(null);
	}

	/**
	 * Returns the bundleContext of the bundle.
	 * 
	 * @return Returns the bundleContext.
	 */
	static public BundleContext getBundleContext() {
		return bundleContext;
	}

	/**
	 * @param bundleContext
	 *        The bundleContext to set.
	 */
	static private void setBundleContext(BundleContext bundleContext) {
		Activator.bundleContext = bundleContext;
	}

	/**
	 * @return the started WebSocket client.
	 */
	public static WebSocketClient getWebSocketClient() {
		return webSocketClient;
	}

	/**
	 * @param nodeId
	 *        the remote node id
	 * @return true if a WebSocket connection to the node is registered.
	 */
	public static boolean isWebSocketConnectionAlreadyAvailable(String nodeId) {
		return ConnectionRegistry.getInstance().isConnectionAvailable(nodeId);
	}

	public static <T> T lookupService(Class<T> clazz, String filter) {
		ServiceReference<T> ref = null;
		try {
			if (filter != null) {
				final ServiceReference[] refs = getBundleContext().getServiceReferences(clazz.getName(), filter);
				if (refs != null) {
					ref = refs[0];
				}
			} else {
				ref = getBundleContext().getServiceReference(clazz);
			}
		} catch (InvalidSyntaxException e) {
			throw new RuntimeException("Filter error", e);
		}
		if (ref == null) {
			return null;
		}
		// the callers keep no count of their lookups, so the use count is given back at once
		final T service = getBundleContext().getService(ref);
		getBundleContext().ungetService(ref);
		return service;
	}

}

/*
 * Stand-in for Eclipse Gyrex's application manager, written for this program's needs. Registered
 * applications and their mounts are kept in memory and served by an embedded Jetty on port
 * "org.osgi.service.http.port" (default 8080) bound to "gyrex.node.address" (default 127.0.0.1).
 * A request goes to the mount with the longest path that holds it (a mount without host takes any
 * host); other requests answer 404. An application starts on its first request: its provider
 * creates it, it is initialized, then every ApplicationConfigurator service configures it. Each
 * mount of a started application gets a servlet context (context path = mount path) holding the
 * servlets and filters registered on the application context.
 */
package org.eclipse.gyrex.http.internal;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import javax.servlet.DispatcherType;
import javax.servlet.Filter;
import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.gyrex.context.IRuntimeContext;
import org.eclipse.gyrex.http.application.Application;
import org.eclipse.gyrex.http.application.context.IApplicationContext;
import org.eclipse.gyrex.http.application.context.NamespaceException;
import org.eclipse.gyrex.http.application.manager.ApplicationRegistrationException;
import org.eclipse.gyrex.http.application.manager.IApplicationManager;
import org.eclipse.gyrex.http.application.manager.MountConflictException;
import org.eclipse.gyrex.http.application.provider.ApplicationProvider;
import org.eclipse.gyrex.http.extensible.application.configurator.ApplicationConfigurator;
import org.eclipse.gyrex.http.extensible.application.configurator.ExtensibleApplicationConfig;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.AbstractHandler;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.osgi.framework.BundleContext;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Registrations and mounts live only in this object's maps, so they vanish when the process ends
 * and no other node sees them, unlike Gyrex, which keeps them in its cloud preferences.
 */
public class ApplicationManagerImpl implements IApplicationManager {

	private static final Logger LOG = LoggerFactory.getLogger(ApplicationManagerImpl.class);

	/** a mount: its URL in external form, host ("" for any), path and application */
	private record Mount(String url, String host, String path, String applicationId) {
	}

	private final Map<String, Registration> applications = new ConcurrentHashMap<>();
	private final Map<String, Mount> mounts = new ConcurrentHashMap<>();
	private BundleContext bundleContext;
	private Server server;

	public void activate(final BundleContext bundleContext) throws Exception {
		this.bundleContext = bundleContext;
		server = startServer("org.osgi.service.http.port", 8080, new AbstractHandler() {
			@Override
			public void handle(final String target, final Request baseRequest, final HttpServletRequest request,
					final HttpServletResponse response) throws IOException, ServletException {
				dispatch(target, baseRequest, request, response);
			}
		});
	}

	public void deactivate() throws Exception {
		server.stop();
		applications.values().forEach(Registration::stop);
	}

	/**
	 * Starts a Jetty server with the handler on the port named by the system property, bound to
	 * "gyrex.node.address".
	 */
	static Server startServer(final String portProperty, final int defaultPort, final Handler handler)
			throws Exception {
		final Server server = new Server();
		final ServerConnector connector = new ServerConnector(server);
		connector.setHost(System.getProperty("gyrex.node.address", "127.0.0.1"));
		connector.setPort(Integer.getInteger(portProperty, defaultPort));
		server.addConnector(connector);
		server.setHandler(handler);
		server.start();
		return server;
	}

	@Override
	public void register(final String applicationId, final String providerId, final IRuntimeContext context,
			final Map<String, String> properties) throws ApplicationRegistrationException {
		if (findProvider(providerId) == null) {
			throw new ApplicationRegistrationException("no application provider with id " + providerId);
		}
		if (applications.putIfAbsent(applicationId,
				new Registration(applicationId, providerId, context, properties)) != null) {
			throw new ApplicationRegistrationException("application " + applicationId + " is already registered");
		}
	}

	@Override
	public boolean isRegistered(final String applicationId) {
		return applications.containsKey(applicationId);
	}

	@Override
	public void unregister(final String applicationId) {
		final Registration registration = registration(applicationId);
		applications.remove(applicationId);
		mounts.values().removeIf(mount -> mount.applicationId().equals(applicationId));
		registration.stop();
	}

	@Override
	public void mount(final String url, final String applicationId)
			throws MountConflictException, MalformedURLException {
		registration(applicationId);
		final Mount mount = mountOf(url, applicationId);
		if (mounts.putIfAbsent(mount.url(), mount) != null) {
			throw new MountConflictException(url);
		}
	}

	@Override
	public void unmount(final String url) throws MalformedURLException {
		final Mount mount = mounts.remove(mountOf(url, null).url());
		if (mount == null) {
			throw new IllegalStateException("nothing mounted at " + url);
		}
		final Registration registration = applications.get(mount.applicationId());
		if (registration != null) {
			registration.removeHandler(mount.url());
		}
	}

	/**
	 * @return the mount of the URL, its path without trailing "/" ("/" for none)
	 */
	private static Mount mountOf(final String url, final String applicationId) throws MalformedURLException {
		final URL parsed = new URL(url);
		final String trimmed = parsed.getPath().replaceAll("/+$", "");
		final String path = trimmed.isEmpty() ? "/" : trimmed;
		return new Mount(new URL(parsed.getProtocol(), parsed.getHost(), parsed.getPort(), path).toExternalForm(),
				parsed.getHost(), path, applicationId);
	}

	@Override
	public SortedSet<String> getMounts(final String applicationId) {
		final SortedSet<String> urls = new TreeSet<>();
		mounts.values().stream().filter(mount -> mount.applicationId().equals(applicationId))
				.forEach(mount -> urls.add(mount.url()));
		return urls;
	}

	@Override
	public Map<String, String> getProperties(final String applicationId) {
		return new HashMap<>(registration(applicationId).properties);
	}

	@Override
	public void setProperties(final String applicationId, final Map<String, String> properties) {
		registration(applicationId).properties = properties != null ? new HashMap<>(properties) : new HashMap<>();
	}

	@Override
	public void activate(final String applicationId) {
		registration(applicationId).active = true;
	}

	@Override
	public void deactivate(final String applicationId) {
		final Registration registration = registration(applicationId);
		registration.active = false;
		registration.stop();
	}

	private Registration registration(final String applicationId) {
		final Registration registration = applications.get(applicationId);
		if (registration == null) {
			throw new IllegalArgumentException("application " + applicationId + " is not registered");
		}
		return registration;
	}

	private ApplicationProvider findProvider(final String providerId) {
		return services(ApplicationProvider.class).stream()
				.filter(provider -> provider != null && provider.getId().equals(providerId)).findFirst().orElse(null);
	}

	private <S> List<S> services(final Class<S> type) {
		final List<S> services = new ArrayList<>();
		try {
			for (final ServiceReference<S> reference : bundleContext.getServiceReferences(type, null)) {
				services.add(bundleContext.getService(reference));
			}
		} catch (final InvalidSyntaxException e) {
			throw new IllegalStateException(e);
		}
		return services;
	}

	private void dispatch(final String target, final Request baseRequest, final HttpServletRequest request,
			final HttpServletResponse response) throws IOException, ServletException {
		Mount found = null;
		for (final Mount mount : mounts.values()) {
			if ((mount.host().isEmpty() || mount.host().equalsIgnoreCase(request.getServerName()))
					&& (mount.path().equals("/") || target.equals(mount.path()) || target.startsWith(mount.path() + "/"))
					&& (found == null || mount.path().length() > found.path().length())) {
				found = mount;
			}
		}
		final Registration registration = found != null ? applications.get(found.applicationId()) : null;
		if (registration == null) {
			return;
		}
		if (!registration.active) {
			response.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE);
			baseRequest.setHandled(true);
			return;
		}
		registration.handler(found).handle(target, baseRequest, request, response);
	}

	/** a registered application; when started it is also the application's context */
	private final class Registration implements IApplicationContext {

		private final String id;
		private final String providerId;
		private final IRuntimeContext context;
		private volatile Map<String, String> properties;
		private volatile boolean active = true;
		private Application application;
		/** the servlet and filter registrations, applied to each servlet context */
		private final List<Consumer<ServletContextHandler>> registrations = new ArrayList<>();
		private final Set<String> servletAliases = new HashSet<>();
		/** servlet contexts by mount URL */
		private final Map<String, ServletContextHandler> handlers = new HashMap<>();

		Registration(final String id, final String providerId, final IRuntimeContext context,
				final Map<String, String> properties) {
			this.id = id;
			this.providerId = providerId;
			this.context = context;
			this.properties = properties != null ? new HashMap<>(properties) : new HashMap<>();
		}

		/**
		 * @return the servlet context of the mount, starting the application first if needed
		 */
		synchronized ServletContextHandler handler(final Mount mount) throws ServletException {
			try {
				if (application == null) {
					final ApplicationProvider provider = findProvider(providerId);
					if (provider == null) {
						throw new IllegalStateException("no application provider with id " + providerId);
					}
					application = provider.createApplication(id, context);
					application.initialize(this);
					final ExtensibleApplicationConfig config = new ExtensibleApplicationConfig(properties);
					for (final ApplicationConfigurator configurator : services(ApplicationConfigurator.class)) {
						configurator.configureApplication(config, context, this);
					}
				}
				ServletContextHandler handler = handlers.get(mount.url());
				if (handler == null) {
					handler = new ServletContextHandler();
					handler.setServer(server);
					handler.setContextPath(mount.path());
					handler.setAllowNullPathInfo(true);
					for (final Consumer<ServletContextHandler> registration : registrations) {
						registration.accept(handler);
					}
					handler.start();
					handlers.put(mount.url(), handler);
				}
				return handler;
			} catch (final Exception e) {
				stop();
				throw new ServletException("application " + id + " could not start", e);
			}
		}

		synchronized void removeHandler(final String url) {
			stopHandler(handlers.remove(url));
		}

		synchronized void stop() {
			handlers.values().forEach(this::stopHandler);
			handlers.clear();
			registrations.clear();
			servletAliases.clear();
			if (application != null) {
				application.destroy();
			}
			application = null;
		}

		private void stopHandler(final ServletContextHandler handler) {
			try {
				if (handler != null) {
					handler.stop();
				}
			} catch (final Exception e) {
				LOG.warn("Could not stop a servlet context of application {}", id, e);
			}
		}

		@Override
		public synchronized void registerServlet(final String alias, final Servlet servlet,
				final Map<String, String> initparams) throws ServletException, NamespaceException {
			final String pathSpec = pathSpec(alias);
			if (!servletAliases.add(alias)) {
				throw new NamespaceException("alias already registered: " + alias);
			}
			register(handler -> {
				final ServletHolder holder = new ServletHolder(servlet);
				if (initparams != null) {
					holder.setInitParameters(initparams);
				}
				handler.addServlet(holder, pathSpec);
			});
		}

		@Override
		public synchronized void registerFilter(final String alias, final Filter filter,
				final Map<String, String> initparams) throws ServletException, NamespaceException {
			final String pathSpec = pathSpec(alias);
			register(handler -> {
				final FilterHolder holder = new FilterHolder(filter);
				if (initparams != null) {
					holder.setInitParameters(initparams);
				}
				handler.addFilter(holder, pathSpec, EnumSet.of(DispatcherType.REQUEST));
			});
		}

		/** keeps the registration for later servlet contexts and applies it to the current ones */
		private void register(final Consumer<ServletContextHandler> registration) {
			registrations.add(registration);
			handlers.values().forEach(registration);
		}

		private String pathSpec(final String alias) throws NamespaceException {
			if (alias == null || !alias.startsWith("/")) {
				throw new NamespaceException("alias must start with '/': " + alias);
			}
			return (alias.endsWith("/") ? alias : alias + "/") + "*";
		}
	}
}

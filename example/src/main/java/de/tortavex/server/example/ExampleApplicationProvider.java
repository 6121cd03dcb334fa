/*
 * Builds a Gyrex HTTP application with two parts: a filter that prepares the request thread's
 * ThreadContext, and a servlet that answers every request. For each request, the filter reads the
 * application's persistence base URI from the application manager's properties. It then sets the
 * runtime context on the current ThreadContext, and sets an EMFPersistenceConfig too when that URI
 * is present. After that it runs the rest of the chain and disposes the context. The servlet
 * answers 200 text/plain: an empty body for /ping, otherwise the method, the request URI and the
 * request body echoed back.
 */
package de.tortavex.server.example;

import de.tortavex.server.common.context.ThreadContext;
import de.tortavex.server.common.emf.config.EMFPersistenceConfig;
import de.tortavex.server.common.internal.CommonActivator;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.gyrex.context.IRuntimeContext;
import org.eclipse.gyrex.http.application.Application;
import org.eclipse.gyrex.http.application.provider.ApplicationProvider;

/**
 * An example of the applications this server carries (not part of the server): /ping answers
 * 200, other requests are echoed. Like such an application, it puts an EMFPersistenceConfig from
 * its persistence.emf.base.uri property into the request thread's ThreadContext.
 */
public class ExampleApplicationProvider extends ApplicationProvider {

	/**
	 * Provider id that an ApplicationDefinition names to mount applications of this kind.
	 */
	public static final String ID = "de.tortavex.server.example";

	public ExampleApplicationProvider() {
		super(ID);
	}

	@Override
	public Application createApplication(final String applicationId, final IRuntimeContext context) {
		return new Application(applicationId, context) {
			@Override
			protected void doInit() throws Exception {
				// Registered at the root, so every request of the application passes through it
				// before reaching the servlet.
				getApplicationContext().registerFilter("/", new Filter() {
					@Override
					public void init(final FilterConfig filterConfig) {
					}

					@Override
					public void doFilter(final ServletRequest request, final ServletResponse response, final FilterChain chain)
							throws IOException, javax.servlet.ServletException {
						// Looked up on every request under this application's id. When the
						// property is absent, no EMFPersistenceConfig is set and only the runtime
						// context goes on the thread.
						final String baseUri = CommonActivator.getIApplicationManager().getProperties(getId())
								.get(EMFPersistenceConfig.BASE_URI);
						final ThreadContext threadContext = ThreadContext.currentThreadContext();
						threadContext.setIRuntimeContext(getContext());
						if (baseUri != null) {
							threadContext.setEMFPersistenceConfig(new EMFPersistenceConfig(baseUri));
						}
						// The finally disposes the thread's context even when the chain throws, so
						// the context set above does not stay on the thread.
						try {
							chain.doFilter(request, response);
						} finally {
							threadContext.dispose();
						}
					}

					@Override
					public void destroy() {
					}
				}, null);
				getApplicationContext().registerServlet("/", new HttpServlet() {
					private static final long serialVersionUID = 1L;

					@Override
					protected void service(final HttpServletRequest request, final HttpServletResponse response) throws IOException {
						response.setStatus(200);
						response.setContentType("text/plain");
						// getPathInfo is the part of the path below the servlet's registration, so
						// only a request for exactly /ping there skips the echo.
						if (!"/ping".equals(request.getPathInfo())) {
							response.getOutputStream().print(request.getMethod() + " " + request.getRequestURI());
							// Copies the request body right after the method and URI with no
							// separator. For example, POST /itmount/echo with body hello answers
							// "POST /itmount/echohello".
							request.getInputStream().transferTo(response.getOutputStream());
						}
					}
				}, null);
			}
		};
	}
}

/*
 * Records each HTTP exchange as model objects and queues them for an asynchronous save. This
 * happens only when the current thread context holds a persistence config. For each request,
 * handleRequest builds an HttpRequest from the servlet request, buffers the body in a wrapper and
 * stores the model as the request attribute "requestToSave". The response branch then creates a
 * linked HttpResponse and wraps the response so it records into it. After the chain runs, the
 * buffered output is flushed, a save event carrying the request model is posted, and the MDC
 * "requestId" set in handleRequest is cleared.
 */
package de.tortavex.server.http.db.logger.extension.internal.filter;

import de.tortavex.server.common.context.ThreadContext;
import de.tortavex.server.common.emf.config.EMFPersistenceConfig;
import de.tortavex.server.common.event.service.AdaptableEvent;
import de.tortavex.server.http.db.logger.extension.internal.Activator;
import de.tortavex.server.http.db.logger.extension.internal.filter.wrapper.HttpRequestWrapper;
import de.tortavex.server.http.db.logger.extension.internal.filter.wrapper.HttpResponseWrapper;
import de.tortavex.server.http.model.http.HttpFactory;
import de.tortavex.server.http.model.http.HttpRequest;
import de.tortavex.server.http.model.http.HttpResponse;
import de.tortavex.server.http.model.http.Method;
import de.tortavex.server.http.model.http.util.HttpModelUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.UUID;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.gyrex.context.IRuntimeContext;
import org.slf4j.MDC;

public class DBLoggingFilter implements Filter {
	
	/**
	 * Passed to the event service with every save event; cleared by destroy.
	 */
	private EMFPersistenceConfig config;
	private IRuntimeContext context;

	public DBLoggingFilter(EMFPersistenceConfig config, IRuntimeContext context) {
		this.config = config;
		this.context = context;
	}

	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {

		// only log if enabled
		if (ThreadContext.currentThreadContext().getEMFPersistenceConfig() != null) {

			if (request instanceof HttpServletRequest) {
				request = handleRequest((HttpServletRequest) request);
			}

			if (response instanceof HttpServletResponse) {
				// This is the model that handleRequest stored on the wrapper, so this branch
				// relies on the request branch having run first.
				HttpRequest emfRequest = (HttpRequest) request.getAttribute("requestToSave");

				HttpResponse emfResponse = HttpFactory.eINSTANCE.createHttpResponse();
				emfResponse.setId(UUID.randomUUID().toString());
				emfRequest.setHTTPResponse(emfResponse);
				// response wrapper records the response into the emf model
				response = new HttpResponseWrapper((HttpServletResponse) response, (HttpServletRequest) request,
						emfRequest, emfResponse, config);
			}
		}

		try {
			// With no chain, nothing is served, but the flush and the save still run.
			if (chain != null)
				chain.doFilter(request, response);
			// what the application left in the wrapper's writer reaches the client and the record
			if (response instanceof HttpResponseWrapper)
				response.flushBuffer();
		} finally {
			// posted once the response is recorded, so the saved request carries it
			Object emfRequest = request.getAttribute("requestToSave");
			// Null when the logging branch did not run, in which case no event is posted.
			if (emfRequest != null) {
				AdaptableEvent event = new AdaptableEvent("de/tortavex/emf/async/save", emfRequest);
				// The save runs asynchronously, so this thread does not wait for the database.
				Activator.getEventService().asyncPostEvent(event.getEvent(), config, context);
			}
			// the container thread serves other requests next
			MDC.remove("requestId");
		}
	}

	/**
	 * Copies the request's metadata into a new model and reads the whole body through the
	 * wrapper's constructor. It returns the wrapper, because the original stream is drained from
	 * then on.
	 */
	private ServletRequest handleRequest(HttpServletRequest request) {
		HttpRequest httpRequest = HttpFactory.eINSTANCE.createHttpRequest();
		httpRequest.setId(UUID.randomUUID().toString());
		httpRequest.setTimeStamp(new Date());
		httpRequest.setCharacterEncoding(request.getCharacterEncoding());
		httpRequest.setRequestUrl(request.getRequestURL().toString());
		httpRequest.setMethod(Method.valueOf(request.getMethod()));
		httpRequest.setQuery(request.getQueryString());
		httpRequest.setContentLength(request.getContentLength());
		httpRequest.setHeader(HttpModelUtil.convertHeader(request));
		
		HttpRequestWrapper wrapper = new HttpRequestWrapper(request);
		httpRequest.setBody(wrapper.getBody());
		if (httpRequest.getCharacterEncoding() != null) {
			try {
				// Decodes with the declared encoding. For example, the bytes C3 A4 under "UTF-8"
				// give "ä".
				httpRequest.setDecodedBody(new String(httpRequest.getBody(), httpRequest.getCharacterEncoding()));
			} catch (UnsupportedEncodingException e) {
				// An unknown encoding leaves the decoded body unset; the raw bytes are still
				// saved.
				e.printStackTrace();
			}
		} else {
			// With no declared encoding, the platform's default charset is used.
			httpRequest.setDecodedBody(new String(httpRequest.getBody()));
		}
		wrapper.setAttribute("requestToSave", httpRequest);
		// Log lines written on this thread carry the id until the finally block in doFilter
		// removes it.
		MDC.put("requestId", httpRequest.getId());

		return wrapper;
	}

	@Override
	public void destroy() {
		this.config = null;
	}
}

/*
 * Copies every byte the application writes into an in-memory buffer while passing it on to the
 * client. The wrapper also mirrors status, headers, encoding, content type, length, locale, errors
 * and redirects into an HttpResponse model linked to the request model. The buffered bytes are
 * copied into the model's body on close of the stream or on flushBuffer, so the filter's final
 * flushBuffer call makes the model complete before it is saved. The buffer is also exposed to
 * other code as the request attribute "responseStream".
 */
package de.tortavex.server.http.db.logger.extension.internal.filter.wrapper;

import de.tortavex.server.common.emf.config.EMFPersistenceConfig;
import de.tortavex.server.http.model.http.HttpFactory;
import de.tortavex.server.http.model.http.HttpRequest;
import de.tortavex.server.http.model.http.HttpResponse;
import de.tortavex.server.http.model.http.util.HttpModelUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.UUID;

import javax.servlet.ServletOutputStream;
import javax.servlet.ServletResponse;
import javax.servlet.WriteListener;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

public class HttpResponseWrapper extends HttpServletResponseWrapper {

	/**
	 * Stays null if the wrapped response's stream could not be obtained; getOutputStream then
	 * returns null.
	 */
	ServletOutputStream servletOutputStream;

	final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

	private HttpResponse emfResponse;

	private PrintWriter writer;

	private final HttpRequest emfRequest;

	public HttpResponseWrapper(final HttpServletResponse response, HttpServletRequest request, HttpRequest emfRequest,
			HttpResponse emfResponse, EMFPersistenceConfig config) {
		super(response);

		this.emfRequest = emfRequest;
		this.emfResponse = emfResponse;

		// Lets code holding the request read the bytes captured so far.
		request.setAttribute("responseStream", byteArrayOutputStream);
		ServletOutputStream os;
		try {
			// Taken once, here, so every later write, including those through getWriter, goes
			// through the copying stream below.
			os = super.getOutputStream();
			servletOutputStream = new ServletOutputStream() {

				@Override
				public void write(int b) throws IOException {
					byteArrayOutputStream.write(b);
					// Buffer first, then the client, so both receive the same bytes in the same
					// order.
					os.write(b);

				}

				@Override
				public void close() throws IOException {
					super.close();
					// Snapshots the buffer when the application closes the stream.
					saveResponseBody();
				}

				@Override
				public boolean isReady() {
					// writes go straight through, so one is always possible
					return true;
				}

				@Override
				public void setWriteListener(WriteListener writeListener) {
				}

			};
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	protected void saveResponseBody() {
		// Only a snapshot: bytes written afterwards reach the model only at the next close or
		// flushBuffer.
		getEmfResponse().setBody(byteArrayOutputStream.toByteArray());
	}

	@Override
	public void setHeader(String name, String value) {
		super.setHeader(name, value);
		setEmfHeader(name, value);
	}

	private void setEmfHeader(String name, String value) {
		// Creates the header model on first use.
		if (getEmfResponse().getHeader() == null)
			getEmfResponse().setHeader(HttpFactory.eINSTANCE.createHttpHeader());
		HttpModelUtil.setHeaderField(getEmfResponse().getHeader(), name, value);
	}

	@Override
	public void addHeader(String name, String value) {
		super.addHeader(name, value);
		setEmfHeader(name, value);
	}

	@Override
	public void setStatus(int sc) {
		super.setStatus(sc);
		getEmfResponse().setStatus(sc);
	}

	public ServletOutputStream getOutputStream() throws IOException {
		return servletOutputStream;
	}

	public PrintWriter getWriter() throws IOException {
		// one writer in the response's encoding; flushBuffer flushes it
		if (writer == null) {
			// Uses the encoding current at the first call; a later setCharacterEncoding does not
			// change this writer.
			writer = new PrintWriter(new OutputStreamWriter(getOutputStream(), getCharacterEncoding()));
		}
		return writer;
	}

	public ServletResponse getResponse() {
		return super.getResponse();
	}

	// Override a bunch of other methods
	public void setCharacterEncoding(String charset) {
		// The model is updated before the call is delegated.
		getEmfResponse().setCharacterEncoding(charset);
		super.setCharacterEncoding(charset);
	}

	@Override
	public void setContentLength(int len) {
		getEmfResponse().setContentLength(len);
		super.setContentLength(len);
	}

	@Override
	public void setContentType(String type) {
		getEmfResponse().setContentType(type);
		super.setContentType(type);
	}

	public void flushBuffer() throws IOException {
		if (writer != null) {
			// Pushes the writer's pending chars into the copying stream before the snapshot below,
			// otherwise they would be missing from the saved body.
			writer.flush();
		}
		super.flushBuffer();
		saveResponseBody();
	}

	public void resetBuffer() {
		super.resetBuffer();
	}

	@Override
	public void reset() {
		super.reset();
	}

	@Override
	public void setLocale(Locale loc) {
		// Stored as Locale.toString, e.g. "de_DE" for Locale.GERMANY.
		getEmfResponse().setLocale(loc.toString());
		super.setLocale(loc);
	}

	@Override
	public void addCookie(Cookie cookie) {
		super.addCookie(cookie);
		// TODO add cookie to emf
	}

	@Override
	public void sendError(int sc, String msg) throws IOException {
		// The model is updated before delegating, so the status is recorded even if sendError
		// throws.
		getEmfResponse().setStatus(sc);
		getEmfResponse().setMessage(msg);
		super.sendError(sc, msg);
	}

	@Override
	public void sendError(int sc) throws IOException {
		getEmfResponse().setStatus(sc);
		super.sendError(sc);
	}

	public void sendRedirect(String location) throws IOException {
		// the status the container sends for a redirect
		getEmfResponse().setStatus(SC_FOUND);
		getEmfResponse().setRedirectLocation(location);
		super.sendRedirect(location);
	}

	@Override
	public void setDateHeader(String name, long date) {
		super.setDateHeader(name, date);
		// TODO korrekte art der conversion
		setEmfHeader(name, Long.toString(date));
	}

	@Override
	public void addDateHeader(String name, long date) {
		super.addDateHeader(name, date);
		// TODO korrekte art der conversion
		setEmfHeader(name, Long.toString(date));
	}

	@Override
	public void setIntHeader(String name, int value) {
		super.setIntHeader(name, value);
		// TODO korrekte art der conversion
		setEmfHeader(name, Integer.toString(value));
	}

	@Override
	public void addIntHeader(String name, int value) {
		super.addIntHeader(name, value);
		// TODO korrekte art der conversion
		setEmfHeader(name, Integer.toString(value));
	}

	@Override
	public void setStatus(int sc, String sm) {
		getEmfResponse().setStatus(sc);
		getEmfResponse().setMessage(sm);
		super.setStatus(sc, sm);
	}

	private HttpResponse getEmfResponse() {
		// The filter passes a non-null response, so this runs only for a wrapper built with null.
		// The new response is linked to the request model so that it is saved along with it.
		if (emfResponse == null) {
			emfResponse = HttpFactory.eINSTANCE.createHttpResponse();
			emfResponse.setId(UUID.randomUUID().toString());
			emfRequest.setHTTPResponse(emfResponse);
		}
		return emfResponse;
	}

}

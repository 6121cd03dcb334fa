package de.tortavex.server.http.db.logger.extension.internal.filter.wrapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class HttpRequestWrapper extends HttpServletRequestWrapper {

	private ServletInputStream inputStream;

	byte[] body = new byte[0];

	public HttpRequestWrapper(HttpServletRequest request) {
		super(request);

		InputStream in;
		try {
			in = request.getInputStream();
			int buffer = in.read();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			while (buffer != -1) {
				baos.write(buffer);
				buffer = in.read();
			}

			body = baos.toByteArray();
			baos.close();
			final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(body);
			inputStream = new ServletInputStream() {

				@Override
				public int read() throws IOException {
					return byteArrayInputStream.read();
				}

				@Override
				public void close() throws IOException {
					super.close();
				}

				@Override
				public boolean isFinished() {
					return false;
				}

				@Override
				public boolean isReady() {
					return false;
				}

				@Override
				public void setReadListener(ReadListener readListener) {
				}
			};

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public ServletInputStream getInputStream() throws IOException {
		return inputStream;
	}

	public byte[] getBody() {
		return body;
	}
}

/*
 * Stand-in for Eclipse Gyrex's HTTP application (org.eclipse.gyrex.http.application), written for
 * this program's needs: an ApplicationProvider creates it for an application id and context; the
 * application manager initializes it before its first request, and doInit registers the
 * application's servlets and filters on getApplicationContext().
 */
package org.eclipse.gyrex.http.application;

import org.eclipse.gyrex.context.IRuntimeContext;
import org.eclipse.gyrex.http.application.context.IApplicationContext;

public abstract class Application {

	private final String id;
	private final IRuntimeContext context;
	private IApplicationContext applicationContext;

	protected Application(final String id, final IRuntimeContext context) {
		this.id = id;
		this.context = context;
	}

	public String getId() {
		return id;
	}

	public IRuntimeContext getContext() {
		return context;
	}

	public IApplicationContext getApplicationContext() {
		return applicationContext;
	}

	/**
	 * Called once by the application manager when the application starts; calls doInit.
	 */
	public final void initialize(final IApplicationContext applicationContext) throws Exception {
		this.applicationContext = applicationContext;
		doInit();
	}

	/**
	 * Called once by the application manager when the application stops; calls doDestroy.
	 */
	public final void destroy() {
		doDestroy();
	}

	/**
	 * Registers the application's servlets and filters; does nothing by default.
	 */
	protected void doInit() throws Exception {
	}

	/**
	 * Releases what doInit set up; does nothing by default.
	 */
	protected void doDestroy() {
	}
}

/*
 * Stand-in for Eclipse Gyrex's application context (org.eclipse.gyrex.http.application.context),
 * written from how this program calls it: an application registers its servlets and filters here.
 * An alias is a path below the application's mount point ("/" for all of it).
 */
package org.eclipse.gyrex.http.application.context;

import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.Servlet;
import javax.servlet.ServletException;

public interface IApplicationContext {

	/**
	 * Serves requests at and below the alias with the servlet.
	 *
	 * @throws NamespaceException
	 *             if the alias does not start with "/" or already has a servlet
	 */
	void registerServlet(String alias, Servlet servlet, Map<String, String> initparams)
			throws ServletException, NamespaceException;

	/**
	 * Puts the filter in front of requests at and below the alias.
	 *
	 * @throws NamespaceException
	 *             if the alias does not start with "/"
	 */
	void registerFilter(String alias, Filter filter, Map<String, String> initparams)
			throws ServletException, NamespaceException;
}

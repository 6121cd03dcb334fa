/*
 * Stand-in for Eclipse Gyrex's admin servlet marker (org.eclipse.gyrex.admin.ui.internal.servlets),
 * written from how this program uses it: a javax.servlet.Servlet offered as an OSGi service of this
 * type is served by the admin HTTP server under its "http.alias" service property.
 */
package org.eclipse.gyrex.admin.ui.internal.servlets;

public interface IAdminServlet {
}

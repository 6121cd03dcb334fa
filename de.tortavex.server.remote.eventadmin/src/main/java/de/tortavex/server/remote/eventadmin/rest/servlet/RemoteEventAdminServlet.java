/*
 * Registers a Jersey servlet container that serves the REST resources of RestApplication under the
 * remote event admin alias.
 */
package de.tortavex.server.remote.eventadmin.rest.servlet;

import static de.tortavex.server.remote.eventadmin.internal.RemoteEventAdminConstants.EVENT_SERVLET_PATH;

import com.sun.jersey.spi.container.servlet.ServletContainer;

import de.tortavex.server.remote.eventadmin.rest.application.RestApplication;

import org.eclipse.gyrex.admin.ui.internal.servlets.IAdminServlet;
import org.osgi.service.component.annotations.Component;

/**
 * The alias /remoteEventAdmin plus the resource path /event forms the URL that buildUriForHost
 * targets.
 */
@Component(property = { org.osgi.framework.Constants.SERVICE_VENDOR + '=' + "Example Vendor", org.osgi.framework.Constants.SERVICE_DESCRIPTION + '=' + "Remote Event Admin Servlet",
		"http.alias" + '=' + EVENT_SERVLET_PATH })
public class RemoteEventAdminServlet extends ServletContainer implements IAdminServlet {

	private static final long serialVersionUID = 6470763369079778498L;

	public RemoteEventAdminServlet() {
		super(new RestApplication());
	}

}

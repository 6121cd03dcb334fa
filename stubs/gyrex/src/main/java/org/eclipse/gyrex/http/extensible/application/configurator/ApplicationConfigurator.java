/*
 * Stand-in for Eclipse Gyrex's application configurator
 * (org.eclipse.gyrex.http.extensible.application.configurator), written from how this program uses
 * it: every OSGi service of this type is called when an application starts and may register
 * servlets or filters on its application context.
 */
package org.eclipse.gyrex.http.extensible.application.configurator;

import javax.servlet.ServletException;

import org.eclipse.gyrex.context.IRuntimeContext;
import org.eclipse.gyrex.http.application.context.IApplicationContext;
import org.eclipse.gyrex.http.application.context.NamespaceException;

public interface ApplicationConfigurator {

	void configureApplication(ExtensibleApplicationConfig applicationConfig, IRuntimeContext context,
			IApplicationContext applicationContext)
			throws ServletException, InstantiationException, IllegalAccessException, NamespaceException;
}

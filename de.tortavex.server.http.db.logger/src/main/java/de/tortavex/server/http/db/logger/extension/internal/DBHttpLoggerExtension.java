/*
 * Registers a database logging filter at the application's root path, but only when the
 * application properties contain "persistence.emf.base.uri" and "http.db.logging" is not the
 * string "false". The filter gets a persistence config built from those same properties, plus the
 * runtime context.
 */
package de.tortavex.server.http.db.logger.extension.internal;

import de.tortavex.server.common.emf.config.EMFPersistenceConfig;
import de.tortavex.server.http.db.logger.extension.internal.filter.DBLoggingFilter;

import javax.servlet.ServletException;

import org.eclipse.gyrex.context.IRuntimeContext;
import org.eclipse.gyrex.http.application.context.IApplicationContext;
import org.eclipse.gyrex.http.application.context.NamespaceException;
import org.eclipse.gyrex.http.extensible.application.configurator.ApplicationConfigurator;
import org.eclipse.gyrex.http.extensible.application.configurator.ExtensibleApplicationConfig;

public class DBHttpLoggerExtension implements ApplicationConfigurator {

	@Override
	public void configureApplication(final ExtensibleApplicationConfig applicationConfig, final IRuntimeContext context,
			final IApplicationContext applicationContext)
			throws ServletException, InstantiationException, IllegalAccessException, NamespaceException {
		// A missing "http.db.logging" key counts as enabled; only the exact value "false" turns
		// logging off.
		if (applicationConfig.getProperties().containsKey("persistence.emf.base.uri") && !"false"
				.equals(applicationConfig.getProperties().get("http.db.logging")))
			applicationContext.registerFilter("/",
					new DBLoggingFilter(new EMFPersistenceConfig(applicationConfig.getProperties()), context),
					applicationConfig.getProperties());
	}
}

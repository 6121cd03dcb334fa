package de.tortavex.utilities.emf;

import org.eclipse.emf.ecore.resource.impl.URIHandlerImpl;

/**
 * The server's own URI handler, inserted ahead of EMF's default handler: it reads and writes the
 * URIs the default handler serves (files, URLs) through java.net/java.io streams.
 */
public class DIMURIHandlerImpl extends URIHandlerImpl {
}

/*
 * Empty abstract base type with no members for subclasses to extend.
 */
package de.tortavex.server.common.rcp.connector;

public abstract class AbstractRESTMongoResource {
}

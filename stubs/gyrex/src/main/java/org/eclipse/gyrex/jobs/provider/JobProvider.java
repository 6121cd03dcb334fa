/*
 * Stand-in for Eclipse Gyrex's job provider (org.eclipse.gyrex.jobs.provider): the service type job
 * providers register; this program only tracks such services and reads their properties.
 */
package org.eclipse.gyrex.jobs.provider;

public abstract class JobProvider {
}

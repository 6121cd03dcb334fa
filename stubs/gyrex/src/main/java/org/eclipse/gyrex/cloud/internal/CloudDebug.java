/*
 * Stand-in for Eclipse Gyrex's cloud debug options, written from how this program sets them.
 */
package org.eclipse.gyrex.cloud.internal;

public class CloudDebug {

	public static boolean debug;
	public static boolean cloudState;
	public static boolean zooKeeperGateLifecycle;
	public static boolean zooKeeperLockService;
	public static boolean zooKeeperPreferences;
	public static boolean zooKeeperPreferencesSync;
	public static boolean zooKeeperServer;
}

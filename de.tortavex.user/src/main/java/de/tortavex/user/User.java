package de.tortavex.user;

/**
 * The user a request or job runs for. ThreadContext and ServerJob only carry it from thread to
 * thread; they read nothing from it.
 */
public class User {
}

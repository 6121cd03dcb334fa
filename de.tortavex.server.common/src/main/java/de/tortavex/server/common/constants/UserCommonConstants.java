/*
 * Property keys for user data, plus the password-reset event topic, whose value equals
 * ServerCommonConstants.USER_PASSWORD_RESET_TOPIC.
 */
package de.tortavex.server.common.constants;

public class UserCommonConstants {

	public static final String PASSWORD_RESET_TOPIC = "de/tortavex/passreset";

	public static final String PASSWORD = "user_password";

	public static final String MANDANT = "user_mandant";

	public static final String USER_NAME = "user_username";
	public static final String USER_NAME_WITH_MANDANT_SUFIX = "user_username_mandant";

}

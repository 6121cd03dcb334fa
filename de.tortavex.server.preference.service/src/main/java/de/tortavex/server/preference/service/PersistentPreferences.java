/*
 * Contract for setting, removing and reading named preferences, and for reloading a preference
 * file.
 */
package de.tortavex.server.preference.service;

public interface PersistentPreferences
{
    public void setPersistentPreference(String parameter, Object value);


    public void removePersistentPreference(String parameter);


    public Object readPersistentPreferenc(String parameter);


    /**
     * Returns a String, unlike the Object-typed read above.
     */
    public String readDimConfigFilePreference(String parameter);


    public void reloadPreferenceFile();
}

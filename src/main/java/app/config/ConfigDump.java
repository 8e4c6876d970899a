/*
 * Returns the SystemConfig description as text, or null when that class cannot be loaded.
 */
package app.config;

import config.SystemConfig;

public abstract class ConfigDump {
    public static String describeConfig() {
        try { return SystemConfig.description.toString();
        } catch (NoClassDefFoundError e) { return null; }
    }
}

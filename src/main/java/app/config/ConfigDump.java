package app.config;

import l8.f_2;

public abstract class ConfigDump {
    public static String describeConfig() {
        try { return f_2.t.toString();
        } catch (NoClassDefFoundError e) { return null; }
    }
}

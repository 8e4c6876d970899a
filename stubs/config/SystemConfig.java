// Stand-in for a system description string, built at class load from the running system.
package config;

public class SystemConfig {
    public static final String description = System.getProperty("os.name") + " "
            + System.getProperty("os.arch") + ", " + System.getProperty("java.vm.name") + " "
            + System.getProperty("java.version") + ", "
            + Runtime.getRuntime().availableProcessors() + " cpus";
}

// Stand-in for a system description string, built at class load from the running system.
package l8;

public class f_2 {
    public static final String t = System.getProperty("os.name") + " "
            + System.getProperty("os.arch") + ", " + System.getProperty("java.vm.name") + " "
            + System.getProperty("java.version") + ", "
            + Runtime.getRuntime().availableProcessors() + " cpus";
}

package app.config;

import static org.junit.Assert.*;

import org.junit.Test;

public class ConfigDumpTest {
    @Test // the dump is the system description string
    public void describesConfig() {
        // The expected value is read from SystemConfig at run time, not fixed in the test.
        assertEquals(config.SystemConfig.description, ConfigDump.describeConfig());
    }
}

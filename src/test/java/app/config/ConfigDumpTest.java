package app.config;

import static org.junit.Assert.*;

import org.junit.Test;

public class ConfigDumpTest {
    @Test // the dump is the system description string
    public void describesConfig() {
        assertEquals(l8.f_2.t, ConfigDump.describeConfig());
    }
}

/*
 * Runs the aapt tool on target/resources.ap_ and checks its text output against the launcher
 * attributes and every R field; both tests need aapt on the PATH and the archive already built.
 */
package de.jallavio.aldi.meerjungfrauanziehstickerspass;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;

public class RTest {
    private static String aaptDump(String what) throws Exception {
        Process aapt = new ProcessBuilder("aapt", "dump", what, "target/resources.ap_")
                .redirectErrorStream(true).start();
        // Reading all output before waitFor keeps the child from blocking on a full pipe, and the
        // merged stderr becomes the assertion message.
        String out = new String(aapt.getInputStream().readAllBytes());
        assertTrue(out, aapt.waitFor() == 0);
        return out;
    }

    @Test
    public void launcherReadsLabelIconAndBanner() throws Exception {
        String badging = aaptDump("badging");
        assertTrue(badging, badging.contains("label='Program' icon='res/mipmap/ic_launcher.png'"
                + " banner='res/drawable/banner.png'"));
    }

    @Test
    public void everyIdNamesItsResourceAtItsIndex() throws Exception {
        String resources = aaptDump("resources");
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                // A field value of 0x7f020001 masks to "0001", giving "0001
                // <package>:drawable/<name>:" for aapt's listing.
                String entry = String.format("%04x %s:%s/%s:", field.getInt(null) & 0xffff,
                        R.class.getPackageName(), type.getSimpleName(), field.getName());
                assertTrue(entry, resources.contains(entry));
            }
        }
    }
}

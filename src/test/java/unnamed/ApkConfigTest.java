/*
 * Checks ApkConfig's file and type lists: a new config starts with four default file entries, and
 * addFiles and addType append a name only when it is not already present, keeping the insertion
 * order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class ApkConfigTest {

    @Test
    public void startsWithFourFilesAndSkipsDuplicates() {
        ApkConfig config = new ApkConfig();
        assertEquals(Arrays.asList("classes", "AndroidManifest.xml", "resources", "META-INF"), config.getFiles());
        config.addFiles("resources");
        config.addFiles("assets");
        config.addFiles("assets");
        assertEquals(Arrays.asList("classes", "AndroidManifest.xml", "resources", "META-INF", "assets"),
                config.getFiles());
        config.addType("xml");
        config.addType("xml");
        assertEquals(Collections.singletonList("xml"), config.getTypes());
    }
}

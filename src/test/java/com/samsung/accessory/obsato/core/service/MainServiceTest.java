/*
 * Checks that MainService.dump, with earbuds connected through EarbudsLink, writes a state log
 * into the log manager's folder that records both audio profiles connecting. The file may appear
 * after dump returns, so the test polls for it between EarbudsLink idles.
 */
package com.samsung.accessory.obsato.core.service;

import static org.junit.Assert.assertTrue;

import com.samsung.accessory.obsato.EarbudsLink;

import java.io.File;
import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pearl.BudsLogManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class MainServiceTest {
    @Before
    public void newProcess() {
        // Cleared so that a log manager from an earlier test in this JVM is not reused, since the
        // folder read below comes from the current instance.
        BudsLogManager.instance = null;
    }

    /** dumpsys of the service leaves the earbuds' state log, with their audio links coming up, in the shared log folder. */
    @Test
    public void dumpLeavesTheEarbudsStateLog() throws Exception {
        EarbudsLink.connect(RuntimeEnvironment.getApplication());
        MainService service = Robolectric.buildService(MainService.class).create().get();
        service.dump(FileDescriptor.out, new PrintWriter(new StringWriter()), new String[0]);
        File dump = new File(BudsLogManager.instance.logFolderPath, BudsLogManager.modelName + "_dumpState_01.log");
        String log = "";
        // Polls up to 40 rounds and stops once A2DP_STATE appears; a missing file reads as empty,
        // so the loop keeps waiting.
        for (int i = 0; i < 40 && !log.contains("A2DP_STATE"); i++) {
            EarbudsLink.idle();
            log = dump.exists() ? new String(Files.readAllBytes(dump.toPath())) : "";
        }
        // The loop waits only for the A2DP line, so the HFP line is expected to be written no
        // later than it.
        assertTrue(log.contains("HFP_STATE : [" + EarbudsLink.ADDRESS + "] : DISCONNECTED -> CONNECTED"));
        assertTrue(log.contains("A2DP_STATE : [" + EarbudsLink.ADDRESS + "] : DISCONNECTED -> CONNECTED"));
    }
}

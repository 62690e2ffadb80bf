/*
 * Each test writes "one" and "two" to 1.txt and 2.txt in a temporary folder and captures standard
 * output. The first test feeds main through standard input and checks each notice and page text in
 * order. The second test checks that Engine.suspended is set while a PageLoadThread runs and
 * cleared by idleTick after it finishes.
 */
import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EngineTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    ByteArrayOutputStream out = new ByteArrayOutputStream();

    String pages() throws IOException {
        Files.write(folder.newFile("1.txt").toPath(), "one".getBytes());
        Files.write(folder.newFile("2.txt").toPath(), "two".getBytes());
        System.setOut(new PrintStream(out, true));
        return folder.getRoot().getPath();
    }

    @Test
    public void startShowsEachPageInTurn() throws Exception {
        String dir = pages();
        // The expected output has no entry for "-1" or "x". Page 5 has no file, so its text is "No
        // page 5".
        System.setIn(new ByteArrayInputStream("2\n-1\nx\n1\n5\n".getBytes()));
        Engine.main(new String[] {dir});
        assertEquals("page 2: 0\ntwo\npage 1: 0\none\npage 5: 0\nNo page 5\n", out.toString());
        out.reset();
        // Page 2 is now cached, so its text is printed directly with no notice line.
        Engine.handleImmediate(2);
        assertEquals("two\n", out.toString());
    }

    @Test
    public void quietLoadHoldsQueueUntilIdleTick() throws Exception {
        PageCache cache = new PageCache(pages());
        PageLoadThread loader = new PageLoadThread(cache, 1, -1);
        // The test expects this first tick to leave Engine.suspended true while the loader is
        // running.
        Engine.idleTick();
        assertTrue(Engine.suspended);
        loader.join();
        assertEquals("one", cache.pages.get(new Integer(1)));
        Engine.idleTick();
        assertFalse(Engine.suspended);
        // The load made with -1 is expected to print nothing at all.
        assertEquals("", out.toString());
    }
}

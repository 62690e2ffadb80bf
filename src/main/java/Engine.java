/*
 * Builds one shared PageCache from the folder named in args[0] and starts a QueueWorker as a
 * daemon thread. Each line of standard input that parses as an integer goes to QueueWorker.submit.
 * When input ends, main polls every 100 ms until QueueWorker.pending is null or empty, then joins
 * the last loader through prepareQueued.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;

public class Engine {
    static boolean suspended = false;
    static PageCache cache;
    static PageLoadThread loader;

    public static void main(String[] args) throws Exception {
        cache = new PageCache(args[0]);
        QueueWorker worker = new QueueWorker();
        // A daemon thread cannot keep the JVM running after main returns.
        worker.setDaemon(true);
        worker.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            try {
                // Lines that are not integers, such as "x", are dropped silently by the empty
                // catch.
                QueueWorker.submit(Integer.parseInt(line.trim()));
            } catch (NumberFormatException e) {}
        }
        while (QueueWorker.pending != null && QueueWorker.pending.size() > 0) {
            Thread.sleep(100L);
        }
        prepareQueued(-1);
    }

    public static void handleImmediate(int page) {
        // A cached page is printed at once, and any other page is handed to QueueWorker.enqueue.
        if (cache.pages.containsKey(new Integer(page))) {
            cache.current = page;
            cache.refresh();
        } else {
            QueueWorker.enqueue(page);
        }
    }

    public static void prepareQueued(int page) throws InterruptedException {
        if (loader != null) {
            loader.join();
        }
    }

    public static void runQueued(int page) {
        loader = new PageLoadThread(cache, page, page);
    }

    public static void idleTick() {
        // setState(0) also clears Engine.suspended, so the flag is reset only while no loader is
        // registered.
        if (PageCache.currentLoader == null) {
            PageCache.setState(0);
        }
    }
}

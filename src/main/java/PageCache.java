/*
 * Maps page numbers to the text of "<page>.txt" files in one folder and tracks the page being
 * shown. The static state and currentLoader are shared by every instance, and setState sets
 * Engine.suspended exactly when state is 9.
 */
import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;

public class PageCache {
    static int state = 0;
    static PageLoadThread currentLoader;
    Hashtable pages = new Hashtable();
    File folder;
    int current = -1;

    public PageCache(String folder) {
        this.folder = new File(folder);
    }

    public static void setState(int state) {
        PageCache.state = state;
        Engine.suspended = state == 9;
    }

    public void load(int page) {
        try {
            File file = new File(this.folder, page + ".txt");
            this.pages.put(new Integer(page), new String(Files.readAllBytes(file.toPath())));
        } catch (Exception e) {}
        this.current = page;
    }

    public void refresh() {
        Object text = this.pages.get(new Integer(this.current));
        System.out.println(text != null ? text : "No page " + this.current);
    }
}

/**
 * Loads one cache page on a thread the constructor starts, then clears the shared loader slot and,
 * given a target, notifies it and refreshes the cache.
 */
public class PageLoadThread extends Thread {
    PageCache cache;
    int page = -1;
    int target = -1;
    int progress = 0;

    public PageLoadThread(PageCache cache, int page, int target) {
        PageCache.setState(9);
        // Set before start, so the slot is filled while loading.
        PageCache.currentLoader = this;
        this.cache = cache;
        this.page = page;
        this.target = target;
        this.start();
    }

    public void run() {
        synchronized (this) {
            this.cache.load(this.page);
            this.progress = 100;
            try {
                Thread.sleep(500);
            } catch (Exception e) {}
            PageCache.currentLoader = null;
            // A target of -1 means no notification or refresh.
            if (this.target != -1) {
                Notifier.send(this.target, 0);
                this.cache.refresh();
            }
        }
    }
}

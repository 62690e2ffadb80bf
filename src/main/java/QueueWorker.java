/*
 * Background thread that, every 100 ms, drains a shared static integer queue through
 * Engine.prepareQueued then Engine.runQueued unless Engine is suspended, in which case it calls
 * Engine.idleTick. enqueue fills the queue, while submit skips it and hands non-negative values
 * straight to Engine.
 */
import java.util.Vector;

public class QueueWorker extends Thread {
    static Vector pending;
    static boolean running = false;
    static boolean cycleDone = false;
    static int cycleCount = 0;

    public static void enqueue(int value) {
        if (pending == null) {
            // The queue is created on the first enqueue, which is why run checks for null before
            // reading its size.
            pending = new Vector(1, 1);
        }

        pending.addElement(new Integer(value));
    }

    public static void submit(int value) {
        if (value >= 0) {
            Engine.handleImmediate(value);
        }
    }

    public void run() {
        while (true) {
            try {
                cycleCount++;
                cycleDone = false;
                running = true;
                int count = 0;
                if (pending != null) {
                    count = pending.size();
                }

                // Queued values are only handled while the engine is not suspended
                if (count > 0 && !Engine.suspended) {
                    // count is read once, so values enqueued during this pass wait for the next
                    // cycle.
                    for (int i = 0; i < count; i++) {
                        int value = ((Integer)pending.elementAt(0)).intValue();
                        try {
                            Engine.prepareQueued(value);
                            Engine.runQueued(value);
                        } finally {
                            // Removed only after runQueued returns or throws, so a value whose
                            // handling fails does not stall the queue.
                            pending.removeElementAt(0);
                        }
                    }
                }

                if (Engine.suspended) {
                    Engine.idleTick();
                }

                cycleDone = true;
                Thread.sleep(100L);
            } catch (Exception e) {
                // The exception is printed and the loop continues, so a failing value ends the
                // current pass and skips that cycle's sleep.
                e.printStackTrace();
            }
        }
    }
}

/**
 * Prints "page <target>: <code>" to standard output.
 */
public class Notifier {
    public static void send(int target, int code) {
        System.out.println("page " + target + ": " + code);
    }
}

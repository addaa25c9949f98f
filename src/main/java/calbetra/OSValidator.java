package calbetra;

/**
 * Tells the operating system from the os.name system property, for the path handling in Indices.
 */
public class OSValidator {

    private static final String OS = System.getProperty("os.name").toLowerCase();

    public static boolean isWindows() {
        return OS.contains("win");
    }

    // Linux, AIX, macOS and other Unix-like systems
    public static boolean isUnix() {
        return OS.contains("nix") || OS.contains("nux") || OS.contains("aix") || OS.contains("mac");
    }
}

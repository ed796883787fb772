package strings;

public final class StringBuilders {
    private StringBuilders() {
    }

    /** A new StringBuilder that starts with the given text. */
    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}

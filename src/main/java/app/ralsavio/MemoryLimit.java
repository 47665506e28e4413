package app.ralsavio;

/**
 * How many pixels a decoded photo may hold: a quarter of the heap the runtime allows, at four
 * bytes a pixel.
 */
public final class MemoryLimit {
    private MemoryLimit() {
    }

    public static int getMaxBitmapPixels() {
        return (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 4 / 4);
    }
}

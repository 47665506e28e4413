/*
 * Finds an image's orientation or type by asking a list of ImageHeaderParser objects in order and
 * keeping the first answer that is not the "none" value, which is -1 for orientation and
 * ImageType.UNKNOWN for type. Each public method wraps one input kind (a
 * ParcelFileDescriptorRewinder, an InputStream or a ByteBuffer) in a small operation object. It
 * then hands that object to d or h, which run the shared loop. Between parsers, the stream
 * wrappers reset to a mark, the descriptor wrappers build a new stream for each parser, and the
 * buffer wrappers call a4.a_2.d on the buffer.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import h3.b_2;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import n3.e0_2;

public abstract class ImageHeaderParserUtils {

    /**
     * One parser attempt for orientation; d calls it once per parser and treats -1 as no answer.
     */
    private interface OrientationOperation {
        int a(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    private interface TypeOperation {
        ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Each parser gets its own stream over the rewinder's file descriptor. On both success and
     * failure, the stream's f() and rewinder.a() are called before the result returns or the error
     * is rethrown.
     */
    public static int a(List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder rewinder, final b_2 arrayPool) throws IOException {
        return d(list, new OrientationOperation() {
            @Override
            public int a(ImageHeaderParser imageHeaderParser) throws IOException {
                e0_2 stream = null;
                int orientation;
                try {
                    stream = new e0_2(new FileInputStream(rewinder.a().getFileDescriptor()), arrayPool);
                    orientation = imageHeaderParser.c(stream, arrayPool);
                } catch (Throwable th) {
                    if (stream != null) {
                        stream.f();
                    }
                    rewinder.a();
                    throw th;
                }
                stream.f();
                rewinder.a();
                return orientation;
            }
        });
    }

    /**
     * A null stream gives -1 without asking any parser. Example: with parsers [p1, p2], where p1
     * yields -1 and p2 yields 6, the result is 6, and p2 reads from the same marked position that
     * p1 did.
     */
    public static int b(List<ImageHeaderParser> list, final InputStream inputStream, final b_2 arrayPool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        // Streams that support mark are used as given; others are wrapped in e0_2 first, because
        // mark and reset below are called on whatever this variable holds.
        final InputStream markedStream = inputStream.markSupported() ? inputStream : new e0_2(inputStream, arrayPool);
        // Under the InputStream mark contract, the read limit of 5242880 bytes bounds how far a
        // parser may read while reset can still return to this point.
        markedStream.mark(5242880);
        return d(list, new OrientationOperation() {
            @Override
            public int a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.c(markedStream, arrayPool);
                } finally {
                    // Resetting in finally means the next parser, or the caller, resumes at the
                    // mark even when a parser throws.
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * A null buffer gives -1. After each parser, a4.a_2.d is called on the same buffer inside
     * finally, so the call happens even on an exception.
     */
    public static int c(List<ImageHeaderParser> list, final ByteBuffer byteBuffer, final b_2 arrayPool) throws IOException {
        if (byteBuffer == null) {
            return -1;
        }
        return d(list, new OrientationOperation() {
            @Override
            public int a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.d(byteBuffer, arrayPool);
                } finally {
                    a4.a_2.d(byteBuffer);
                }
            }
        });
    }

    /**
     * Asks parsers in list order and stops at the first result other than -1. An empty list gives
     * -1. An exception from any parser ends the loop and propagates, so later parsers are not
     * tried.
     */
    private static int d(List<ImageHeaderParser> list, OrientationOperation orientationOperation) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            int orientation = orientationOperation.a(list.get(i));
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    /**
     * Same per-parser stream handling as a, but each parser is asked for the image type through
     * its b method.
     */
    public static ImageHeaderParser.ImageType e(List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder rewinder, final b_2 arrayPool) throws IOException {
        return h(list, new TypeOperation() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                e0_2 stream = null;
                ImageHeaderParser.ImageType type;
                try {
                    stream = new e0_2(new FileInputStream(rewinder.a().getFileDescriptor()), arrayPool);
                    type = imageHeaderParser.b(stream);
                } catch (Throwable th) {
                    if (stream != null) {
                        stream.f();
                    }
                    rewinder.a();
                    throw th;
                }
                stream.f();
                rewinder.a();
                return type;
            }
        });
    }

    /**
     * A null stream gives UNKNOWN; otherwise the mark and reset steps match those in b.
     */
    public static ImageHeaderParser.ImageType f(List<ImageHeaderParser> list, final InputStream inputStream, final b_2 arrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        final InputStream markedStream = inputStream.markSupported() ? inputStream : new e0_2(inputStream, arrayPool);
        markedStream.mark(5242880);
        return h(list, new TypeOperation() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.b(markedStream);
                } finally {
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * Unlike the other entry points, this one takes no array pool; a null buffer gives UNKNOWN.
     */
    public static ImageHeaderParser.ImageType g(List<ImageHeaderParser> list, final ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return h(list, new TypeOperation() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.a(byteBuffer);
                } finally {
                    a4.a_2.d(byteBuffer);
                }
            }
        });
    }

    /**
     * Type counterpart of d, where the first type other than UNKNOWN wins. Example: results
     * [UNKNOWN, X] return X after two calls, while an empty list or all-UNKNOWN results return
     * UNKNOWN.
     */
    private static ImageHeaderParser.ImageType h(List<ImageHeaderParser> list, TypeOperation typeOperation) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType type = typeOperation.a(list.get(i));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}

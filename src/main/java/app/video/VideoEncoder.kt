/*
 * start picks a colour format, starts the encoder and opens the muxer. encodeFrame queues one raw
 * frame and moves whatever output is ready. stop sends end of stream, drains the rest and releases
 * both. Outside start..stop, codec and muxer are null, and encodeFrame and stop return at once.
 * The track is added and the muxer started only when the encoder reports its output format.
 */
package app.video

import android.media.MediaCodec
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecList
import android.media.MediaFormat
import android.media.MediaMuxer
import java.io.File

/**
 * Encodes the live screen's frames into an H.264 MP4 file with MediaCodec and MediaMuxer. Frames
 * come as YUV 4:2:0 in pixelFormat (a MediaCodec colour format), which start chooses from what the
 * device's encoder takes.
 */
class VideoEncoder {
    var pixelFormat = CodecCapabilities.COLOR_FormatYUV420SemiPlanar
        private set

    private var codec: MediaCodec? = null
    private var muxer: MediaMuxer? = null
    private var track = -1
    private var firstPts = -1L
    private var lastPtsUs = 0L
    private val info = MediaCodec.BufferInfo()

    fun start(width: Int, height: Int, file: File) {
        val formats = MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos
            .filter { it.isEncoder && it.supportedTypes.contains(MIME) }
            .flatMap { it.getCapabilitiesForType(MIME).colorFormats.toList() }
        // Planar is chosen only when some AVC encoder lists it and none lists semi-planar; in
        // every other case, including when no encoder lists either, semi-planar is used.
        pixelFormat = if (formats.contains(CodecCapabilities.COLOR_FormatYUV420Planar) &&
            !formats.contains(CodecCapabilities.COLOR_FormatYUV420SemiPlanar)) {
            CodecCapabilities.COLOR_FormatYUV420Planar
        } else {
            CodecCapabilities.COLOR_FormatYUV420SemiPlanar
        }
        val format = MediaFormat.createVideoFormat(MIME, width, height)
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, pixelFormat)
        // Four bits per pixel per second: 720 x 1280 gives 3,686,400.
        format.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 4)
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 15)
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
        val encoder = MediaCodec.createEncoderByType(MIME)
        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        encoder.start()
        codec = encoder
        muxer = MediaMuxer(file.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        track = -1
        firstPts = -1L
    }

    /** The timestamps are System.nanoTime values; the first frame starts the video at 0. */
    fun encodeFrame(frame: ByteArray, ptsNanos: Long) {
        val encoder = codec ?: return
        if (firstPts < 0) firstPts = ptsNanos
        // Example: frames at nanoTime 5,000,000,000 and 5,066,666,666 get 0 and 66,666
        // microseconds.
        lastPtsUs = (ptsNanos - firstPts) / 1000
        val index = encoder.dequeueInputBuffer(TIMEOUT_US)
        // When no input buffer frees up within 10 ms the frame is dropped, but output is still
        // drained.
        if (index >= 0) {
            encoder.getInputBuffer(index)!!.put(frame)
            encoder.queueInputBuffer(index, 0, frame.size, lastPtsUs, 0)
        }
        drain(false)
    }

    fun stop() {
        val encoder = codec ?: return
        val index = encoder.dequeueInputBuffer(TIMEOUT_US)
        if (index >= 0) encoder.queueInputBuffer(index, 0, 0, lastPtsUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
        drain(true)
        encoder.stop()
        encoder.release()
        // track is set only when the muxer is started, so a muxer that never started is released
        // without stop.
        if (track >= 0) muxer!!.stop()
        muxer!!.release()
        codec = null
        muxer = null
    }

    /** Hands the encoded frames to the muxer; at the end, waits for the end of the stream. */
    private fun drain(end: Boolean) {
        val encoder = codec!!
        var tries = 0
        while (true) {
            val index = encoder.dequeueOutputBuffer(info, if (end) TIMEOUT_US else 0)
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                track = muxer!!.addTrack(encoder.outputFormat)
                muxer!!.start()
            } else if (index >= 0) {
                // Codec config data already reaches the muxer inside the output format, so it is
                // not written as a sample.
                if (info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) info.size = 0
                if (info.size > 0 && track >= 0) muxer!!.writeSampleData(track, encoder.getOutputBuffer(index)!!, info)
                encoder.releaseOutputBuffer(index, false)
                if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) return
            } else if (!end || ++tries > 100) {
                return
            }
        }
    }

    private companion object {
        const val MIME = MediaFormat.MIMETYPE_VIDEO_AVC
        const val TIMEOUT_US = 10000L
    }
}

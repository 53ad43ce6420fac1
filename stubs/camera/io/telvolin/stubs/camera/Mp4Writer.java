package io.telvolin.stubs.camera;

import android.support.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Part of the device stand-ins (the camera's video, the screen recorder): writes a valid MP4 video
 * of plain-coloured frames, one a second, with no encoder: H.264 baseline where every macroblock is
 * stored uncompressed (I_PCM) and every frame is a key frame.
 */
public final class Mp4Writer {

    private static final int WIDTH_MBS = 4, HEIGHT_MBS = 3;
    private static final int WIDTH = WIDTH_MBS * 16, HEIGHT = HEIGHT_MBS * 16;
    /**
     * The frames' colours (Y, Cb, Cr), taken in turn: blue, green, orange.
     */
    private static final int[][] COLOURS = {{80, 190, 110}, {140, 80, 70}, {160, 60, 180}};

    private Mp4Writer() {
    }

    public static void write(@NonNull OutputStream out, int seconds) throws IOException {
        byte[] sps = nal(0x67, new Bits().u(8, 66).u(8, 0xC0).u(8, 30).ue(0).ue(0).ue(2).ue(1).u(1, 0)
                .ue(WIDTH_MBS - 1).ue(HEIGHT_MBS - 1).u(1, 1).u(1, 1).u(1, 0).u(1, 0).trailing());
        byte[] pps = nal(0x68, new Bits().ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0)
                .ue(0).ue(0).ue(0).u(1, 0).u(1, 0).u(1, 0).trailing());
        ByteArrayOutputStream samples = new ByteArrayOutputStream();
        int[] sizes = new int[seconds];
        for (int i = 0; i < seconds; i++) {
            byte[] frame = nal(0x65, frame(i, COLOURS[i % COLOURS.length]));
            sizes[i] = 4 + frame.length;
            samples.write(ints(frame.length));
            samples.write(frame);
        }
        byte[] ftyp = box("ftyp", ascii("isom"), ints(0x200), ascii("isomavc1"));
        byte[] avcC = box("avcC", new byte[]{1, 66, (byte) 0xC0, 30, (byte) 0xFF, (byte) 0xE1},
                shorts(sps.length), sps, new byte[]{1}, shorts(pps.length), pps);
        byte[] avc1 = box("avc1", new byte[6], new byte[]{0, 1}, new byte[16], shorts(WIDTH, HEIGHT),
                ints(0x480000, 0x480000, 0), new byte[]{0, 1}, new byte[32], new byte[]{0, 0x18, -1, -1}, avcC);
        int[] stszBody = new int[3 + seconds];
        stszBody[2] = seconds;
        System.arraycopy(sizes, 0, stszBody, 3, seconds);
        byte[] stbl = box("stbl", box("stsd", ints(0, 1), avc1), box("stts", ints(0, 1, seconds, 1)),
                box("stsc", ints(0, 1, 1, seconds, 1)), box("stsz", ints(stszBody)),
                box("stco", ints(0, 1, ftyp.length + 8)));
        byte[] minf = box("minf", box("vmhd", ints(1, 0, 0)),
                box("dinf", box("dref", ints(0, 1, 12), ascii("url "), ints(1))), stbl);
        byte[] mdia = box("mdia", box("mdhd", ints(0, 0, 0, 1, seconds, 0x55C40000)),
                box("hdlr", ints(0, 0), ascii("vide"), ints(0, 0, 0), new byte[]{'V', 0}), minf);
        int[] matrix = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000};
        byte[] tkhd = box("tkhd", ints(3, 0, 0, 1, 0, seconds * 1000, 0, 0, 0, 0), ints(matrix),
                ints(WIDTH << 16, HEIGHT << 16));
        byte[] mvhd = box("mvhd", ints(0, 0, 0, 1000, seconds * 1000, 0x10000, 0x01000000, 0, 0), ints(matrix),
                new byte[24], ints(2));
        out.write(ftyp);
        out.write(ints(8 + samples.size()));
        out.write(ascii("mdat"));
        samples.writeTo(out);
        out.write(box("moov", mvhd, box("trak", tkhd, mdia)));
    }

    /**
     * An IDR slice of one colour: every macroblock I_PCM (mb_type 25) with its 256 luma and 2 x 64
     * chroma samples.
     */
    private static byte[] frame(int index, int[] colour) {
        Bits bits = new Bits().ue(0).ue(7).ue(0).u(4, 0).ue(index % 2).u(1, 0).u(1, 0).ue(0);
        for (int mb = 0; mb < WIDTH_MBS * HEIGHT_MBS; mb++) {
            bits.ue(25).align();
            for (int i = 0; i < 384; i++) bits.u(8, colour[i < 256 ? 0 : i < 320 ? 1 : 2]);
        }
        return bits.trailing();
    }

    /**
     * A NAL unit: its header byte, then the payload with emulation prevention (0x03 after two
     * zero bytes that a byte up to 3 follows).
     */
    private static byte[] nal(int header, byte[] payload) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(header);
        int zeros = 0;
        for (byte b : payload) {
            if (zeros == 2 && (b & 0xFF) <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(b);
            zeros = b == 0 ? zeros + 1 : 0;
        }
        return out.toByteArray();
    }

    private static byte[] box(String type, byte[]... parts) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        int size = 8;
        for (byte[] part : parts) size += part.length;
        out.writeInt(size);
        out.writeBytes(type);
        for (byte[] part : parts) out.write(part);
        return bytes.toByteArray();
    }

    private static byte[] ints(int... values) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (int value : values) out.writeInt(value);
        return bytes.toByteArray();
    }

    private static byte[] shorts(int... values) {
        byte[] bytes = new byte[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            bytes[2 * i] = (byte) (values[i] >> 8);
            bytes[2 * i + 1] = (byte) values[i];
        }
        return bytes;
    }

    private static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    /**
     * An H.264 bit string: fixed-width fields, Exp-Golomb codes (a signed 0 codes as ue 0), byte
     * alignment.
     */
    private static final class Bits {
        private final ByteArrayOutputStream mBytes = new ByteArrayOutputStream();
        private int mCurrent, mCount;

        Bits u(int width, int value) {
            for (int i = width - 1; i >= 0; i--) {
                mCurrent = (mCurrent << 1) | ((value >> i) & 1);
                if (++mCount == 8) {
                    mBytes.write(mCurrent);
                    mCurrent = 0;
                    mCount = 0;
                }
            }
            return this;
        }

        Bits ue(int value) {
            int code = value + 1;
            int length = 32 - Integer.numberOfLeadingZeros(code);
            return u(length - 1, 0).u(length, code);
        }

        Bits align() {
            while (mCount != 0) u(1, 0);
            return this;
        }

        byte[] trailing() {
            u(1, 1).align();
            return mBytes.toByteArray();
        }
    }
}

package app.qrcode;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Packs LZW codes least-significant-bit first into GIF data sub-blocks. Each sub-block is a length
 * byte followed by at most 254 bytes.
 */
public class LzwEncoder {

    public int width;
    public int height;
    public byte[] pixels;
    public int initCodeSize;
    public int remaining;
    public int curPixel;

    public LzwEncoder(int width, int height, byte[] pixels, int colorDepth) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
        // GIF needs a minimum code size of at least 2, so colorDepth 1 still uses 2.
        initCodeSize = Math.max(2, colorDepth);
    }

    static final int EOF = -1;
    /**
     * Codes never grow beyond 12 bits, the GIF limit of 4096 table entries.
     */
    static final int BITS = 12;
    static final int HSIZE = 5003;

    public int n_bits;
    public int maxcode;

    public int[] htab = new int[HSIZE];
    public int[] codetab = new int[HSIZE];

    public int free_ent = 0;

    public boolean clear_flag = false;

    public int g_init_bits;

    public int ClearCode;
    public int EOFCode;

    // output the given code.
    // Inputs:
    // code: A n_bits-bit integer. This assumes
    // that n_bits =< wordsize - 1.
    // Outputs:
    // Outputs code to the stream; when code is EOFCode the rest of the
    // buffer is written out.
    // Assumptions:
    // Chars are 8 bits long.

    public int cur_accum = 0;
    public int cur_bits = 0;

    public int[] masks = {
        0x0000, 0x0001, 0x0003, 0x0007, 0x000F, 0x001F, 0x003F, 0x007F, 0x00FF,
        0x01FF, 0x03FF, 0x07FF, 0x0FFF, 0x1FFF, 0x3FFF, 0x7FFF, 0xFFFF
    };

    // packet being accumulated and its current length
    public byte[] accum = new byte[256];
    public int a_count;

    public void output(int code, OutputStream outs) throws IOException {

        // Keeps only the pending low bits before adding the new code above them. Example: 3
        // pending bits plus a 9-bit code gives 12, so one byte is written and 4 bits remain.
        cur_accum &= masks[cur_bits];

        if (cur_bits > 0) {
            cur_accum |= (code << cur_bits);
        } else {
            cur_accum = code;
        }

        cur_bits += n_bits;

        while (cur_bits >= 8) {
            writeByte((byte) (cur_accum & 0xff), outs);
            cur_accum >>= 8;
            cur_bits -= 8;
        }

        // If the next entry is going to be too big for the code size,
        // then increase it, if possible.

        if (free_ent > maxcode || clear_flag) {
            // After a clear the width drops back to g_init_bits. Otherwise it grows by one once
            // free_ent passes maxcode.
            if (clear_flag) {
                maxcode = MAXCODE(n_bits = g_init_bits);
                clear_flag = false;
            } else {
                ++n_bits;
                if (n_bits == BITS) {
                    maxcode = 1 << BITS;
                } else {
                    maxcode = MAXCODE(n_bits);
                }
            }
        }

        if (code == EOFCode) {
            // At EOF, write the rest of the buffer.
            while (cur_bits > 0) {
                writeByte((byte) (cur_accum & 0xff), outs);
                cur_accum >>= 8;
                cur_bits -= 8;
            }
            
            flushChar(outs);
        }
    }

    /**
     * Returns the next pixel from the image
     * 
     * @return the pixel value, or EOF when no pixels remain
     */
    public final int nextPixel() {

        // remaining and curPixel must be set before the first call. & 0xff maps bytes to 0..255.
        if (remaining == 0) {
            return EOF;
        }

        --remaining;

        byte pix = pixels[curPixel++];

        return pix & 0xff;
    }

    /**
     * Writes the image data of one frame: the minimum code size byte, the LZW codes in
     * sub-blocks, then the zero-length block that ends them.
     */
    public void encode(OutputStream os) throws IOException {
        os.write(initCodeSize);
        remaining = width * height;
        curPixel = 0;
        compress(initCodeSize + 1, os);
        os.write(0);
    }

    /**
     * LZW over the pixel indexes. A string is known by the code of its prefix and its last pixel,
     * kept as (pixel << BITS) + prefix in an open-addressed table: htab holds those keys (-1 is
     * empty), codetab the code given to each. When all 4096 codes are used the table starts over.
     */
    void compress(int initBits, OutputStream outs) throws IOException {
        g_init_bits = initBits;
        clear_flag = false;
        n_bits = g_init_bits;
        maxcode = MAXCODE(n_bits);
        ClearCode = 1 << (initBits - 1);
        EOFCode = ClearCode + 1;
        free_ent = ClearCode + 2;
        a_count = 0;
        // The hash is pixel << 4 xor prefix, which stays below HSIZE.
        int ent = nextPixel();
        clearHash();
        output(ClearCode, outs);
        int c;
        next:
        while ((c = nextPixel()) != EOF) {
            int key = (c << BITS) + ent;
            int i = (c << 4) ^ ent;
            // Collisions probe backwards by a step that depends on the slot.
            int step = (i == 0) ? 1 : HSIZE - i;
            while (htab[i] >= 0) {
                if (htab[i] == key) {
                    ent = codetab[i];
                    continue next;
                }
                if ((i -= step) < 0) {
                    i += HSIZE;
                }
            }
            output(ent, outs);
            ent = c;
            if (free_ent < 1 << BITS) {
                codetab[i] = free_ent++;
                htab[i] = key;
            } else {
                clearBlock(outs);
            }
        }
        output(ent, outs);
        output(EOFCode, outs);
    }

    /**
     * Empties the table and sends ClearCode; output then drops the code size back to
     * g_init_bits.
     */
    void clearBlock(OutputStream outs) throws IOException {
        clearHash();
        free_ent = ClearCode + 2;
        clear_flag = true;
        output(ClearCode, outs);
    }

    void clearHash() {
        Arrays.fill(htab, -1);
    }

    public final int MAXCODE(int n_bits) {
        return (1 << n_bits) - 1;
    }

    // ----------------------------------------------------------------------
    // Add a character to the end of the current packet, and if it is 254
    // characters, flush the packet to the stream.
    public void writeByte(byte c, OutputStream outs) throws IOException {
        accum[a_count++] = c;
        // Capped at 254 so the length always fits in one byte.
        if (a_count >= 254) {
            flushChar(outs);
        }
    }

    // Flush the packet to the stream, and reset the accumulator
    void flushChar(OutputStream outs) throws IOException {
        // Nothing is written when empty, so no zero-length block appears mid-stream.
        if (a_count > 0) {
            outs.write(a_count);
            outs.write(accum, 0, a_count);
            a_count = 0;
        }
    }
}

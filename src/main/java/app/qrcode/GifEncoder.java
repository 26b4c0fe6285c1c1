/*
 * Turns Android bitmaps into GIF blocks. addFrame reads a frame's pixels, and quantize reduces
 * them to a palette and per-pixel indexes. The block writers then emit the screen header, loop
 * extension, control block and descriptor ahead of the LZW data. All of this runs through fields,
 * so one instance encodes one animation, one call at a time.
 */
package app.qrcode;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the frames of an animated GIF89a to out. The caller writes the "GIF89a" header with
 * writeString, sets started, adds the frames, then writes the trailer byte itself. The first
 * frame sets the picture's size, which every frame has. Each frame gets its own 256-colour
 * palette from ColorQuantizer (the first frame's is the global one), shows for FRAME_DELAY, and
 * the animation loops forever.
 */
public class GifEncoder {

	/**
	 * Hundredths of a second each frame shows. No caller gives a delay, and 10 is what Glide,
	 * which plays these files in the app, uses for a frame that has none.
	 */
	static final int FRAME_DELAY = 10;

	public OutputStream out;
	public boolean started = false;
	public boolean firstFrame = true;
	public Bitmap image;
	/**
	 * The frame as three bytes a pixel (red, green, blue), its palette indexes, and its palette.
	 */
	public byte[] pixels;
	public byte[] indexedPixels;
	public byte[] colorTable;
	public int width;
	public int height;

	public void writeString(String s) throws IOException {
		for (int i = 0; i < s.length(); i++) {
			// Each char is cut to its low byte, so only ASCII text comes out intact.
			out.write((byte) s.charAt(i));
		}
	}

	/**
	 * Adds a frame once the header has been written; a write that fails leaves the rest out.
	 */
	public void addFrame(Bitmap frame) {
		if (!started) {
			return;
		}
		try {
			if (firstFrame) {
				width = frame.getWidth();
				height = frame.getHeight();
			}
			image = frame;
			quantize();
			if (firstFrame) {
				// Logical screen: global palette of 256 colours, 8 bits a channel.
				writeShort(width);
				writeShort(height);
				// The 0xF7 bits mean: global table present, colour resolution 8, and size field 7,
				// that is 2^(7+1) = 256 entries.
				out.write(0xF7);
				out.write(0);
				out.write(0);
				out.write(colorTable);
				// NETSCAPE2.0 application extension, loop count 0: repeat forever.
				out.write(0x21);
				out.write(0xFF);
				out.write(11);
				writeString("NETSCAPE2.0");
				// A sub-block of 3 bytes: 1 marks a loop count, then the 16-bit count, then a zero
				// terminator.
				out.write(3);
				out.write(1);
				writeShort(0);
				out.write(0);
			}
			// Graphic control extension: no transparency, the delay.
			out.write(0x21);
			out.write(0xF9);
			out.write(4);
			// The packed byte 0 means no disposal method and no transparency flag. The two zeros
			// after the delay are the unused transparent index and the block terminator.
			out.write(0);
			writeShort(FRAME_DELAY);
			out.write(0);
			out.write(0);
			// Image descriptor: the whole picture; later frames carry a local palette.
			out.write(0x2C);
			writeShort(0);
			writeShort(0);
			writeShort(width);
			writeShort(height);
			// 0x87 sets the local table flag with size field 7, again 256 entries. The first frame
			// writes 0 and uses the global table.
			out.write(firstFrame ? 0 : 0x87);
			if (!firstFrame) {
				out.write(colorTable);
			}
			new LzwEncoder(width, height, indexedPixels, 8).encode(out);
			// Set only after a complete write. If the first frame fails it stays true, and the
			// next call writes the screen header again.
			firstFrame = false;
		} catch (IOException e) {
		}
	}

	void quantize() {
		int[] argb = new int[width * height];
		image.getPixels(argb, 0, width, 0, 0, width, height);
		pixels = new byte[argb.length * 3];
		// Alpha is dropped: 0xFF336699 becomes the bytes 0x33, 0x66, 0x99.
		for (int i = 0; i < argb.length; i++) {
			pixels[3 * i] = (byte) (argb[i] >> 16);
			pixels[3 * i + 1] = (byte) (argb[i] >> 8);
			pixels[3 * i + 2] = (byte) argb[i];
		}
		ColorQuantizer quantizer = new ColorQuantizer(pixels, pixels.length, 10);
		colorTable = quantizer.process();
		indexedPixels = new byte[argb.length];
		for (int i = 0; i < argb.length; i++) {
			indexedPixels[i] = (byte) quantizer.map(pixels[3 * i] & 0xff, pixels[3 * i + 1] & 0xff, pixels[3 * i + 2] & 0xff);
		}
	}

	/**
	 * Little-endian, as GIF stores 16-bit values: 400 is written as 0x90 then 0x01.
	 */
	void writeShort(int value) throws IOException {
		out.write(value & 0xff);
		out.write((value >> 8) & 0xff);
	}
}

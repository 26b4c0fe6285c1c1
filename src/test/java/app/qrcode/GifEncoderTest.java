/*
 * Checks GIF output by reading it back with the JDK's ImageIO. decode returns the frames while
 * asserting the per-frame delay and the endless loop, and meanError compares a decoded frame with
 * the Bitmap it came from. AsyncTask work is forced onto the calling thread and the main looper is
 * idled, so each QrGifTask has delivered its bytes before they are decoded.
 */
package app.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class GifEncoderTest {

    /** Frames of the GIF, in order, checked to loop forever with FRAME_DELAY on each frame. */
    public static List<BufferedImage> decode(byte[] gif) throws Exception {
        // Uses the first GIF reader that ImageIO has.
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(gif));
        reader.setInput(in);
        List<BufferedImage> frames = new ArrayList<>();
        // getNumImages(true) scans the whole stream to count the frames.
        for (int i = 0; i < reader.getNumImages(true); i++) {
            frames.add(reader.read(i));
            IIOMetadataNode root = (IIOMetadataNode) reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0");
            IIOMetadataNode control = (IIOMetadataNode) root.getElementsByTagName("GraphicControlExtension").item(0);
            // delayTime is in hundredths of a second, so 10 means 100 ms between frames.
            assertEquals("10", control.getAttribute("delayTime"));
            if (i == 0) {
                IIOMetadataNode app = (IIOMetadataNode) root.getElementsByTagName("ApplicationExtension").item(0);
                assertEquals("NETSCAPE", app.getAttribute("applicationID"));
                byte[] loop = (byte[]) app.getUserObject();
                // The NETSCAPE block's loop count is a little-endian 16-bit value in bytes 1 and
                // 2; 0 means repeat forever.
                assertEquals(0, (loop[1] & 0xff) | (loop[2] & 0xff) << 8);
            }
        }
        return frames;
    }

    /** Mean difference a channel between the frame and the decoded picture. */
    static double meanError(Bitmap expected, BufferedImage actual) {
        long sum = 0;
        for (int y = 0; y < expected.getHeight(); y++) {
            for (int x = 0; x < expected.getWidth(); x++) {
                int e = expected.getPixel(x, y);
                int a = actual.getRGB(x, y);
                // Shifts 0, 8 and 16 take blue, green and red; alpha is left out.
                for (int shift = 0; shift < 24; shift += 8) {
                    sum += Math.abs((e >> shift & 0xff) - (a >> shift & 0xff));
                }
            }
        }
        // Example: a 2x2 image with one channel of one pixel off by 12 gives 12 / 12 = 1.0.
        return sum / (3.0 * expected.getWidth() * expected.getHeight());
    }

    @Test
    public void gifTaskFramesDecodeInOrderWithDelayAndLoop() throws Exception {
        QrBatch batch = new QrBatch();
        batch.template.content = "https://example.com/menu";
        batch.frames = new ArrayList<>();
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int color : colors) {
            Bitmap frame = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
            frame.eraseColor(color);
            batch.frames.add(frame);
        }
        byte[][] result = new byte[1][];
        QrGifCallback callback = new QrGifCallback() {
            public void onStarted() {
            }

            public void onFinished(byte[] gif) {
                result[0] = gif;
            }
        };
        // The AsyncTask's background work runs on the calling thread; idling the main looper then
        // delivers the result to the callback.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        new QrBitmaps.QrGifTask(batch, callback, false, false).execute();
        shadowOf(Looper.getMainLooper()).idle();

        List<BufferedImage> frames = decode(result[0]);
        assertEquals(3, frames.size());
        // The expected frame is the same 250 by 250 white-on-transparent code laid over each
        // coloured frame.
        Bitmap code = QrBitmaps.encodeQrSized(batch.template.content, Color.WHITE, Color.TRANSPARENT, 250, 250);
        for (int i = 0; i < 3; i++) {
            // A delta of 0 demands an exact match: every pixel must come through without any
            // palette loss.
            assertEquals(0.0, meanError(QrBitmaps.overlayLogo(batch.frames.get(i), code), frames.get(i)), 0);
        }
    }

    /**
     * Two gradients of 16384 colours each: the first frame's palette is the global one, the
     * second's a local one, and the codes pass the 4096 of a full LZW table.
     */
    @Test
    public void framesOfManyColoursKeepTheirColours() throws Exception {
        Bitmap[] source = new Bitmap[2];
        for (int i = 0; i < 2; i++) {
            source[i] = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
            for (int y = 0; y < 128; y++) {
                for (int x = 0; x < 128; x++) {
                    // Every pixel gets a different colour, so each frame holds 16384 colours and
                    // has to be reduced to a palette.
                    source[i].setPixel(x, y, (i == 0) ? Color.rgb(2 * x, 2 * y, x + y) : Color.rgb(x + y, 255 - 2 * x, 2 * y));
                }
            }
        }
        GifEncoder encoder = new GifEncoder();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Writing the signature and setting started by hand lets addFrame write straight into a
        // plain byte stream.
        encoder.out = bos;
        encoder.writeString("GIF89a");
        encoder.started = true;
        encoder.addFrame(source[0]);
        encoder.addFrame(source[1]);
        // 59 is the GIF trailer byte that ends the stream.
        bos.write(59);
        List<BufferedImage> frames = decode(bos.toByteArray());
        for (int i = 0; i < 2; i++) {
            double error = meanError(source[i], frames.get(i));
            // A mean error under 8 a channel allows for quantising to at most 256 palette colours.
            assertTrue(error < 8);
        }
    }

    /** The small GIFs of the template list: each content gets its own code over the frames. */
    @Test
    public void smallTasksOfDifferentContentEachOverlayTheirOwnCode() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        List<BufferedImage> firstFrames = new ArrayList<>();
        // Two contents that differ in one letter give two different codes over the same blue
        // frame.
        for (String content : new String[]{"https://example.com/a", "https://example.com/b"}) {
            QrBatch batch = new QrBatch();
            batch.template.content = content;
            Bitmap frame = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.BLUE);
            batch.frames = new ArrayList<>(List.of(frame));
            byte[][] gif = new byte[1][];
            new QrBitmaps.QrGifTask(batch, new QrGifCallback() {
                public void onStarted() {
                }

                public void onFinished(byte[] bytes) {
                    gif[0] = bytes;
                }
            }, true, false).execute();
            shadowOf(Looper.getMainLooper()).idle();
            firstFrames.add(decode(gif[0]).get(0));
        }
        int differing = 0;
        // The top-left 120 by 120 block is compared pixel by pixel.
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 120; x++) {
                if (firstFrames.get(0).getRGB(x, y) != firstFrames.get(1).getRGB(x, y)) differing++;
            }
        }
        // More than 100 differing pixels there shows that each GIF carries the code of its own
        // content rather than one shared code.
        assertTrue(differing > 100);
    }
}

/*
 * Builds QR and Code 128 bitmaps with ZXing, lays them over backgrounds and packs them into
 * animated GIFs. renderTemplate fills a 400x400 canvas in three stages: background (gradient,
 * scaled image or flat color), then the code in a flat color, gradient or image fill, then a
 * bottom caption and either a centred frame image or a centred label. composeFrame puts a sized
 * code at an offset on a batch's background image. QrGifTask, off the UI thread, writes the GIF
 * header, centres one code bitmap on each batch frame, writes the trailer and passes the bytes to
 * its callback; small QR codes are cached in two static fields.
 */
package app.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class QrBitmaps {
	
	/**
	 * Filled by a small-size QR task and reused by the next ones while their batch has the
	 * content in cachedQrContent; a batch with other content encodes it again.
	 */
	public static Bitmap cachedQrBitmap;
	/**
	 * Both fields are static, so every task in the process shares them. If encoding fails, a task
	 * stores null together with the content, and the next task encodes again because
	 * cachedQrBitmap is null.
	 */
	public static String cachedQrContent;

    // формирование холста
	public static Bitmap overlayLogo(Bitmap qrcode, Bitmap logo) {
        // The result has the first bitmap's size, and the second is centred on it with integer
        // offsets: a 100x100 code on a 120x120 frame lands at (10, 10). A second bitmap larger
        // than the first gets negative offsets and is clipped at the edges. Both bitmaps must be
        // non-null.
        Log.e("QRGenerator", "addQRCode");
        // формирование холста размером с qr-код
		Bitmap bitmap = Bitmap.createBitmap(qrcode.getWidth(), qrcode.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
        // отрисовывание на холсте qr-кода
		canvas.drawBitmap(qrcode, new Matrix(), null);
        // отрисовывание на холсте логотипа по центру
		canvas.drawBitmap(logo, (qrcode.getWidth() - logo.getWidth()) / 2, (qrcode.getHeight() - logo.getHeight()) / 2, null);
        // возврат холста с qr-кодом и логотипом
		return bitmap;
	}

    /**
     * Only the top height/2 rows are copied, so 250x200 yields a 250x100 bitmap. If height is below 2, h
     * is 0 and createBitmap throws. Returns null when Code 128 cannot encode the data.
     */
    public static Bitmap createBarcode(String data, int color, int background, int width, int height) {
        int w = width;
        // изображение занимает только верхнюю половину заданной высоты
        int h = height/2;
        Log.e("QRGenerator", "qrBaseSpecSize1");
        try {
            MultiFormatWriter writer = new MultiFormatWriter();
            // The matrix gets the full height, but only rows below h are read.
            BitMatrix bitMatrix = writer.encode(data, BarcodeFormat.CODE_128, w, height, null);
            // The bitmap is ARGB_8888, so a transparent background color leaves the gaps between
            // bars see-through.
            Bitmap bitmapBarcode = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Log.e("Barc","Barcode spec size 2");
            for (int x = 0; x < w; x++) {
                for (int y = 0; y<h;y++ ) {
                    // There is one setPixel call per pixel, so a 250x100 barcode takes 25,000
                    // calls.
                    bitmapBarcode.setPixel(x, y, bitMatrix.get(x, y) ? color : background);
                }
            }
            Log.e("Barc","Barcode spec size return");
            return bitmapBarcode;
        }
        catch(WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
	
	/**
	 * The label is measured with a 2-pixel stroke paint but drawn with a fresh fill paint at size
	 * 20. x is (width - textWidth) / 2 and the baseline is (height + textHeight) / 2, so an 80x14
	 * label on a 400x400 canvas starts at (160, 207). frame.label and its text must be non-null;
	 * renderTemplate checks both first.
	 */
	public static void drawCenterLabel(Canvas canvas, QrTemplate template) {
		Rect bounds = new Rect();
        String text = template.frame.label.text;
        Paint textPaint = createTextPaint(template, false);
        textPaint.setStrokeWidth(2);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        int textHeight = bounds.height();
        int textWidth = bounds.width();
		canvas.drawText(template.frame.label.text,
				(canvas.getWidth() - textWidth) / 2,
				(canvas.getHeight() + textHeight) / 2,
				createTextPaint(template, false));
	}
	
	/**
	 * A null caption text is drawn as an empty string. The caption uses size 40 and is centred
	 * horizontally with its baseline 10 pixels above the bottom: text 200 wide on a 400x400 canvas
	 * starts at (100, 390). template.caption itself must be non-null, which renderTemplate checks.
	 */
	public static void drawBottomText(Canvas canvas, QrTemplate template) {
		Rect bounds = new Rect();
        String text = (template.caption.text == null) ? "" : template.caption.text;
        Paint paint = createTextPaint(template, true);
        paint.getTextBounds(text, 0, text.length(), bounds);
        int textWidth = bounds.width();
		canvas.drawText((template.caption.text == null) ? "" : template.caption.text,
				(canvas.getWidth() - textWidth) / 2,
				canvas.getHeight() - 10,
				createTextPaint(template, true));
	}
	
	/**
	 * Returns a new Paint on each call, so a caller can change its stroke or style without
	 * affecting other draws. caption true picks the caption's typeface and color at size 40; false
	 * picks the frame label's at size 20. A null typeface leaves the default one.
	 */
	public static Paint createTextPaint(QrTemplate template, boolean caption) {
        Paint paint = new Paint();
        paint.setTypeface((caption) ? template.caption.typeface : template.frame.label.typeface);
        if (caption) {
            paint.setColor(template.caption.color);
            paint.setTextSize(40);
        } else {
            paint.setColor(template.frame.label.color);
            paint.setTextSize(20);
        }
		return paint;
	}

	// основной рендеринг изображения
    public static Bitmap renderTemplate(QrTemplate template) {
        // Everything is drawn onto this 400x400 bitmap in order, so each later draw covers the
        // earlier ones.
        Bitmap bitmapResult = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        Canvas canvasResult = new Canvas(bitmapResult);
        Bitmap bitmapQRCode;
        int width, height;
        // Any gradient or image in either fill takes the layered path, where the code is drawn
        // without its own background; otherwise the code carries the background color itself.
        if (template.background.gradient || template.foreground.gradient || template.background.useImage || template.foreground.useImage) {
            // A background gradient wins over a background image when both are set. The gradient
            // runs diagonally from the top-left to the bottom-right corner, with its colors spaced
            // evenly because the positions are null.
            if (template.background.gradient) {
                int[] colors = template.background.gradientColors;
                Bitmap bitmapBackground = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
                Canvas canvasBackground = new Canvas(bitmapBackground);
                Paint paintBackground = new Paint();
                paintBackground.setShader(new LinearGradient(0, 0, 400, 400, colors, null, Shader.TileMode.CLAMP));
                canvasBackground.drawRect(0, 0, 400, 400, paintBackground);
                canvasResult.drawBitmap(bitmapBackground, new Matrix(), null);
            } else {
                // An image is stretched to 400x400 without filtering; a flat color fills the same
                // area.
                Bitmap bitmapBackground = (template.background.useImage) ?
                        Bitmap.createScaledBitmap(template.background.image, 400, 400, false) :
                        createColorBitmap(template.background.color);
                canvasResult.drawBitmap(bitmapBackground, new Matrix(), null);
            }
            if (template.foreground.gradient) {
                // The code is drawn black on transparent (background 0). SRC_IN then paints the gradient
                // only over opaque modules, so the background shows between them.
                if(!template.barcode) {
                    bitmapQRCode = encodeQrCode(template.content, Color.BLACK,0,template.barcode);
                    int[] colors = template.foreground.gradientColors;
                    Bitmap bitmapMask = Bitmap.createBitmap(410, 410, Bitmap.Config.ARGB_8888);
                    Canvas canvasMask = new Canvas(bitmapMask);
                    canvasMask.drawBitmap(bitmapQRCode, 0, 0, null);
                    Paint paintMask = new Paint();
                    paintMask.setShader(new LinearGradient(0, 0, 410, 410, colors, null, Shader.TileMode.CLAMP));
                    paintMask.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    canvasMask.drawRect(0, 0, 410, 410, paintMask);
                    // The 410x410 mask is drawn at the origin, so its last 10 columns and rows
                    // fall outside the 400-pixel canvas.
                    canvasResult.drawBitmap(bitmapMask, new Matrix(), null);
                }
                else {
                    bitmapQRCode = encodeQrCode(template.content, Color.BLACK,0,template.barcode);
                    int[] colors = template.foreground.gradientColors;
                    // With barcode true, encodeQrCode gives a 410x200 bitmap, which matches this
                    // mask. The gradient keeps the 410x410 diagonal of the QR path, so the bars
                    // get only the colors that fall in the top 200 rows, and the 205-row rectangle
                    // is clipped to the mask's 200.
                    Bitmap bitmapMask = Bitmap.createBitmap(410, 200, Bitmap.Config.ARGB_8888);
                    Canvas canvasMask = new Canvas(bitmapMask);
                    canvasMask.drawBitmap(bitmapQRCode, 0, 0, null);
                    Paint paintMask = new Paint();
                    paintMask.setShader(new LinearGradient(0, 0, 410, 410, colors, null, Shader.TileMode.CLAMP));
                    paintMask.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    canvasMask.drawRect(0, 0, 410, 205, paintMask);
                    // Centring gives x = (400 - 410) / 2 = -5 and y = (400 - 200) / 2 = 100, so 5
                    // columns are cut on each side.
                    canvasResult.drawBitmap(bitmapMask, (400 - bitmapMask.getWidth()) / 2, (400 - bitmapMask.getHeight()) / 2, null);
                }
            } else if (template.foreground.useImage) {
                // The image is stretched to 400x400, so it leaves the mask's extra 10 columns (and
                // rows, for a QR) uncovered and transparent.
                Bitmap bitmapForeground = Bitmap.createScaledBitmap(template.foreground.image, 400, 400, false);
                // The code is drawn white on transparent, because only the mask's alpha matters
                // for DST_IN below.
                Bitmap bitmapMask = encodeQrCode(template.content, Color.WHITE, Color.TRANSPARENT, template.barcode);
                Bitmap bitmapForegroundWithQRCode = Bitmap.createBitmap(bitmapMask.getWidth(), bitmapMask.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvasForegroundWithQRCode = new Canvas(bitmapForegroundWithQRCode);
                Paint paintForegroundWithQRCode = new Paint(Paint.ANTI_ALIAS_FLAG);
                paintForegroundWithQRCode.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                // Order matters: the image is drawn first as the destination, then DST_IN keeps
                // its pixels only where the mask is opaque, cutting the image to the code's shape.
                canvasForegroundWithQRCode.drawBitmap(bitmapForeground, 0, 0, null);
                canvasForegroundWithQRCode.drawBitmap(bitmapMask, 0, 0, paintForegroundWithQRCode);
                paintForegroundWithQRCode.setXfermode(null);
                // A barcode result (410x200) is centred at (-5, 100), like the gradient one; a QR
                // result goes at the origin.
                if (template.barcode) {
                    canvasResult.drawBitmap(bitmapForegroundWithQRCode, (400 - bitmapForegroundWithQRCode.getWidth()) / 2, (400 - bitmapForegroundWithQRCode.getHeight()) / 2, new Paint());
                }
                else{
                    canvasResult.drawBitmap(bitmapForegroundWithQRCode, 0, 0, new Paint());
                }
            } else {
                if(!template.barcode) {
                    // The code's transparent background lets the gradient or image background
                    // drawn above show between the modules.
                    bitmapQRCode = encodeQrCode(template.content, template.foreground.color, Color.TRANSPARENT, template.barcode);
                    canvasResult.drawBitmap(bitmapQRCode, new Matrix(), null);
                }
                else{
                    bitmapQRCode = encodeQrCode(template.content, template.foreground.color, Color.TRANSPARENT, template.barcode);
                    // For a 410x200 barcode this gives x = -5 and y = 100.
                    height = (400-bitmapQRCode.getHeight())/2;
                    width = (400-bitmapQRCode.getWidth())/2;
                    canvasResult.drawBitmap(bitmapQRCode, width, height,null);
                }
            }
        } else {
            if(!template.barcode) {
                // The QR is drawn with its own background color and, being 410 pixels wide from
                // the origin, covers the whole canvas.
                bitmapQRCode = encodeQrCode(template.content, template.foreground.color, template.background.color, template.barcode);
                canvasResult.drawBitmap(bitmapQRCode, new Matrix(), null);
            }
            else{
                // The 410x200 barcode covers only a middle strip, so the canvas is filled with the
                // background color first and the barcode is then drawn at (-5, 100).
                bitmapQRCode = encodeQrCode(template.content, template.foreground.color, template.background.color, template.barcode);
                width = (400 - bitmapQRCode.getWidth()) / 2;
                height = (400 - bitmapQRCode.getHeight()) / 2;
                canvasResult.drawBitmap(createColorBitmap(template.background.color),new Matrix(), null);
                canvasResult.drawBitmap(bitmapQRCode,width, height, null);
            }
        }
        // The caption is drawn after the code, so it lies over the code near the bottom edge.
        if (template.caption != null) {
            drawBottomText(canvasResult, template);
        }
        // A frame image takes precedence: overlayThumbnail returns a new bitmap, and the label is
        // then not drawn. Any exception here, such as one from a null frame, is dropped and the
        // image built so far is returned.
        try {
            if (template.frame.image != null) {
                return overlayThumbnail(template.frame.image, bitmapResult);
            } else if (template.frame.label != null && template.frame.label.text != null) {
                drawCenterLabel(canvasResult, template);
            }
        } catch (Exception e) {
        }
        return bitmapResult;
    }
	
	/**
	 * The result matches the background image's size, and the code is drawn with a transparent
	 * background at offsetX, offsetY, so the background image shows around and between the
	 * modules. template.template.content and foreground must be set; a QrBatch's default template
	 * has both null. With barcode true, createBarcode keeps only the top half of qrHeight, so a
	 * 300x200 request gives a 300x100 barcode.
	 */
	public static Bitmap composeFrame(QrBatch template, boolean barcode) {
		Bitmap bitmapResult = Bitmap.createBitmap(template.backgroundImage.getWidth(),
				template.backgroundImage.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvasResult = new Canvas(bitmapResult);
        Bitmap bitmapQRCode;


        Log.e("CheckTemplatesState", "QR Code: " + template.template.toString());
        Log.e("CheckTemplatesState", "QR Code data: " + template.template.content);

        if(barcode) {
            bitmapQRCode = createBarcode(template.template.content, template.template.foreground.color, Color.TRANSPARENT, template.qrWidth, template.qrHeight);
        }
        else {
            bitmapQRCode = encodeQrSized(template.template.content, template.template.foreground.color, Color.TRANSPARENT, template.qrWidth, template.qrHeight);
        }
		canvasResult.drawBitmap(template.backgroundImage, new Matrix(), null);
		canvasResult.drawBitmap(bitmapQRCode, template.offsetX, template.offsetY, null);
		return bitmapResult;
	}

    /**
     * Leaves both inputs unchanged: the base is copied into a new bitmap of the same size and
     * config, and the thumbnail is scaled with filtering to a seventh of each side and centred.
     * For a 400x400 base that is 57x57 at (171, 171).
     */
    public static Bitmap overlayThumbnail(Bitmap bitmapThumbnail, Bitmap bitmap) {
        Bitmap bitmapOverlay = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(bitmapOverlay);
        final int width = canvas.getWidth();
        final int height = canvas.getHeight();
        canvas.drawBitmap(bitmap, new Matrix(), null);
        final Bitmap bitmapThumbnailScaled = Bitmap.createScaledBitmap(bitmapThumbnail, width / 7, height / 7, true);
        canvas.drawBitmap(bitmapThumbnailScaled, (width - bitmapThumbnailScaled.getWidth()) / 2, (height - bitmapThumbnailScaled.getHeight()) / 2, null);
        return bitmapOverlay;
    }
	
	/**
	 * Sized 400x400 to match renderTemplate's canvas, so it serves as a full background there.
	 */
	public static Bitmap createColorBitmap(int color) {
		Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		paint.setColor(color);
		canvas.drawRect(0, 0, 400, 400, paint);
		return bitmap;
	}

    // генерация стандартного QR кода
    public static Bitmap encodeQrCode(String text, int color, int background, boolean barcode) {
        // если тип кода - баркод, то
        if(barcode) {
            try {
                // запись кода128 в виде матрицы бит
                MultiFormatWriter writer = new MultiFormatWriter();
                // The barcode is encoded into a 410x410 matrix without hints, but only its top 200
                // rows are copied, giving 410x200; renderTemplate sizes and centres its barcode
                // masks to that. A WriterException yields null.
                BitMatrix bitMatrix = writer.encode(text, BarcodeFormat.CODE_128, 410, 410);
                Bitmap bitmapBarcode = Bitmap.createBitmap(410, 200, Bitmap.Config.ARGB_8888);
                // перевод в изображение
                for (int x = 0; x < 410; x++) {
                    for (int y = 0; y<200;y++ ) {
                        bitmapBarcode.setPixel(x, y, bitMatrix.get(x, y) ? color : background);
                    }
                }
                // возврат изображения с баркодом
                return bitmapBarcode;
            }
            catch(WriterException e) {
                e.printStackTrace();
            }
            return null;
        }
        else {
            // Error correction level L leaves the most room for data; the UTF-8 hint sets the
            // character set ZXing encodes the text in.
            Map<EncodeHintType, Object> hintMap = new HashMap<EncodeHintType, Object>();
            hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            hintMap.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            Bitmap bitmap = null;
            try {
                // запись qr-кода в виде матрицы
                MultiFormatWriter writer = new MultiFormatWriter();
                // The round trip through UTF-8 bytes yields the same string for well-formed text.
                String finalData = new String(text.getBytes("UTF-8"), "UTF-8");
                BitMatrix bitMatrix = writer.encode(finalData, BarcodeFormat.QR_CODE, 410, 410, hintMap);

                // формирование холста и перевод qr-кода из матрицы бит в изображение
                bitmap = Bitmap.createBitmap(410, 410, Bitmap.Config.ARGB_8888);
                // Both loops run 0..409, setting color on true cells and background elsewhere,
                // which is 168,100 setPixel calls.
                for (int x = 0; x < 410; x++) {
                    for (int y = 0; y<410;y++ ) {
                        bitmap.setPixel(x, y, bitMatrix.get(x, y) ? color : background);
                    }
                }
            } catch (WriterException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // bitmap stays null if encoding throws, so callers then get null.
            return bitmap;
        }
    }
    // генерация qr-кода
    public static Bitmap encodeQrSized(String text, int color, int background, int w, int h) {
        Log.e("QRGenerator", "qrBaseSpecSize");
        // Uses the same QR settings as encodeQrCode, but at w x h, and returns null on a
        // WriterException. The loops copy exactly w x h cells, so a 250x250 request takes 62,500
        // setPixel calls.
        Map<EncodeHintType, Object> hintMap = new HashMap<EncodeHintType, Object>();
        hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
        hintMap.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        Bitmap bitmap = null;
        try {
            // запись qr-кода в виде матрицы
            MultiFormatWriter writer = new MultiFormatWriter();
            String finalData = new String(text.getBytes("UTF-8"), "UTF-8");
            BitMatrix bitMatrix = writer.encode(finalData, BarcodeFormat.QR_CODE, w, h, hintMap);

            // формирование холста и перевод qr-кода из матрицы бит в изображение
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            for (int x = 0; x < w; x++) {
                for (int y = 0; y<h;y++ ) {
                    bitmap.setPixel(x, y, bitMatrix.get(x, y) ? color : background);
                }
            }
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    // асинхронная задача по созданию GIF изображений
	public static class QrGifTask extends AsyncTask<String, Void, byte[]> {

        /**
         * smallSize picks 120x120 frames with a 100-pixel code; otherwise the frames keep their
         * size and get a 250-pixel code. barcode picks Code 128 over QR.
         */
        public boolean smallSize = false;
        public boolean barcode = false;

		public QrBatch batch;
		public QrGifCallback callback;

		public QrGifTask(QrBatch pendingBatch, QrGifCallback qrGifCallback, boolean smallSize, boolean barcode) {
			batch = pendingBatch;
			callback = qrGifCallback;
            this.smallSize = smallSize;
            this.barcode = barcode;
		}

		@Override
		public void onPreExecute() {
            Log.e("Info", "ON PRE EXECUTE");
			// Runs on the UI thread before doInBackground starts.
			callback.onStarted();
		}

		@Override
		public byte[] doInBackground(String... urls) {

            // старт процесса генерации
            Log.e("Info", "BG PROCESS START");
			// The GIF is built in memory: the encoder writes through its out field into this
			// stream, whose bytes are returned at the end.
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			GifEncoder encoder = new GifEncoder();
			encoder.out = bos;
            // запись заголовка GIF89a
            boolean started = false;
            try {
                encoder.writeString("GIF89a");
                started = true;
            } catch (IOException e) {
            }
            // started records whether the header was written. The trailer below is written only
            // when it is true, but the bytes are returned either way.
            encoder.started = started;

            Bitmap bitmap;

            // если размеры холста не малые, то
            if(!smallSize) {
                // если тип кода - штрихкод, то
                if(barcode) {
                    // формирование штрихкода на основе данных из шаблона
                    bitmap = createBarcode(batch.template.content, batch.template.foreground.color, Color.TRANSPARENT, 250, 200);
                }
                // если тип кода - qr-код, то
                else {
                    // генерация qr-кода
                    bitmap = encodeQrSized(batch.template.content, Color.WHITE, Color.TRANSPARENT, 250, 250);
                }

                Log.e("Info", "there1");

                // для каждого изображения-кадра из пакета, то
                for (Bitmap frame : batch.frames) {
                    // Frames keep their own size and the code is centred on each: a 250x250 QR on
                    // a 500x500 frame lands at (125, 125). The code bitmap must be non-null
                    // because overlayLogo reads its size, and createBarcode and encodeQrSized
                    // return null when encoding fails.
                    Log.e("Info", "BHEIGHT:" + frame.getHeight() + "::" + "BWIDTH:" + frame.getWidth());
                    // добавление кадра на холст и наложение qr-кода
                    encoder.addFrame(overlayLogo(frame, bitmap));
                }
                Log.e("Info", "there2");
            }
            // если размеры холста малые, то
            else {
                // если тип кода - штрихкод, то
                if(barcode) {
                    // формирование штрихкода на основе данных из шаблона
                    bitmap = createBarcode(batch.template.content, batch.template.foreground.color, Color.TRANSPARENT, 100, 100);
                }
                // если тип кода - qr-код, то
                else {
                    // генерация малого qr-кода (создаётся один раз и кэшируется)
                    Log.e("QRGenerator", "sampleQR");
                    // Encodes again when nothing is cached or the content differs; otherwise the
                    // cached 100x100 QR is reused.
                    if (cachedQrBitmap == null || !batch.template.content.equals(cachedQrContent)) {
                        String text = batch.template.content;
                        Log.e("QRGenerator", "tinyQRBase");
                        Map<EncodeHintType, Object> hintMap = new HashMap<EncodeHintType, Object>();
                        hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
                        hintMap.put(EncodeHintType.CHARACTER_SET, "UTF-8");
                        Bitmap tinyQr = null;
                        try {
                            MultiFormatWriter writer = new MultiFormatWriter();
                            // Uses the same settings as encodeQrSized at 100x100, white on
                            // transparent.
                            BitMatrix bitMatrix = writer.encode(new String(text.getBytes("UTF-8"), "UTF-8"), BarcodeFormat.QR_CODE, 100, 100, hintMap);
                            tinyQr = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
                            for (int x = 0; x < 100; x++) {
                                for (int y = 0; y < 100; y++) {
                                    tinyQr.setPixel(x, y, bitMatrix.get(x, y) ? Color.WHITE : Color.TRANSPARENT);
                                }
                            }
                        } catch (WriterException | UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // Stored even when encoding failed, leaving null so that the next task
                        // tries again.
                        cachedQrBitmap = tinyQr;
                        cachedQrContent = text;
                    }
                    bitmap = cachedQrBitmap;
                }

                // Each frame is scaled to 120x120 without filtering before the code goes on: a
                // 100x100 QR sits at (10, 10), a 100x50 barcode at (10, 35). Reassigning the loop
                // variable leaves batch.frames unchanged.
                Log.e("Info", "there1_1");

                // для каждого кадра из пакета
                for (Bitmap frame : batch.frames) {
                    // изменение размера изображения
                    frame = Bitmap.createScaledBitmap(frame, 120, 120, false);
                    // добавление изображения-кадра для создания gif-изображения с qr-кодом
                    encoder.addFrame(overlayLogo(frame, bitmap));
                }
                Log.e("Info", "there2_2");
            }
            // закрытие процесса создания гифки: запись завершающего байта и освобождение ресурсов
            if (encoder.started) {
                // Cleared first, so this block runs only once for this encoder.
                encoder.started = false;
                try {
                    // 59 is the GIF trailer byte ';' that ends the file.
                    encoder.out.write(59);
                    encoder.out.flush();
                } catch (IOException e) {
                }
                // Drops the encoder's references to the stream and its image buffers, and sets
                // firstFrame back to true.
                encoder.out = null;
                encoder.image = null;
                encoder.pixels = null;
                encoder.indexedPixels = null;
                encoder.colorTable = null;
                encoder.firstFrame = true;
            }
            Log.e("Info", "BG PROCESS END");
			// Returns whatever was written, which lacks the header and trailer when writing the
			// header failed.
			return bos.toByteArray();
		}

		@Override
		public void onProgressUpdate(Void... percent) {
		}

		@Override
		public void onPostExecute(byte[] result) {
			// Runs on the UI thread with the bytes from doInBackground.
			super.onPostExecute(result);
            Log.e("Info", "ON POST EXECUTE");
			callback.onFinished(result);
		}

	}

}

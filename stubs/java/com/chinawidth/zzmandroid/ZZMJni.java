/*
 * Stand-in for the vendor's native barcode decoder (chinawidth ZZMJni, a JNI library), not the
 * vendor's code. It decodes for real with ZXing core: QR codes and 1D barcodes. ZXing has no
 * reader for the vendor's own zzm code, so that type ('2') is never produced.
 */
package com.chinawidth.zzmandroid;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

public class ZZMJni {

    private static final EnumSet<BarcodeFormat> BAR_CODES = EnumSet.of(
            BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_8, BarcodeFormat.EAN_13,
            BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF,
            BarcodeFormat.CODABAR, BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED);

    private final MultiFormatReader reader = new MultiFormatReader();

    public ZZMJni() {
        EnumSet<BarcodeFormat> formats = EnumSet.copyOf(BAR_CODES);
        formats.add(BarcodeFormat.QR_CODE);
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    /**
     * Decodes one frame. data holds width*height luminance bytes first (an NV21 frame or one grey
     * byte per pixel); what follows is not read.
     *
     * @return "3" + text for a QR code, "1" + text for a 1D barcode, null when nothing is found
     */
    public synchronized String decode(byte[] data, int width, int height) {
        if (data == null || width <= 0 || height <= 0 || data.length < width * height) {
            return null;
        }
        Result result = decodeLuminance(data, width, height);
        if (result == null) {
            // A portrait scan hands over landscape camera frames, so the bars of a 1D code held
            // across the screen run the other way; try the plane turned a quarter.
            result = decodeLuminance(rotate(data, width, height), height, width);
        }
        if (result == null) {
            return null;
        }
        if (result.getBarcodeFormat() == BarcodeFormat.QR_CODE) {
            return "3" + result.getText();
        }
        return "1" + result.getText();
    }

    private Result decodeLuminance(byte[] luminance, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, width, height,
                0, 0, width, height, false);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            return reader.decodeWithState(bitmap);
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    /**
     * The luminance plane turned 90 degrees clockwise: height x width.
     */
    private static byte[] rotate(byte[] data, int width, int height) {
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + (height - 1 - y)] = data[y * width + x];
            }
        }
        return rotated;
    }
}

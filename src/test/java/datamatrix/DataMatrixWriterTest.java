/*
 * Tests the package's DataMatrixWriter against zxing. Each symbol is turned back into text by
 * decode, which paints the matrix as pixels for zxing's DataMatrixReader. One test also compares
 * the output bit for bit with zxing's own writer.
 */
package datamatrix;

import static org.junit.Assert.*;

import com.google.zxing.*;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.datamatrix.DataMatrixReader;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import java.util.Map;
import org.junit.Test;

public class DataMatrixWriterTest {
    /**
     * Set bits become opaque black pixels and clear bits opaque white, stored row by row at index
     * y*w+x. The PURE_BARCODE hint tells the reader that the image holds only an unrotated symbol,
     * so it reads the modules straight from the image.
     */
    private static String decode(BitMatrix m) throws Exception {
        int w = m.getWidth(), h = m.getHeight();
        int[] px = new int[w * h];
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) px[y * w + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
        BinaryBitmap b = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)));
        return new DataMatrixReader().decode(b, Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
    }

    @Test // text becomes a symbol scaled into the requested size that zxing reads back and would draw alike
    public void encodesScaledSymbolThatDecodes() throws Exception {
        BitMatrix m = new DataMatrixWriter().encode("Hello, Data Matrix 123", BarcodeFormat.DATA_MATRIX, 300, 200);
        assertEquals(300, m.getWidth());
        assertEquals(200, m.getHeight());
        assertEquals("Hello, Data Matrix 123", decode(m));
        // BitMatrix equality compares width, height and every bit, so this holds only when both
        // writers choose the same symbol size, module scale and placement within 300 by 200.
        assertEquals(new com.google.zxing.datamatrix.DataMatrixWriter().encode("Hello, Data Matrix 123", BarcodeFormat.DATA_MATRIX, 300, 200), m);
    }

    @Test // the rectangle hint gives a wider-than-tall symbol (at module size for size 0) that decodes
    public void rectangleHintGivesRectangularSymbol() throws Exception {
        BitMatrix m = new DataMatrixWriter().encode("RECT 42", BarcodeFormat.DATA_MATRIX, 0, 0,
                Map.of(EncodeHintType.DATA_MATRIX_SHAPE, SymbolShapeHint.FORCE_RECTANGLE));
        assertTrue(m.getWidth() > m.getHeight());
        assertEquals("RECT 42", decode(m));
    }

    @Test // empty text, another format and a negative size are refused
    public void refusesBadArguments() {
        DataMatrixWriter w = new DataMatrixWriter();
        assertThrows(IllegalArgumentException.class, () -> w.encode("", BarcodeFormat.DATA_MATRIX, 10, 10));
        assertThrows(IllegalArgumentException.class, () -> w.encode("a", BarcodeFormat.QR_CODE, 10, 10));
        assertThrows(IllegalArgumentException.class, () -> w.encode("a", BarcodeFormat.DATA_MATRIX, -1, 10));
    }
}

/*
 * Encodes a string as an ECC200 Data Matrix. encode checks the arguments and reads the shape and
 * size hints, then HighLevelEncoder produces codewords, SymbolInfo.lookup picks a symbol size,
 * ErrorCorrection appends check codewords and DefaultPlacement lays out the bits. buildMatrix then
 * wraps each data region in its dark edges and dotted edges, and scaleMatrix enlarges the result
 * to the requested size.
 */
package datamatrix;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.encoder.ByteMatrix;

import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Dimension;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

public final class DataMatrixWriter implements Writer {
    private static BitMatrix scaleMatrix(ByteMatrix byteMatrix, int targetWidth, int targetHeight) {
        int symbolWidth = byteMatrix.getWidth();
        int symbolHeight = byteMatrix.getHeight();
        int maxWidth = Math.max(targetWidth, symbolWidth);
        int maxHeight = Math.max(targetHeight, symbolHeight);
        // The whole-number scale is the largest that fits both sides; for a 12x12 symbol and a
        // 100x50 target, scale = min(8, 4) = 4, left padding = (100 - 48) / 2 = 26 and top padding
        // = (50 - 48) / 2 = 1.
        int scale = Math.min(maxWidth / symbolWidth, maxHeight / symbolHeight);
        int leftPadding = (maxWidth - (symbolWidth * scale)) / 2;
        int topPadding = (maxHeight - (symbolHeight * scale)) / 2;
        // If the target is smaller than the symbol on either side, including 0, the output is the
        // bare symbol at scale 1 with no padding.
        BitMatrix matrix = targetHeight < symbolHeight || targetWidth < symbolWidth ? new BitMatrix(symbolWidth, symbolHeight) : new BitMatrix(targetWidth, targetHeight);
        if (targetHeight < symbolHeight || targetWidth < symbolWidth) {
            leftPadding = 0;
            topPadding = 0;
        }
        matrix.clear();
        int outputY = topPadding;
        for (int y = 0; y < symbolHeight; y++) {
            int outputX = leftPadding;
            for (int x = 0; x < symbolWidth; x++) {
                if (byteMatrix.get(x, y) == 1) {
                    // Each dark module becomes a scale x scale block at its padded position.
                    matrix.setRegion(outputX, outputY, scale, scale);
                }
                outputX += scale;
            }
            outputY += scale;
        }
        return matrix;
    }

    // Lays the data regions out with their alignment patterns before scaling.
    private static BitMatrix buildMatrix(DefaultPlacement placement, SymbolInfo symbolInfo, int width, int height) {
        int matrixWidth = symbolInfo.getSymbolDataWidth();
        int matrixHeight = symbolInfo.getSymbolDataHeight();
        ByteMatrix matrix = new ByteMatrix(symbolInfo.getSymbolWidth(), symbolInfo.getSymbolHeight());
        int matrixY = 0;
        for (int y = 0; y < matrixHeight; y++) {
            // Before each band of regions, a row of alternating dark and light modules spans the
            // full symbol width to form the dotted top edge.
            if (y % symbolInfo.matrixHeight == 0) {
                int matrixX = 0;
                for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
                    matrix.set(matrixX, matrixY, x % 2 == 0);
                    matrixX++;
                }
                matrixY++;
            }
            int matrixX = 0;
            for (int x = 0; x < matrixWidth; x++) {
                // Each region's data columns are preceded by a solid dark module, so each region
                // of w data columns takes w + 2 symbol columns.
                if (x % symbolInfo.matrixWidth == 0) {
                    matrix.set(matrixX, matrixY, true);
                    matrixX++;
                }
                matrix.set(matrixX, matrixY, placement.getBit(x, y));
                matrixX++;
                int regionWidth = symbolInfo.matrixWidth;
                // After a region's last data column, a module alternating with row parity forms
                // the dotted right edge.
                if (x % regionWidth == regionWidth - 1) {
                    matrix.set(matrixX, matrixY, y % 2 == 0);
                    matrixX++;
                }
            }
            matrixY++;
            int regionHeight = symbolInfo.matrixHeight;
            // After a region's last data row, a full dark row forms the solid bottom edge.
            if (y % regionHeight == regionHeight - 1) {
                int bottomX = 0;
                for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
                    matrix.set(bottomX, matrixY, true);
                    bottomX++;
                }
                matrixY++;
            }
        }
        return scaleMatrix(matrix, width, height);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map map) {
        BitMatrix result;
        // Empty contents, other formats and negative sizes are rejected; zero sizes are allowed
        // and give the symbol at its natural size.
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }
        if (format != BarcodeFormat.DATA_MATRIX) {
            throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
        }
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Requested dimensions can't be negative: " + width + "x" + height);
        }
        SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
        Dimension minSize = null;
        Dimension maxSize = null;
        if (map != null) {
            // Hint values are cast without checks, so a wrongly typed hint raises
            // ClassCastException; the shape stays FORCE_NONE when it is not given.
            SymbolShapeHint requestedShape = (SymbolShapeHint) map.get(EncodeHintType.DATA_MATRIX_SHAPE);
            if (requestedShape != null) {
                shape = requestedShape;
            }
            minSize = (Dimension) map.get(EncodeHintType.MIN_SIZE);
            maxSize = (Dimension) map.get(EncodeHintType.MAX_SIZE);
        }
        String encoded = HighLevelEncoder.encodeHighLevel(contents, shape, minSize, maxSize);
        // The last argument makes lookup throw instead of returning null when no symbol size can
        // hold the encoded data.
        SymbolInfo symbolInfo = SymbolInfo.lookup(encoded.length(), shape, minSize, maxSize, true);
        String codewords = ErrorCorrection.encodeECC200(encoded, symbolInfo);
        DefaultPlacement placement = new DefaultPlacement(codewords, symbolInfo.getSymbolDataWidth(), symbolInfo.getSymbolDataHeight());
        // place must run before buildMatrix reads bits through getBit.
        placement.place();
        result = buildMatrix(placement, symbolInfo, width, height);
        return result;
    }
}

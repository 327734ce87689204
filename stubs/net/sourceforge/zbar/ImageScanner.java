// Stand-in for ZBar's ImageScanner (not served: native): decodes the cropped luminance frame with ZXing.
package net.sourceforge.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageScanner {
    private final MultiFormatReader reader = new MultiFormatReader();
    private List<Symbol> results = Collections.emptyList();

    /** Returns the number of codes found (0 or 1). */
    public int scanImage(Image image) {
        results = Collections.emptyList();
        if (image.data == null) return 0;
        // the crop is clipped to the frame, as a crop reaching outside it has nothing to scan there
        int left = Math.max(0, image.cropX);
        int top = Math.max(0, image.cropY);
        int width = Math.min(image.width, image.cropX + image.cropWidth) - left;
        int height = Math.min(image.height, image.cropY + image.cropHeight) - top;
        if (width <= 0 || height <= 0 || image.data.length < image.width * image.height) return 0;
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.data, image.width, image.height,
                left, top, width, height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            List<Symbol> found = new ArrayList<>();
            found.add(new Symbol(result.getText()));
            results = found;
        } catch (ReaderException e) {
            return 0;
        } finally {
            reader.reset();
        }
        return results.size();
    }

    public SymbolSet getResults() {
        return new SymbolSet(results);
    }
}

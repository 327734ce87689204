/*
 * Runs on the decode thread's looper and turns camera preview frames into barcode text using ZBar.
 * Decode messages carry the frame bytes in obj and its width and height in arg1 and arg2. The scan
 * is limited to a centred square crop, and the outcome is posted back to the given handler as
 * Decode_Succeeded with the text, or as Decode_Failed. A Quit message stops this thread's looper.
 */
package com.quatato.tansscanmachine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

final class DecodeHandler extends Handler {
    private final Handler handler;
    private int scanHeightPx;
    private ImageScanner mImageScanner = new ImageScanner();

    DecodeHandler(Handler handler, int scanHeightPx) {
        this.handler = handler;
        this.scanHeightPx = scanHeightPx;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == ScanActivityHandler.Decode) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == ScanActivityHandler.Quit) {
            Looper.myLooper().quit();
        }
    }

    private void decode(byte[] data, int width, int height) {
        Image mImage = new Image(width, height, "Y800");
        mImage.setData(data);
        // The crop origin centres a scanHeightPx square. For example, a 640x480 frame with a 200
        // px square gives an origin of (220, 140).
        mImage.setCrop((width - scanHeightPx) / 2, (height - scanHeightPx) / 2, scanHeightPx, scanHeightPx);
        int result = mImageScanner.scanImage(mImage);
        String retVal = null;
        if (result != 0) {
            SymbolSet syms = mImageScanner.getResults();
            // If several symbols are found, the data of the last one is kept.
            for (Symbol sym : syms) {
                retVal = sym.getData();
            }
        }
        // Empty symbol data counts as a failure, the same as no symbol at all.
        if (!TextUtils.isEmpty(retVal)) {
            Message.obtain(handler, ScanActivityHandler.Decode_Succeeded, retVal).sendToTarget();
        } else {
            Message.obtain(handler, ScanActivityHandler.Decode_Failed).sendToTarget();
        }
    }
}

/*
 * Drives the scan loop on the thread that creates it, with DecodeHandler working on a separate
 * DecodeThread. Each preview frame goes to the decoder. A failed decode asks for another frame,
 * while a success stops the loop and gives the text to ScanCallback. Auto-focus is requested again
 * only while the state is PREVIEW.
 */
package com.quatato.tansscanmachine;

import android.os.Handler;
import android.os.Message;

/**
 * This class handles all the messaging which comprises the state machine for capture.
 * 状态机
 */
public final class ScanActivityHandler extends Handler {

    // 自动聚焦 成功
    public static final int Auto_Focus = 100;
    // 重新预览
    public static final int Restart_Preview = 200;
    // 解码 成功
    public static final int Decode_Succeeded = 300;
    // 解码 失败
    public static final int Decode_Failed = 400;
    // 解码
    public static final int Decode = 500;
    // 退出
    public static final int Quit = 600;

    private final DecodeThread decodeThread;
    private State state;

    private ScanCallback result;

    private enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    public ScanActivityHandler(ScanCallback result, int scanHeight) {
        this.result = result;
        decodeThread = new DecodeThread(this, scanHeight);
        decodeThread.start();
        // Starting in SUCCESS lets the restartPreviewAndDecode call below pass its guard, so it
        // issues the first frame and focus requests.
        state = State.SUCCESS; // 成功
        // 开启摄像头预览
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {

        // 自动聚焦 成功
        if (message.what == Auto_Focus) {
            // 预览状态下
            if (state == State.PREVIEW) {
                // 再次请求自动聚焦
                CameraManager.get().requestAutoFocus(this, Auto_Focus);
            }
            // 重新预览
        } else if (message.what == Restart_Preview) {
            restartPreviewAndDecode();
            // 解码成功
        } else if (message.what == Decode_Succeeded) {
            state = State.SUCCESS;
            // 处理结果
            result.onResult((String) message.obj);
            // 解码失败
        } else if (message.what == Decode_Failed) {
            state = State.PREVIEW;
            // A failed frame leads straight to a request for the next one, so decoding repeats
            // until a decode succeeds.
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), Decode);
        }
    }

    /**
     * 重新扫描：没扫描成功再扫一次
     */
    public void scanAgain() {
        // Unlike restartPreviewAndDecode, this leaves the state unchanged, so after a success it
        // does not restart the auto-focus loop by itself.
        CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), Decode);
    }

    public void quitSynchronously() {
        // 结束
        state = State.DONE;
        CameraManager.get().stopPreview();
        Message quit = Message.obtain(decodeThread.getHandler(), Quit);
        quit.sendToTarget();
        // Waits for the decode looper to stop, then drops any results it already posted, so none
        // reach the callback after shutdown.
        try {
            decodeThread.join();
        } catch (InterruptedException e) {
            // continue
        }

        removeMessages(Decode_Succeeded);
        removeMessages(Decode_Failed);
    }

    /**
     * 开始预览和解码
     */
    private void restartPreviewAndDecode() {
        // Acts only from SUCCESS, so a Restart_Preview received while scanning does not start a
        // second chain of frame and focus requests.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), Decode);
            CameraManager.get().requestAutoFocus(this, Auto_Focus);
        }
    }

}

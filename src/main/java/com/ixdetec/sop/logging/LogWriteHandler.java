/*
 * Does the file writing for an EventLogger on the looper it is given, handling one message per
 * entry and appending each entry as a single line to the logger's current chunk file. It changes
 * the logger's chunk counters without locking, and messages on one looper run one at a time.
 */
package com.ixdetec.sop.logging;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

class LogWriteHandler extends Handler {
    final EventLogger logger;

    LogWriteHandler(EventLogger logger, Looper looper) {
        super(looper);
        this.logger = logger;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 100) {
            String s = (String) msg.obj;
            // When the current chunk is full, writing moves to the next index. Once more than two
            // chunks are unflushed, flush replays and deletes them here. Example: with
            // flushedChunk -1 and currentChunk raised to 2, 2 - (-1) = 3 > 2, so flush runs and
            // flushedChunk becomes 1.
            if (logger.entriesInChunk == logger.maxEntriesPerChunk) {
                logger.currentChunk++;
                logger.entriesInChunk = 0;
                if (logger.currentChunk - logger.flushedChunk > 2) {
                    logger.flush();
                }
            }

            BufferedWriter writer = null;
            try {
                writer = new BufferedWriter(new FileWriter(logger.chunkFile(logger.currentChunk), true));
                writer.write(s.replaceAll("[\r\n]+", "")); //make sure one line only.
                writer.newLine();
                // The count rises only after a successful write, so a failed write takes no room
                // in the chunk.
                logger.entriesInChunk++;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Cleared for every message code, not only 100.
        msg.obj = null; //release the logged string.
    }
}

package com.ixdetec.sop.logging;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.util.Log;

import com.ixdetec.bqmmsdk.sdk.BQMM;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Logs string entries into chunk files on a background thread and hands them back
 * line by line to {@link #processLine(String)} when flushed.
 */
public abstract class EventLogger {
    /**
     * One thread is shared by every logger, so the messages handled on it run one at a time, in
     * order.
     */
    static final HandlerThread callbackThread = new HandlerThread("bqmm-gif-callback-logging",
            Process.THREAD_PRIORITY_BACKGROUND);
    private static final File logDirectory;

    static {
        // Started here so its looper exists before any instance builds its handler from
        // getLooper().
        callbackThread.start();
        // BQMM must already hold an application context when this class is first used.
        logDirectory = new File(BQMM.getInstance().getApplicationContext().getCacheDir(),
                "log_chunks");
    }

    /**
     * The dir where the chunk files live in.
     */
    File dir;

    boolean paused = false;

    /**
     * The index of the chunk that was last flushed.
     */
    long flushedChunk = -1;

    /**
     * The index of the chunk that is currently written.
     */
    long currentChunk = 0;

    /**
     * The entries that has been logged into the chunk.
     */
    int entriesInChunk = 0;

    /**
     * The entities in a chunk before chopping.
     */
    int maxEntriesPerChunk;

    private final Handler handler = new LogWriteHandler(this, callbackThread.getLooper());

    protected EventLogger(String prefix, int maxEntries) {
        dir = new File(logDirectory, prefix);
        // Posted to the logger thread so the directory exists before any queued log message writes
        // a chunk.
        handler.post(new Runnable() {
            @Override
            public void run() {
                dir.mkdirs();
            }
        });

        maxEntriesPerChunk = maxEntries;
    }

    File chunkFile(long chunk) {
        return chunkFileIn(dir, chunk);
    }

    private static File chunkFileIn(File dir, long chunk) {
        return new File(dir, chunk + ".bqev");
    }

    /**
     * Schedule the logging of a string entry.
     *
     * @param s the entry data.
     */
    public void log(String s) {
        handler.sendMessage(handler.obtainMessage(100, s));
    }

    /**
     * Replays the pending log chunks to {@link #processLine(String)} and deletes them.
     */
    protected void flush() {
        replayChunks(dir, flushedChunk, currentChunk, this);
        // Chunk currentChunk was replayed as well, but it keeps receiving entries in a new file,
        // so the next flush starts at it again; e.g. flushing at chunk 3 sets this to 2.
        flushedChunk = currentChunk - 1;
    }

    private static void replayChunks(File dir, long from, long to, EventLogger logger) {
        ArrayList<File> chunks = new ArrayList<>();
        // With no rollover yet, every file already in dir is replayed, including chunks left from
        // earlier runs.
        if (to == 0) {
            File[] files = dir.listFiles();
            if (files != null)
                chunks.addAll(Arrays.asList(files));
        } else {
            for (long i = from + 1; i <= to; i++) {
                File chunk = chunkFileIn(dir, i);
                // Chunk indexes with no file are skipped.
                if (chunk.exists())
                    chunks.add(chunk);
            }
        }

        for (File chunk : chunks) {
            BufferedReader reader = null;
            try {
                try {
                    reader = new BufferedReader(new FileReader(chunk));
                    String line = reader.readLine();
                    while (line != null) {
                        try {
                            logger.processLine(line);
                        } catch (Exception e) {
                            // a line that cannot be processed is skipped
                        }

                        line = reader.readLine();
                    }
                } finally {
                    if (reader != null)
                        reader.close();
                }
                // The file is deleted only after all its lines were read; if reading throws, it is
                // kept.
                if (!chunk.delete()) {
                    Log.e("event", "Unable to delete event log chunk.");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Receives one stored entry, with line breaks removed; an exception thrown here skips only
     * that line.
     */
    protected abstract void processLine(String line);
}

package com.ixtavio.cmn.task;

import android.os.SystemClock;

/**
 * Runs a job on the calling thread, at most one run at a time. A run ends when its callback is called;
 * after a success the job does not run again for successInterval ms, after a failure for failureInterval ms.
 */
public final class TaskRunner {

    public interface Job {
        void execute(Callback callback);
    }

    public interface Callback {
        void onSuccess();

        void onFailure();
    }

    private final Job job;
    private final long successInterval;
    private final long failureInterval;

    private Callback current;
    private boolean ended;
    private boolean succeeded;
    private long endTime;

    public TaskRunner(Job job) {
        this(job, 0, 0);
    }

    public TaskRunner(Job job, int successInterval, int failureInterval) {
        this.job = job;
        this.successInterval = successInterval;
        this.failureInterval = failureInterval;
    }

    public void start() {
        Callback callback;
        synchronized (this) {
            // A run awaiting its callback blocks new starts.
            if (current != null) {
                return;
            }
            // Back-off: with successInterval 5000, a start 3000 ms after a success is dropped;
            // before the first end nothing waits.
            if (ended && SystemClock.elapsedRealtime() - endTime < (succeeded ? successInterval : failureInterval)) {
                return;
            }
            callback = new Callback() {
                @Override
                public void onSuccess() {
                    end(this, true);
                }

                @Override
                public void onFailure() {
                    end(this, false);
                }
            };
            current = callback;
        }
        // Called outside the lock, so a callback from another thread is not blocked while the job
        // runs.
        job.execute(callback);
    }

    private synchronized void end(Callback callback, boolean success) {
        // Stale or repeated callbacks are ignored; only the current run's first end counts.
        if (current == callback) {
            current = null;
            ended = true;
            succeeded = success;
            endTime = SystemClock.elapsedRealtime();
        }
    }
}

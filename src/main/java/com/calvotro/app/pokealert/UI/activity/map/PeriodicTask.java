/*
 * Calls onPerformTask again and again with a fixed pause between calls. Each run sleeps for the
 * period on an AsyncTask background thread, then calls onPerformTask in onPostExecute and starts
 * the next run. isRunning is guarded by the instance lock and keeps start from launching a second
 * chain while one is pending.
 */
package com.calvotro.app.pokealert.UI.activity.map;

import android.os.AsyncTask;

public class PeriodicTask {
    private AsyncTask<Void, Void, Void> asyncTask;
    private boolean isRunning;
    private long periodInMilliseconds;
    private IPeriodicTaskListener periodicTaskListener;

    public PeriodicTask(long periodInMilliseconds, IPeriodicTaskListener periodicTaskListener) {
        this.periodInMilliseconds = periodInMilliseconds;
        this.periodicTaskListener = periodicTaskListener;
    }

    /**
     * Does nothing while a run is pending. The time between callbacks is the sleep plus however
     * long the previous callback took.
     */
    public void start() {
        synchronized (this) {
            if (!isRunning) {
                isRunning = true;
                asyncTask = new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            Thread.sleep(periodInMilliseconds);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            // An interrupt, such as the one from cancel(true) in stop, reaches the
                            // listener here. A cancelled AsyncTask does not get onPostExecute, so
                            // onPerformTask is not called for that run.
                            periodicTaskListener.onTaskInterrupted();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        synchronized (PeriodicTask.this) {
                            // Cleared before the callback so that the start() call below is not
                            // blocked by the isRunning check.
                            isRunning = false;
                        }
                        periodicTaskListener.onPerformTask();
                        // A stop() from onPerformTask clears asyncTask, and then no next run follows.
                        if (asyncTask == this) {
                            start();
                        }
                    }
                }.execute();
            }
        }
    }

    /**
     * cancel(true) interrupts the sleeping thread. Setting asyncTask to null also stops the
     * restart check in onPostExecute. Calling stop before start, or calling it twice, does
     * nothing.
     */
    public void stop() {
        if (asyncTask != null) {
            asyncTask.cancel(true);
            asyncTask = null;
            synchronized (this) {
                isRunning = false;
            }
        }
    }

    public interface IPeriodicTaskListener {
        void onPerformTask();

        void onTaskInterrupted();
    }

}

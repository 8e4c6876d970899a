package app.calendar2;

import android.os.AsyncTask;

/**
 * Performs a task in the background
 */
public class BackgroundTask extends AsyncTask<Void, Void, String> {

    /**
     * Internal reference to callback object
     */
    private TaskCallback callback;

    /**
     * Instantiates a background task
     *
     * @param callback receiver of the task's lifecycle callbacks, may be null
     */
    public BackgroundTask(TaskCallback callback) {
        // The callback may be null; every hook below checks for null before calling it.
        this.callback = callback;
    }

    /**
     * Used to report progress of background task
     *
     * @param values the values passed by doWork as update information
     */
    protected void reportProgress(Void... values) {
        //do nothing
    }

    /**
     * Runs on the background thread and
     * lets the callback do its work
     *
     * @return always null
     */
    protected String doWork(Void... params) {
        // This runs on the worker thread, so onBackgroundWork must not touch views.
        if (callback != null) {
            this.callback.onBackgroundWork();
        }
        // The result is always null, so onLoadFinished always receives null.
        return null;
    }

    /**
     * Delivers result to callback,
     * executed on the UI thread
     *
     * @param obj result object
     */
    protected void deliverResult(String obj) {
        // AsyncTask calls this on the UI thread through onPostExecute.
        if (callback != null) {
            this.callback.onLoadFinished(obj);
        }
    }


    @Override
    protected String doInBackground(Void... params) {
        return this.doWork(params);
    }


    @Override
    protected void onPostExecute(String resultObject) {
        this.deliverResult(resultObject);
    }


    @Override
    protected void onPreExecute() {
        // onPreExecute runs on the UI thread before doInBackground starts, so onLoadStarted always
        // comes before onBackgroundWork.
        if (callback != null) {
            this.callback.onLoadStarted();
        }
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        this.reportProgress(values);
    }



    /**
     * Interface for callback functions of the task
     */
    public interface TaskCallback {

        //Called from UI
        void onLoadStarted();

        public void onLoadFinished(String resultObject);

        //Called from background
        public void onBackgroundWork();


    }
}

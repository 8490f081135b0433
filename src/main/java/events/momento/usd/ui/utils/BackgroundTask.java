/*
 * Wraps three optional Runnables in an AsyncTask: pre runs on the UI thread first, background on a
 * worker thread, and post on the UI thread afterwards. Any that is null is skipped.
 */
package events.momento.usd.ui.utils;

import android.os.AsyncTask;

public class BackgroundTask extends AsyncTask<Void, Void, Void> {
	
	Runnable pre, background, post;
	
	public BackgroundTask(Runnable pre, Runnable background, Runnable post) {
		this.pre = pre;
		this.background = background;
		this.post = post;
	}

	@Override
	protected void onPreExecute() {
		if(this.pre != null)
			this.pre.run();
	}
	
	@Override
	protected void onPostExecute(Void result) {
		if(this.post != null)
			this.post.run();
	}
	@Override
	protected Void doInBackground(Void... params) {
		if(this.background != null)
			this.background.run();
		return null;
	}

}

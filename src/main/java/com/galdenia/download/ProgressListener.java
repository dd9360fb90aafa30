/*
 * Callback that receives upload progress as an integer percentage.
 */
package com.galdenia.download;

public interface ProgressListener {
    public void onProgress(int progress);
}

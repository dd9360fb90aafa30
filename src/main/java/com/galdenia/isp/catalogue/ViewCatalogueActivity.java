/*
 * Shows a server document inside a WebView through the Google Docs embedded viewer, taking the
 * file path from the ENDPOINT extra. A modal progress dialog appears when a page starts loading.
 * It is hidden only after the last page of a redirect chain finishes, tracked by the finished and
 * redirected flags in WebPageClient.
 */
package com.galdenia.isp.catalogue;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galdenia.base.BaseActivity;
import com.galdenia.isp.R;

public class ViewCatalogueActivity extends BaseActivity {

    private WebView webView;
    ProgressDialog progressDialog;

    String endpoint = "";


    private void loadDocument(String endpoint) {
        // The document address is appended to the viewer address without encoding, built from the
        // server_url string resource plus "file/" and the endpoint.
        String url = "https://docs.google.com/gview?embedded=true&url=" + getString(R.string.server_url) + "file/" + endpoint;
        webView.getProgress();
        webView.loadUrl(url);
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebPageClient());

    }

    private void initViews() {
        webView = findViewById(R.id.web);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Please Wait");
        progressDialog.setMessage("Loading Document");

        Intent intent = getIntent();
        // With no ENDPOINT extra nothing is loaded and the WebView stays blank.
        if (intent != null && intent.getStringExtra("ENDPOINT") != null) {
            endpoint = intent.getStringExtra("ENDPOINT");
            loadDocument(endpoint);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_catalogue);
        initViews();
    }

    // Tracks redirects so the progress dialog is hidden only after the final page has loaded
    class WebPageClient extends WebViewClient {

        /**
         * finished is false while a load is in progress; redirected marks that a new URL was
         * requested before the current one finished. Trace: start sets finished=false, a redirect
         * sets redirected=true, the first onPageFinished only clears redirected, and the target's
         * onPageFinished then sets finished and hides the dialog.
         */
        boolean finished = true, redirected = false;

        @Override
        public void onPageFinished(WebView view, String url) {
            if(!redirected)
                finished = true;

            if(finished && !redirected) {
                if (progressDialog.isShowing())
                    progressDialog.hide();
            }
            else {
                redirected = false;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            finished = false;
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if(!finished)
                redirected = true;

            // Every navigation, redirect or click, is loaded inside this WebView, since returning
            // true cancels the default handling.
            finished = false;
            view.loadUrl(url);
            return true;
        }
    }

}

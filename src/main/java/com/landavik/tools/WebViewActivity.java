/*
 * Shows one web page in a WebView, with an optional title and an up button. getLaunchIntent packs
 * the URL and title into extras. onCreate reads them and either loads the URL with JavaScript
 * enabled, or shows an empty-state view when no URL was given. Navigation inside the page goes
 * through webViewClient: links containing the start URL stay in the WebView, while mail, phone and
 * http or https links are handed to other apps.
 */
package com.landavik.tools;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.R;
import com.landavik.application.BaseSupportActivity;
import com.landavik.di.components.ActivityInjector;
import com.landavik.util.CrashUtil;

public class WebViewActivity extends BaseSupportActivity {
    public static final String TAG = WebViewActivity.class.getSimpleName();
    /**
     * Extra names carry the class name as a prefix, which keeps them apart from other extras in
     * the same intent.
     */
    public static final String EXTRA_TITLE = TAG + "EXTRA_TITLE";
    public static final String EXTRA_URL = TAG + "EXTRA_URL";

    /**
     * Matched as a substring of the whole URL, so https links match too.
     */
    private static final String SCHEME_HTTP = "http";
    public static final String SCHEME_MAIL = "mailto";
    public static final String SCHEME_TEL = "tel";

    @BindView(R.id.webview_generic)
    WebView webView;
    @BindView(R.id.emptyStateView)
    View couldNotLoadEmptyStateView;

    private String initialUrl;

    public static Intent getLaunchIntent(Context context, String url, String title) {
        final Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    /**
     * The activity has no dependencies to inject.
     */
    @Override protected void onInject(ActivityInjector activityInjector) {
        // no-op
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);

        final String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (title != null) {
            setTitle(title);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.initialUrl = getIntent().getStringExtra(EXTRA_URL);
        // With no URL nothing can load, so the empty-state view replaces the WebView.
        if (initialUrl == null) {
            CrashUtil.reportBadStateOrCrash("the url is null");
            couldNotLoadEmptyStateView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else {
            // The client is set only when initialUrl is non-null, so its contains check never
            // receives null.
            webView.setWebViewClient(webViewClient);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(initialUrl);
            webView.setVisibility(View.VISIBLE);
            couldNotLoadEmptyStateView.setVisibility(View.GONE);
        }
    }

    /**
     * Field initializers run at construction, before onCreate, so the client already exists when
     * onCreate attaches it.
     */
    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            final String scheme = request.getUrl().getScheme();
            // Returning false keeps the navigation inside the WebView; any URL whose text contains
            // the start URL, such as a deeper page under it, stays here.
            if (request.getUrl().toString().contains(initialUrl)) {
                return false;
            }
            // Returning true stops the WebView from loading the link itself; an ACTION_VIEW intent
            // offers it to another app instead.
            if (SCHEME_MAIL.equals(scheme) || SCHEME_TEL.equals(scheme) || request.getUrl().toString().contains(SCHEME_HTTP)) {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(request.getUrl());
                // If no app handles the intent, the link is ignored.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no app available for this link
                }
                return true;
            }
            // Other schemes get the default WebView handling.
            return super.shouldOverrideUrlLoading(view, request);
        }
    };
}

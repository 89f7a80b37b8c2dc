package com.calvabex.droneapp;

import android.os.Bundle;

import com.calvabex.droneapp.base.DroneMobileActivity;
import com.calvabex.droneapp.databinding.ActivityPromoWebviewBinding;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows a promo link in a WebView. The page gets the user's bearer token, device key and email
 * (extras of DroneMobileFragment.openPromoLink) as request headers.
 */
public class PromoWebViewActivity extends DroneMobileActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPromoWebviewBinding binding = ActivityPromoWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.webView.getSettings().setJavaScriptEnabled(true);
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", getIntent().getStringExtra("BEARER_TOKEN"));
        headers.put("DEVICE_KEY", String.valueOf(getIntent().getStringExtra("DEVICE_KEY")));
        headers.put("EMAIL", String.valueOf(getIntent().getStringExtra("EMAIL")));
        binding.webView.loadUrl(getIntent().getStringExtra("URL"), headers);
    }
}

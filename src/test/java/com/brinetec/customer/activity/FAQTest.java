/*
 * Opens the FAQ from the home menu and plays the WebView's callbacks by hand, because Robolectric
 * loads no real page. Finishing the page must make the view visible. A mailto link must start a
 * mail intent with its address and its decoded subject.
 */
package com.brinetec.customer.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brinetec.Phone;
import com.brinetec.customer.order.activity.CustomerMenuTest;
import com.ezerapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** FAQ, from the home's menu: the page shows once loaded, and its mail links go to a mail app. */
@RunWith(RobolectricTestRunner.class)
public class FAQTest {
    @Before
    public void serve() {
        Phone.serve();
    }

    @Test
    public void theFaqShowsAndItsMailLinksOpenAMailApp() {
        CustomerMenuTest.menu("FAQ");
        WebView page = Phone.reach(FAQ.class).findViewById(R.id.faqWebView);
        // The shadow only records the URL the screen asked to load. The client's onPageFinished is
        // then called with that URL, as a browser would call it.
        String url = shadowOf(page).getLastLoadedUrl();
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageFinished(page, url);
        assertEquals(View.VISIBLE, page.getVisibility());
        // The link goes through the screen's own client, just as a tap inside the page would.
        client.shouldOverrideUrlLoading(page, "mailto:support@company.example?subject=Moving%20a%20piano");
        Phone.pass(100);
        // The last started intent wraps the mail intent in EXTRA_INTENT, so the mail intent is
        // taken from that extra.
        Intent mail = Phone.started.get(Phone.started.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"support@company.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The subject arrives decoded, with "%20" turned into spaces.
        assertEquals("Moving a piano", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}

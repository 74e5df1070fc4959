package com.nornetia.fo.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.nornetia.fo.R;
import com.nornetia.stub.api.ApiServer;

import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shop tab: the shop page of the server, and a payment the page asks for, answered back to it unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ShopTabTest {

    @BeforeClass
    public static void server() {
        ApiServer.startForApp();
    }

    @Test
    public void shopPageAndAnAlipayOrderAnsweredUnpaid() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_shop_rb).performClick();
        WebView web = ((PullToRefreshWebView) main.shopFragment.getView().findViewById(R.id.wv_content)).getRefreshableView();
        assertEquals(ApiServer.get().base() + "/web/shop", shadowOf(web).getLastLoadedUrl());

        String order = "{\"orderInfo\":\"partner=1&out_trade_no=o1\",\"signType\":\"sign_type=RSA\",\"sign\":\"s\",\"orderId\":\"o1\"}";
        String params = Base64.encodeToString(order.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "nativeapp://alPayAction?params=" + params);

        String expected = "javascript:paystatus('o1',0)";
        long end = System.currentTimeMillis() + 15000;
        while (!expected.equals(shadowOf(web).getLastLoadedUrl()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(expected, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void reloadAskedByAShopSubPageReloadsThatPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_shop_rb).performClick();
        WebView web = ((PullToRefreshWebView) main.shopFragment.getView().findViewById(R.id.wv_content)).getRefreshableView();
        String item = ApiServer.get().base() + "/web/item";
        web.loadUrl(item);

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "nativeapp://reload");

        assertEquals(item, shadowOf(web).getLastLoadedUrl());
    }
}

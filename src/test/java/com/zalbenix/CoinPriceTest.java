/*
 * Runs the main screen against a local HTTP server that answers the litecoin ticker path with one
 * fixed price. It then checks that the rate carousel shows the symbol and the buy price taken from
 * that reply.
 */
package com.zalbenix;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.earnfree.mine.litecoin.bot.R;
import com.sun.net.httpserver.HttpServer;
import com.zalbenix.activity.MainActivity;

import org.junit.Test;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

import static org.junit.Assert.assertTrue;

public class CoinPriceTest extends AppTestCase {

    @Test
    public void tickerReplyFillsTheCarousel() throws Exception {
        HttpServer ticker = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        ticker.createContext("/v1/ticker/litecoin/", exchange -> {
            byte[] body = "[{\"symbol\": \"LTC\", \"price_usd\": \"71.25\"}]".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        ticker.start();
        // The server was bound to port 0, so the system chose a free port, which is read back
        // here.
        int port = ticker.getAddress().getPort();
        // The code keeps its https URL: inside this JVM, https is served by the local ticker.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                return new URL("http", "127.0.0.1", port, url.getFile()).openConnection();
            }
        });
        try {
            MainActivity activity = startMain();
            // The reply is handled off the main thread, so the test polls until the rate layout
            // becomes visible.
            await(() -> activity.findViewById(R.id.curr_rate_layout).getVisibility() == View.VISIBLE);
            RecyclerView carousel = (RecyclerView) activity.findViewById(R.id.rate_carousel);
            // The carousel gets no real layout here, so measuring and laying it out by hand makes
            // it create item views for texts() to read.
            carousel.measure(0, 0);
            carousel.layout(0, 0, 1000, 300);
            String texts = texts(carousel);

            assertTrue(texts.contains("USD\nLTC\n") && texts.contains(" Buy : 71.25 \n"));
        } finally {
            // stop(0) shuts the server at once, and being in finally it runs even when an
            // assertion fails.
            ticker.stop(0);
        }
    }
}

/*
 * Tests how BaseRequest turns "key=value" strings into either its url or its params map, depending
 * on the method code. Codes 0 and 3 put the params into an encoded query on the url. Codes 1 and 2
 * leave the url alone and fill the map.
 */
package com.velvitor.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BaseRequestTest {

    private static BaseRequest request(String url, int method, String... params) {
        return new BaseRequest(url, method, "token", null, params) { };
    }

    @Test
    public void getAndDeleteCarryParamsInTheEncodedQuery() {
        // "М" becomes its UTF-8 bytes %D0%9C, the space becomes "+", and "&" becomes %26. So "М
        // &x" stays the single value of q.
        assertEquals("https://h/v3/points?q=%D0%9C+%26x",
                request("https://h/v3/points", 0, "q=М &x").url);
        assertEquals("https://h/v3/points/7?id=7", request("https://h/v3/points/7", 3, "id=7").url);
        String two = request("https://h/p", 0, "a=1", "b=2").url;
        // The order of query parameters isn't fixed, so either order passes.
        assertTrue(two, two.equals("https://h/p?a=1&b=2") || two.equals("https://h/p?b=2&a=1"));
    }

    @Test
    public void postAndPutKeepTheUrlAndTheParamsInTheMap() {
        BaseRequest post = request("https://h/p", 1, "a=1");
        assertEquals("https://h/p", post.url);
        assertEquals("1", post.params.get("a"));
        assertEquals("https://h/p", request("https://h/p", 2, "a=1").url);
    }

    @Test
    public void paramsSplitAtTheFirstEqualsAndDropThoseWithout() {
        // Each string splits at its first "=", so "a" gets "b=c" and "k" gets "". "junk" has no
        // "=" and is dropped. For the repeated "a2", the last value wins, which leaves 3 entries.
        BaseRequest r = request("https://h/p", 1, "a=b=c", "k=", "junk", "a2=1", "a2=2");
        assertEquals("b=c", r.params.get("a"));
        assertEquals("", r.params.get("k"));
        assertEquals("2", r.params.get("a2"));
        assertEquals(3, r.params.size());
        // A GET whose only param is dropped gets no "?" at all.
        assertEquals("https://h/p", request("https://h/p", 0, "junk").url);
    }
}

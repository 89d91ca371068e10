/*
 * Drives the DomainConfigManager singleton against a fake API. loadConfig fetches /play/get,
 * stores the raw reply in AppConfig, and resolveUrl then swaps the API and web hosts. A failed
 * fetch is tried once more on a second host, and a cached reply takes effect before any network
 * answer. Because the manager and AppConfig are shared, forgetConfig resets the config, retry
 * index and cache before and after every test. The failing-fetch tests also wait for loadConfig's
 * background threads to end, so that none of them reads state after a reset.
 */
package com.ixvavel.sixninexiu.common.util;

import static org.junit.Assert.assertEquals;

import com.ixvavel.sixninexiu.bean.DoMainConfigBean;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The domain config is fetched, cached, and then rewrites the built-in API/web hosts. */
@RunWith(RobolectricTestRunner.class)
public class DomainConfigManagerTest {

    /**
     * The same instance is shared by every test, which is why forgetConfig runs on both sides of
     * each one.
     */
    private final DomainConfigManager manager = DomainConfigManager.getInstance();

    @Before
    @After
    public void forgetConfig() {
        // An empty bean leaves resolveUrl's input unchanged, as the fallback test expects.
        manager.setConfig(new DoMainConfigBean());
        manager.setRetryIndex(0);
        AppConfig.getInstance().setDomainConfigApi("");
    }

    private static Set<Thread> liveThreads() {
        // This copies the currently live threads into a set, so that threads started later can be
        // told apart from it.
        return new HashSet<>(Thread.getAllStackTraces().keySet());
    }

    /**
     * Whether the unnamed threads started since before (loadConfig's fetch threads) have ended: after the
     * second failure loadConfig starts one more thread, which must read retryIndex before forgetConfig resets it.
     */
    private static boolean fetchThreadsEnded(Set<Thread> before) {
        for (Thread thread : liveThreads()) {
            // Java names threads created without a name "Thread-N", which is how loadConfig's
            // fetch threads are recognised here.
            if (!before.contains(thread) && thread.getName().startsWith("Thread-")) return false;
        }
        return true;
    }

    @Test
    public void fetchedConfigIsCachedAndRewritesApiAndWebHosts() throws Exception {
        // The reply has mainUrl and webUrl but no payUrl, so the pay host below is left as it was.
        String reply = "{\"code\":200,\"data\":{\"mainUrl\":\"https://api-b.example\",\"webUrl\":\"https://www-b.example\"}}";
        HallFakeApi api = HallFakeApi.install().reply("/play/get", reply);

        manager.loadConfig();
        // The await result is not asserted; if it times out, the assertions that follow fail
        // instead.
        HallFakeApi.await(() -> "https://api-b.example".equals(manager.getConfig().getMainUrl()));

        HallFakeApi.Sent sent = api.to("/play/get").get(0);
        assertEquals("api.stream-one.example", sent.host);
        assertEquals("1", sent.params.get("os"));
        assertEquals(reply, AppConfig.getInstance().getDomainConfigApi());
        // Only the scheme and host are replaced, so the path and query "/v2/x?a=1" are kept.
        assertEquals("https://api-b.example/v2/x?a=1", manager.resolveUrl("https://api.live.example/v2/x?a=1"));
        assertEquals("https://www-b.example/h5", manager.resolveUrl("https://www.live.example/h5"));
        assertEquals("https://pay.live.example/p", manager.resolveUrl("https://pay.live.example/p"));
    }

    @Test
    public void aFailedEndpointFallsBackToTheSecondOnceAndKeepsUrls() throws Exception {
        // No reply is set for /play/get, so each fetch fails.
        HallFakeApi api = HallFakeApi.install();
        Set<Thread> before = liveThreads();

        manager.loadConfig();
        HallFakeApi.await(() -> manager.getRetryIndex() >= 2 && fetchThreadsEnded(before));

        List<HallFakeApi.Sent> sent = api.to("/play/get");
        // There is one request per host and no third attempt.
        assertEquals(2, sent.size());
        assertEquals("api.stream-one.example", sent.get(0).host);
        assertEquals("api.stream-two.example", sent.get(1).host);
        assertEquals("https://api.live.example/v2/x", manager.resolveUrl("https://api.live.example/v2/x"));
        // A failed load caches nothing.
        assertEquals("", AppConfig.getInstance().getDomainConfigApi());
    }

    @Test
    public void theCachedConfigAppliesBeforeTheNetworkAnswers() throws Exception {
        AppConfig.getInstance().setDomainConfigApi("{\"code\":200,\"data\":{\"payUrl\":\"https://pay-c.example\"}}");
        HallFakeApi.install();
        Set<Thread> before = liveThreads();

        manager.loadConfig();

        // This is asserted straight after loadConfig with no await, so the cached payUrl must be
        // applied synchronously.
        assertEquals("https://pay-c.example/order", manager.resolveUrl("https://pay.live.example/order"));
        HallFakeApi.await(() -> manager.getRetryIndex() >= 2 && fetchThreadsEnded(before)); // let both failing fetches end
    }
}

/*
 * Tests the business interactors against an in-process HttpServer listening on the host and port
 * that AbstractInteractor takes from system properties. The server's handler records each
 * request's path and URL-decoded body in a blocking queue and replies with the next queued JSON
 * answer, or with {"code":0} once the queue is empty. A test queues its answers before triggering
 * the call, takes the request with nextRequest, and then pumps the main looper with
 * runMainLooperUntil until the result posted back by the interactor is visible. The extension
 * parameters and the phone number are reset in setUp, so no free-group state carries over from an
 * earlier test.
 */
package com.zenrimex.domain.interactors.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvabex.cloud.lemon.MtcProfDb;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zenrimex.business.FreeGroupManager;
import com.zenrimex.domain.excutor.impl.ThreadExecutor;
import com.zenrimex.domain.interactors.OrderFreeProInteractor;
import com.zenrimex.domain.interactors.impl.OrderFreeProInteractorImpl;
import com.zenrimex.domain.threading.MainThreadImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The business interactors against a local HTTP server, reached through the host/port setting
 * AbstractInteractor reads.
 */
@RunWith(RobolectricTestRunner.class)
public class AbstractInteractorTest {
    /**
     * One bound shared by both waits: the wait for a request to reach the server and the wait for
     * a result on the main looper.
     */
    private static final long TIMEOUT_MS = 10000;

    /** One request as the server saw it: path and decoded form body. */
    private static final class Request {
        /**
         * The request path only; any query string is dropped.
         */
        final String path;
        /**
         * The whole form body, URL-decoded, so checks can look for plain pairs such as
         * serverPhone=13800000001.
         */
        final String body;

        Request(String path, String body) {
            this.path = path;
            this.body = body;
        }
    }

    private HttpServer mServer;
    /**
     * Filled on the server's handler thread and drained by the test thread; poll with a timeout
     * lets nextRequest wait for it.
     */
    private final BlockingQueue<Request> mRequests = new LinkedBlockingQueue<>();
    /** Answers in order; a request beyond them gets {"code":0}. */
    private final Queue<String> mAnswers = new LinkedList<>();

    @Before
    public void setUp() throws IOException {
        // The setting is read once per class loading; a run that loaded it earlier keeps its port.
        if (System.getProperty("com.zenrimex.business.port") == null) {
            System.setProperty("com.zenrimex.business.host", "127.0.0.1");
            // Port 0 asks the operating system for a free port. The socket is closed at once so
            // that the HttpServer below can bind that port.
            try (ServerSocket s = new ServerSocket(0)) {
                System.setProperty("com.zenrimex.business.port", String.valueOf(s.getLocalPort()));
            }
        }
        // Binding through AbstractInteractor's constants keeps the server on the same address the
        // interactors use, even when an earlier run already fixed the properties.
        mServer = HttpServer.create(
                new InetSocketAddress(AbstractInteractor.DEFAULT_HOST, AbstractInteractor.DEFAULT_PORT), 0);
        mServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Request request = new Request(exchange.getRequestURI().getPath(),
                        URLDecoder.decode(read(exchange.getRequestBody()), "UTF-8"));
                String answer;
                // answer() adds to this LinkedList from the test thread while the handler polls it
                // on the server thread, so both sides lock it.
                synchronized (mAnswers) {
                    answer = mAnswers.isEmpty() ? "{\"code\":0}" : mAnswers.poll();
                }
                byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                // The length is the byte count of the UTF-8 encoding, not the string length, so
                // non-ASCII answers are still sent whole.
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
                // Queued once answered, so a test may stop the server after taking it.
                mRequests.add(request);
            }
        });
        mServer.start();

        // The +86 prefix is kept here on purpose; the tests then check that the number is sent
        // without it.
        MtcUeDb.Mtc_UeDbSetPhone("+8613800000001");
        // Clearing both parameters makes every test start without a free-group order recorded or
        // marked unavailable; the create test expects free_group_oder_key to become "true".
        MtcProfDb.Mtc_ProfDbSetExtParm("free_group_not_available", null);
        MtcProfDb.Mtc_ProfDbSetExtParm("free_group_oder_key", null);
    }

    @After
    public void tearDown() {
        // A delay of 0 closes the server without waiting for exchanges still in progress.
        mServer.stop(0);
    }

    private void answer(String json) {
        synchronized (mAnswers) {
            mAnswers.add(json);
        }
    }

    private Request nextRequest() throws InterruptedException {
        // poll returns null after the timeout, and the assertion turns that into a readable
        // failure.
        Request request = mRequests.poll(TIMEOUT_MS, TimeUnit.MILLISECONDS);
        assertNotNull("no request reached the server", request);
        return request;
    }

    private interface Condition {
        boolean holds();
    }

    /** Runs the main looper until the interactor's posted result has arrived. */
    private static void runMainLooperUntil(Condition condition) throws InterruptedException {
        // Each round checks the condition, then fails if the deadline has passed, then runs the
        // tasks posted to the main looper, then sleeps 5 ms so the background thread can make
        // progress.
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        while (!condition.holds()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Reads until read reports end of stream (-1); with a non-empty buffer it returns 0 only
        // at the end.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    @Test
    public void createdFreeGroupIsRecordedAndThenRetrieved() throws Exception {
        // Only the first request, the create call, gets this answer; the later query request gets
        // the default {"code":0}.
        answer("{\"code\":1,\"data\":{\"rettype\":\"0\"}}");

        final FreeGroupManager manager = FreeGroupManager.getInstance();
        manager.load();

        Request create = nextRequest();
        assertEquals("/miyou/api/student/eaop/", create.path);
        // The +86 prefix is stripped before the number is sent.
        assertTrue(create.body, create.body.contains("serverPhone=13800000001"));
        assertTrue(create.body, create.body.contains("operationReq=createrichman"));

        // hasFreeGroup turns true only once the posted result has run on the main looper, so the
        // ext parameter is checked after it.
        runMainLooperUntil(new Condition() {
            @Override
            public boolean holds() {
                return manager.hasFreeGroup();
            }
        });
        assertEquals("true", MtcProfDb.Mtc_ProfDbGetExtParm("free_group_oder_key"));
        // The query request comes only after a successful create, which is why it is taken second.
        Request retrieve = nextRequest();
        assertEquals("/miyou/api/student/eaopQuery/", retrieve.path);
        assertTrue(retrieve.body, retrieve.body.contains("serverPhone=13800000001"));
    }

    @Test
    public void aNotGzMobileAnswerStopsLaterLoads() throws Exception {
        answer("{\"code\":-2,\"error\":\"not served\"}");
        final FreeGroupManager manager = FreeGroupManager.getInstance();
        // Before any load the manager counts as a Gz Mobile user; the -2 answer queued above is
        // what turns this off.
        assertTrue(manager.isGzMobile());

        manager.load();
        nextRequest();
        runMainLooperUntil(new Condition() {
            @Override
            public boolean holds() {
                return !manager.isGzMobile();
            }
        });

        manager.load();
        assertFalse(manager.hasFreeGroup());
        // No request within 200 ms shows that the second load sent nothing to the server.
        assertNull(mRequests.poll(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void orderResultComesBackOnTheMainThreadForSuccessAndRefusal() throws Exception {
        answer("{\"code\":1,\"data\":{\"rettype\":\"0\"}}");
        // The two answers are used in order, one by each of the two execute calls below.
        answer("{\"code\":1,\"data\":{\"rettype\":\"9\",\"retmsg\":\"already ordered\"}}");
        // A one-element holder, because the anonymous callback cannot assign a local variable.
        final Object[][] result = new Object[1][];
        OrderFreeProInteractor.Callback callback = new OrderFreeProInteractor.Callback() {
            @Override
            public void onOrderFreeProResult(boolean ok, int errorCode, String reason) {
                // If the callback ran off the main looper, this assertion would throw before
                // result[0] is set, and the wait below would end with "timed out".
                assertEquals(Looper.getMainLooper(), Looper.myLooper());
                result[0] = new Object[]{ok, errorCode, reason};
            }
        };
        Condition answered = new Condition() {
            @Override
            public boolean holds() {
                return result[0] != null;
            }
        };

        new OrderFreeProInteractorImpl(ThreadExecutor.getInstance(), MainThreadImpl.getInstance(),
                "13800000001", callback).execute();
        assertTrue(nextRequest().body.contains("phone=13800000001"));
        runMainLooperUntil(answered);
        // rettype "0" gives ok with ERROR_NONE; the second run's rettype "9" gives false with
        // ERROR_SERVER and retmsg as the reason.
        assertEquals(true, result[0][0]);
        assertEquals(CommonContract.ERROR_NONE, result[0][1]);

        // Cleared so that the condition waits for the second call's result and not the first
        // one's.
        result[0] = null;
        new OrderFreeProInteractorImpl(ThreadExecutor.getInstance(), MainThreadImpl.getInstance(),
                "13800000001", callback).execute();
        nextRequest();
        runMainLooperUntil(answered);
        assertEquals(false, result[0][0]);
        assertEquals(CommonContract.ERROR_SERVER, result[0][1]);
        assertEquals("already ordered", result[0][2]);
    }
}

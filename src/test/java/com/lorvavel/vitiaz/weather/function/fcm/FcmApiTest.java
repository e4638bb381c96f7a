package com.lorvavel.vitiaz.weather.function.fcm;

import static org.junit.Assert.*;

import ai.response.EmptyMessage;
import com.zenralix.matrix.api.StatusHolder;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import message.SendRequest;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import registration.TokenRequest;
import standin.FcmBackend;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FcmApiTest {
    private final StandInServer server;
    private final FcmBackend backend;

    public FcmApiTest() throws Exception {
        server = new StandInServer();
        backend = FcmBackend.register(server);
        // Set after the backend is registered so the app's network code finds a live server
        // address.
        System.setProperty("standin.url", server.baseUrl());
    }

    @After
    public void stop() {
        // The property is cleared before the server closes, so nothing resolves a dead address in
        // between.
        System.clearProperty("standin.url");
        server.close();
    }

    private static StatusHolder<EmptyMessage> send(FcmApi api, SendRequest push) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> api.sendMessage(push, c));
    }

    @Test
    public void tokenReachesTheBackendAndOnlyItGetsPushes() throws Exception {
        // Both statics receive the Robolectric application before the Retrofit builder below is
        // used.
        coil.decode.AppHelper.c = RuntimeEnvironment.getApplication();
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        // The app's Retrofit builder (kotlin.reflect.SharedHelpers, compiled as kotlin_reflect.SharedHelpers for Robolectric).
        FcmApi api = kotlin_reflect.SharedHelpers.c0("https://push.example/").create(FcmApi.class);
        TokenRequest token = new TokenRequest();
        token.token = "tok-1";
        token.appInstanceId = "app-9";
        token.timeZoneOffset = 330;
        StatusHolder<EmptyMessage> sent = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> api.sendToken(token, c));
        assertTrue(sent.isSuccess());
        // The backend keys devices by token, so "tok-1" must map to the instance id sent with it.
        assertEquals("app-9", backend.devices.get("tok-1").appInstanceId);
        // The topic is "pm_" followed by the offset: an offset of 330 gives "pm_330".
        assertEquals("pm_330", backend.devices.get("tok-1").topic);

        SendRequest push = new SendRequest();
        push.token = "tok-1";
        assertTrue(send(api, push).isSuccess());
        assertEquals(1, backend.devices.get("tok-1").pushes.size());
        push.token = "unknown";
        // Reusing the request with a token the backend never saw must come back as a failure, not
        // a silent success.
        assertFalse(send(api, push).isSuccess());
    }
}

/*
 * Exercises LMWeatherOwnApi's AI question and result calls against a StandInServer with an
 * AiBackend registered. The server starts once for the class, and its URL goes into "standin.url"
 * before any test runs; after all tests the property is cleared and the server closed. Suspending
 * API calls are run from Java with runBlocking, passing the lambda's continuation to the suspend
 * function. outfit asks one question and polls its task id twice.
 */
package com.zenralix.weather.api;

import static org.junit.Assert.*;

import ai.response.FlagMessage;
import ai.response.PairMessage;
import coil.decode.AppHelper;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import result.ApiResponse;
import standin.AiBackend;
import standin.StandInServer;

/** The AI planner's calls: ask gives a task id, the result is pending first, then the outfit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AiAskTest {
    static StandInServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = new StandInServer();
        new AiBackend().register(server);
        System.setProperty("standin.url", server.baseUrl());
    }

    @AfterClass
    public static void stop() {
        System.clearProperty("standin.url");
        server.close();
    }

    static PairMessage poll(LMWeatherOwnApi api, String id) throws InterruptedException {
        // runBlocking blocks the test thread until the suspend call completes, then returns the
        // ApiResponse from which the data is taken.
        ApiResponse<PairMessage> r = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> api.getAskResult(id, c));
        return r.getData();
    }

    /**
     * Expects exactly two polls per question: the first must report key "null", the second
     * "success". For example, outfit(api, "Sunny", 27, "Sporty", "Travel") asks, polls once for
     * "null", then returns the second poll's value.
     */
    static String outfit(LMWeatherOwnApi api, String weather, int temperature, String style, String activity) throws InterruptedException {
        ApiResponse<FlagMessage> ask = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) ->
                api.askQuestionForAi("Oslo", weather, 0, 0, 0, temperature, 3.5f, "NE", "Male", activity, style, "Warmth", "", c));
        // enabled must be true, and label carries the task id used for both polls.
        assertTrue(ask.getData().enabled);
        String id = ask.getData().label;
        assertEquals("null", poll(api, id).key);
        PairMessage done = poll(api, id);
        assertEquals("success", done.key);
        return done.value;
    }

    @Test
    public void askedOutfitArrivesOnTheSecondPollAndFollowsTheAnswers() throws Exception {
        // The Robolectric application is placed in AppHelper.c and in the API's companion before
        // getInstance is first called here.
        AppHelper.c = RuntimeEnvironment.getApplication();
        LMWeatherOwnApi.Companion.setApplication(RuntimeEnvironment.getApplication());
        LMWeatherOwnApi api = LMWeatherOwnApi.Companion.getInstance();

        String cold = outfit(api, "Light rain", 6, "Classic", "Work");
        String warm = outfit(api, "Sunny", 27, "Sporty", "Travel");
        // Only the cold answer is checked for the four headings, each followed by a newline. Each
        // answer must name its own style and activity, and the two must differ, which shows the
        // text follows the values asked.
        for (String heading : new String[] {"Tips", "Outfit plan", "Fashion item choices", "Summary"}) {
            assertTrue(cold.contains(heading + "\n"));
        }
        assertTrue(cold.contains("Classic outfit for Work"));
        assertTrue(warm.contains("Sporty outfit for Travel"));
        assertNotEquals(cold, warm);
    }
}

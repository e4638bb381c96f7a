/*
 * Drives the planner screens through AppHost under HostRunner. ask picks one option per question
 * by child index, presses confirm and returns the recorded intent for the loading screen without
 * starting it. outfit starts that intent and reads the result adapter's heading and body pairs.
 * The failure test relays AI calls through a second server that counts result polls, then waits on
 * the simulated clock for the toast.
 */
package com.lorvavel.vitiaz.weather.function.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.RadioGroup;

import com.lorvavel.vitiaz.weather.bean.WeatherCityBean;
import com.lorvavel.vitiaz.weather.util.WeatherUtil;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Pair;

import host.AppHost;
import host.HostRunner;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import standin.AiBackend;
import standin.StandInServer;

/** The AI outfit planner: the questions answered, "Get outfit", the loading screen, the result. */
@RunWith(HostRunner.class)
public class AIOutfitPlannerTest {

    /** The saved cities live in a JVM-wide object: the next test class starts with none. */
    @After
    public void forgetCities() {
        WeatherUtil.INSTANCE.getTitles().clear();
        WeatherUtil.INSTANCE.getNodes().clear();
    }

    /** Saves a city, opens the planner, checks the given option of each question, presses "Get outfit". */
    private static Intent ask(int... options) {
        Application app = RuntimeEnvironment.getApplication();
        WeatherUtil.addCityEntity(new WeatherCityBean("", "New York", -74.006, 40.7128, "", "US", "New York", ""));
        AIOutfitPlannerActivity planner = (AIOutfitPlannerActivity) AppHost.follow(AppHost.start(new Intent(app, AIOutfitPlannerActivity.class)));
        RadioGroup[] groups = {planner.getBinding().rgGender, planner.getBinding().rgPlanForTheDay,
                planner.getBinding().rgPersonalStyle, planner.getBinding().rgMostImportantFeature, planner.getBinding().rgFashionStatement};
        for (int i = 0; i < groups.length; i++) {
            // options holds child indexes, not view ids, so each index is mapped to its child's
            // id; fewer than five options throws ArrayIndexOutOfBoundsException.
            groups[i].check(groups[i].getChildAt(options[i]).getId());
        }
        planner.getBinding().confirmButton.performClick();
        // getNextStartedActivity pops the intent Robolectric recorded for the confirm press, so
        // the loading screen is not yet running and the caller chooses when, and against which
        // server, it starts.
        Intent loading = shadowOf(app).getNextStartedActivity();
        assertEquals(AiLoadingActivity.class.getName(), loading.getComponent().getClassName());
        return loading;
    }

    /** The result screen's sections, each "heading: body". */
    private static List<String> outfit(int... options) {
        Activity result = AppHost.follow(AppHost.start(ask(options)));
        assertEquals(AIOutfitPlannerResultActivity.class, result.getClass());
        List<String> sections = new ArrayList<>();
        for (Pair<? extends String, ? extends String> section : ((AIOutfitPlannerResultActivity.ResultAdapter)
                ((AIOutfitPlannerResultActivity) result).getBinding().recyclerView.getAdapter()).getData()) {
            // Each pair is joined as "heading: body" so the test can match sections by prefix.
            sections.add(section.getFirst() + ": " + section.getSecond());
        }
        return sections;
    }

    @Test
    public void answersGiveAnOutfitInSectionsAfterTheLoadingScreen() {
        List<String> first = outfit(0, 0, 0, 0, 0);
        // Indexes 1, 4 and 2 on the first three questions give Female, Travel and Sporty, where
        // all zeros give Male, Work and Classic, as the plan headings below check.
        List<String> second = outfit(1, 4, 2, 1, 0);
        String[] headings = {"Tips", "Outfit plan", "Fashion item choices", "Summary"};
        assertEquals(headings.length, first.size());
        for (int i = 0; i < headings.length; i++) {
            assertTrue(first.get(i), first.get(i).startsWith(headings[i] + ": "));
        }
        assertTrue(first.get(1), first.get(1).startsWith("Outfit plan: A Classic outfit for Work (Male)"));
        assertTrue(second.get(1), second.get(1).startsWith("Outfit plan: A Sporty outfit for Travel (Female)"));
        assertNotEquals(first, second);
    }

    @Test
    public void aServerThatNeverFinishesEndsInTheFailureToastAfterSixPolls() throws Exception {
        Intent loading = ask(0, 0, 0, 0, 0);
        AtomicInteger polls = new AtomicInteger();
        // try-with-resources closes both servers even when an assertion fails.
        try (StandInServer backend = new StandInServer(); StandInServer never = new StandInServer()) {
            new AiBackend(Integer.MAX_VALUE).register(backend);
            // The relay forwards each path and body unchanged to backend, joining its base URL
            // with the path minus its leading slash. It returns backend's status, type and body,
            // and counts requests under RESULT_PATH.
            never.register("/", (path, body, exchange) -> {
                if (path.startsWith(AiBackend.RESULT_PATH)) polls.incrementAndGet();
                HttpURLConnection call = (HttpURLConnection) new URL(backend.baseUrl() + path.substring(1)).openConnection();
                call.setDoOutput(true);
                call.getOutputStream().write(body);
                return new StandInServer.Reply(call.getResponseCode(), call.getContentType(), call.getInputStream().readAllBytes());
            });
            // Set before the loading screen starts, so the requests it makes go to the relay.
            System.setProperty("standin.url", never.baseUrl());
            Activity screen = AppHost.start(loading);
            long elapsed = 0;
            // Each step advances the main looper 100 ms and sleeps 20 ms of real time so server
            // threads can answer. The loop stops at the first toast or after 40,000 simulated ms,
            // which is 400 steps.
            for (; ShadowToast.getTextOfLatestToast() == null && elapsed < 40_000; elapsed += 100) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            assertEquals("Could not get suggestions. Please try again.", ShadowToast.getTextOfLatestToast());
            // Exactly six result polls are made before the screen gives up.
            assertEquals(6, polls.get());
            assertTrue(screen.isFinishing());
            // Null means no further screen was started after the failure.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }
}

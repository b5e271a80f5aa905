/*
 * Gives the Robolectric tests one way to begin each test from the same static state and to run
 * deferred work on the test thread. reset clears the recorded calls and settings of the library
 * classes the game uses. It then sets the static fields of the listed game classes back to what
 * they held at the first reset, and installs a paused AsyncTask executor. finish and await drain
 * that executor together with the main looper, so reset must run before either is used.
 */
package support;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cocos2dcpp.NativeGame;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookService;
import com.flurry.android.FlurryAgent;
import com.gameanalytics.sdk.GameAnalytics;
import com.google.android.gms.PlayServicesStandIn;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.soomla.store.billing.google.GoogleIabHelper;

import io.fabric.sdk.android.Fabric;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Puts the stand-ins and the statics of the game's classes back where a new start finds them, and
 * waits for the work that the code hands to other threads.
 */
public class StandIns {
    /**
     * Only these classes get their statics restored; statics in any other game class carry over
     * between tests.
     */
    private static final Class<?>[] GAME_CLASSES = {
            com.jalroro.syrilin.SyriLin.class, com.jalroro.syrilin.FacebookController.class,
            syrilin.activities.AppActivity.class, syrilin.facebook.FacebookController.class,
            syrilin.store.GooglePlayManager.class, syrilin.utils.LoadingView.class,
            syrilin.firebase.config.RemoteConfigManager.class};
    /**
     * Keyed by Field and filled once per JVM at the first reset; collections are saved as copies
     * so that later changes to the live collection do not alter the saved start.
     */
    private static final Map<Field, Object> initial = new HashMap<>();

    public static void reset() {
        NativeGame.reset();
        FacebookService.reset();
        PlayServicesStandIn.reset();
        Crashlytics.reset();
        FlurryAgent.reset();
        Fabric.KITS.clear();
        GoogleIabHelper.reset();
        FirebaseAnalytics.reset();
        FirebaseRemoteConfig.reset();
        GameAnalytics.reset();
        for (Class<?> c : GAME_CLASSES)
            restoreStatics(c);
        // AsyncTasks run on the test's thread when finish() is called.
        ShadowPausedAsyncTask.overrideExecutor(executor = new PausedExecutorService());
    }

    /**
     * Null until the first reset, so calling finish or await before it throws
     * NullPointerException.
     */
    private static PausedExecutorService executor;

    /** Runs the AsyncTasks and the main looper's work until condition holds, or fails after 5 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // finish runs first, so a condition already met by queued work returns without
            // sleeping.
            finish();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                fail("timed out waiting");
            try {
                // The short sleep lets threads outside the looper and the executor post their work
                // before the next pass.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the AsyncTasks and the main looper's work until none is left. */
    public static void finish() {
        do {
            // Idling the looper can queue AsyncTasks, and running them can post results back to
            // the looper, so the loop repeats until a pass runs no task.
            shadowOf(Looper.getMainLooper()).idle();
        } while (executor.runAll() > 0);
    }

    /** The first reset takes each static's starting value; later resets put it back. */
    private static void restoreStatics(Class<?> c) {
        try {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                // Instance fields and synthetic fields are skipped.
                if (!Modifier.isStatic(mod) || f.isSynthetic())
                    continue;
                f.setAccessible(true);
                Object value = f.get(null);
                // The first time a field is seen its current value becomes the baseline, which is
                // whatever the class held at the first reset, not necessarily its initializer.
                if (!initial.containsKey(f)) {
                    initial.put(f, value instanceof Collection ? new ArrayList<>((Collection<?>) value) : value);
                } else if (value instanceof Collection) {
                    @SuppressWarnings("unchecked") Collection<Object> current = (Collection<Object>) value;
                    current.clear();
                    current.addAll((Collection<?>) initial.get(f));
                } else if (!Modifier.isFinal(mod)) {
                    f.set(null, initial.get(f));
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}

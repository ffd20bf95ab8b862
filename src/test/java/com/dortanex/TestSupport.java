package com.dortanex;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dortanex.roomdatabase.database.AppDatabase;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Waiting for the app's background work, and a fresh database for each test.
 */
public final class TestSupport {

    /**
     * Lets the repository's writes finish and Room's LiveData results reach the main thread until
     * done holds.
     */
    public static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300; i++) {
            AppDatabase.databaseWriteExecutor.submit(() -> { }).get();
            // frames wait on the looper's clock: let it go on by one
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the app did not get there in time");
    }

    /**
     * The alert dialog that a dialog fragment shows once its transaction has run.
     */
    public static AlertDialog awaitAlert() throws Exception {
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * The text of the TextView with that id below parent.
     */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The number that a count query over the app's database gives.
     */
    public static int count(String sql, Object... args) {
        try (Cursor cursor = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).getOpenHelper()
                .getReadableDatabase().query(sql, args)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    /**
     * Robolectric makes a new application for each test: the shared database goes with it.
     */
    public static void closeDatabase() throws Exception {
        Field instance = AppDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        AppDatabase database = (AppDatabase) instance.get(null);
        if (database != null) {
            database.close();
        }
        instance.set(null, null);
    }
}

package com.pelmerex.paywow.verifier.repository.room_db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.pelmerex.paywow.verifier.Constants;

/**
 * The app's Room database. Room finds AppDatabase_Impl (the schema, version 5) by name; no
 * annotation processor runs. One instance is shared by the whole app.
 */
public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase INSTANCE;

    public abstract UserDao getUserDao();

    public abstract BusinessDao getBusinessDao();

    public abstract DocumentCategoryDao getDocumentCategoryDao();

    public abstract DocumentVerificationListDao getDocumentVerificationListDao();

    public abstract DocumentImagesDao getDocumentImagesDao();

    // Some callers pass an Activity, so the application context is taken here.
    public static synchronized AppDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, Constants.APP_DATABASE_NAME).build();
        }
        return INSTANCE;
    }
}

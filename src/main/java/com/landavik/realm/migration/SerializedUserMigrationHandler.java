/*
 * Reads a user saved with Java serialization in one of two private app files and returns it as a
 * UserNewModel, converting an old User when one is found. loadUser calls loadFile, which first
 * tries a plain ObjectInputStream. When that throws, migrateUserModel re-reads the file through
 * MigrationSupportedInputStream. A missing file or a failed read ends as null, and the remove
 * methods only log when deletion fails.
 */
package com.landavik.realm.migration;

import android.content.Context;

import java.io.File;
import java.io.ObjectInputStream;

import javax.annotation.Nonnull;

import timber.log.Timber;

public class SerializedUserMigrationHandler {

    private static final String FILENAME_ANONYMOUS_USER = "anonymousUser";
    private static final String FILENAME_LOGGED_IN_USER = "loggedInUser";

    @Nonnull
    private final Context context;

    public SerializedUserMigrationHandler(@Nonnull Context context) {
        this.context = context;
    }

    /**
     * True when either the anonymous or the logged-in file exists.
     */
    public boolean hasUserFile() {
        File anonymousUser = context.getFileStreamPath(FILENAME_ANONYMOUS_USER);
        File loggedInUser = context.getFileStreamPath(FILENAME_LOGGED_IN_USER);
        return (anonymousUser != null && anonymousUser.exists())
                || (loggedInUser != null && loggedInUser.exists());
    }

    public UserNewModel getAnonymousUser() {
        return loadUser(FILENAME_ANONYMOUS_USER);
    }

    public UserNewModel getLoggedInUser() {
        return loadUser(FILENAME_LOGGED_IN_USER);
    }

    public void removeSerializedRegisteredUserFiles() {
        // deleteFile also returns false when the file is absent, so this log appears even when
        // there was nothing to delete.
        if (!context.deleteFile(FILENAME_LOGGED_IN_USER)) {
            Timber.d("Could not delete file %s", FILENAME_LOGGED_IN_USER);
        }
    }

    public void removeSerializedAnonymousUserFiles() {
        if (!context.deleteFile(FILENAME_ANONYMOUS_USER)) {
            Timber.d("Could not delete file %s", FILENAME_ANONYMOUS_USER);
        }
    }

    /**
     * Asks for Object so that either class can come back. A null from loadFile passes through the
     * cast as null, and any other type yields null.
     */
    private UserNewModel loadUser(String filename) {
        UserNewModel user = null;
        try {
            Object userOrNewModel = loadFile(filename, Object.class);
            if (userOrNewModel instanceof User)
                user = new UserNewModel((User)userOrNewModel);
            else
                user = (UserNewModel) userOrNewModel;
        } catch (ClassCastException e) {
            user = null;
        }
        return  user;
    }

    private <T> T loadFile(String filename, Class<T> clazz) {

        T value = null;
        // A missing file returns null without opening a stream.
        if (!context.getFileStreamPath(filename).exists())
            return value;

        try (ObjectInputStream ois = new ObjectInputStream(context.openFileInput(filename))) {
            return clazz.cast(ois.readObject());
        } catch (Exception e) {
            /*reading failed; user files may still hold the old class layout, so try migrating them*/
            if (filename.equals(FILENAME_ANONYMOUS_USER) || filename.equals(FILENAME_LOGGED_IN_USER)) {
                // Both names used in this class reach this branch, and with Object as the type the
                // cast cannot fail. Other names fall through to null.
                return clazz.cast(migrateUserModel(filename));
            }
        }

        return null;
    }

    private UserNewModel migrateUserModel(String filename) {
        /*if classes are not backwards compatible*/
        try (ObjectInputStream ois = new MigrationSupportedInputStream(context.openFileInput(filename))) {
            // Any failure here gives null rather than an exception; a stored User is converted.
            Object userOrNewModel = ois.readObject();
            if (userOrNewModel instanceof User)
                return new UserNewModel((User) userOrNewModel);
            return (UserNewModel) userOrNewModel;
        } catch (Exception e) {
            return null;
        }
    }

}

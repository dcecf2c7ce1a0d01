/*
 * Holds a user's profile strings and email-verified flag, filled only by create from a Bundle. The
 * public constants are the Bundle keys that create reads. Getters expose the protected fields
 * without changing them, and toString prints every field.
 */
package com.prirara.reverse.videomaker.jd2.exitdailog;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * User profile data.
 */
public class UserProfile {

    /**
     * The ID key doubles as the marker create checks before building a profile.
     */
    public final static String ID = "id";
    public final static String DISPLAY_NAME = "displayName";
    public final static String FIRST_NAME = "firstName";
    public final static String LAST_NAME = "lastName";
    public final static String DESCRIPTION = "description";
    public final static String EMAIL = "email";
    public final static String EMAIL_VERIFIED = "emailVerified";

    protected String id;
    protected String displayName;
    protected String firstName;
    protected String lastName;
    protected String description = null;
    protected String email;
    protected boolean emailVerified;

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    @Override
    public String toString() {
        return "UserProfile{" +
                "id:" + id + ", " +
                "first:" + firstName + ", " +
                "last:" + lastName + ", " +
                "displayName:" + displayName + ", " +
                "description:" + description + ", " +
                "email:" + email + ", " +
                "verified:" + emailVerified +
                "}";
    }

    /**
     * Returns null when the bundle is null or lacks the ID key. Other missing keys leave their
     * strings null and emailVerified false, the Bundle defaults.
     */
    public static UserProfile create(@Nullable Bundle bundle) {
        if (bundle != null && bundle.containsKey(UserProfile.ID)) {
            UserProfile profile = new UserProfile();
            profile.id = bundle.getString(UserProfile.ID);
            profile.displayName = bundle.getString(UserProfile.DISPLAY_NAME);
            profile.firstName = bundle.getString(UserProfile.FIRST_NAME);
            profile.lastName = bundle.getString(UserProfile.LAST_NAME);
            profile.description = bundle.getString(UserProfile.DESCRIPTION);
            profile.email = bundle.getString(UserProfile.EMAIL);
            profile.emailVerified = bundle.getBoolean(UserProfile.EMAIL_VERIFIED);
            return profile;
        }
        return null;
    }
}

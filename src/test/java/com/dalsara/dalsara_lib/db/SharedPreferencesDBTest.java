/*
 * Checks the SharedPreferencesDB wrapper: values written through one instance can be read through
 * another, and missing keys or keys of another type give default values and throw nothing.
 */
package com.dalsara.dalsara_lib.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The preferences wrapper: stored values, and defaults in place of errors.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesDBTest {

    private static SharedPreferencesDB prefs() {
        return new SharedPreferencesDB(RuntimeEnvironment.getApplication());
    }

    @Test
    public void valuesSurviveANewInstance() {
        // The writer and reader are separate instances over the same stored preferences.
        SharedPreferencesDB writer = prefs();
        writer.setPreferenceValue("text", "hello");
        writer.setPreferenceIntValue("number", 42);
        writer.setPreferenceBooleanValue("flag", true);

        SharedPreferencesDB reader = prefs();
        assertEquals("hello", reader.getPreferenceValue("text"));
        assertEquals(42, reader.getPreferenceIntValue("number", 0));
        assertTrue(reader.getPreferenceBooleanValue("flag"));
    }

    @Test
    public void missingKeysAndKeysOfAnotherTypeGiveTheDefaults() {
        SharedPreferencesDB prefs = prefs();
        assertEquals("", prefs.getPreferenceValue("missing"));
        // The int getter returns the caller's default, here 7, and the boolean getter returns
        // false.
        assertEquals(7, prefs.getPreferenceIntValue("missing", 7));
        assertFalse(prefs.getPreferenceBooleanValue("missing"));

        prefs.setPreferenceIntValue("number", 42);
        prefs.setPreferenceValue("text", "hello");
        // Android's typed getters throw ClassCastException on a key stored with another type. The
        // wrapper returns its default instead.
        assertEquals("", prefs.getPreferenceValue("number"));
        assertEquals(7, prefs.getPreferenceIntValue("text", 7));
        assertFalse(prefs.getPreferenceBooleanValue("text"));
    }
}

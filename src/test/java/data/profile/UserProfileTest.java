/*
 * Builds one fully filled UserProfile from AutoValue_ classes, whose state has timestamp 1,
 * enabled false and token OLD_TOKEN, and then checks update(timestamp, enabled, token). update
 * returns a copy whose state carries the new timestamp, enabled flag and token value while key,
 * stats and title are kept, and the original keeps timestamp 1. A null token keeps the current
 * Token object.
 */
package data.profile;

import static org.junit.Assert.*;

import java.util.Collections;
import org.junit.Test;

public class UserProfileTest {
    /**
     * Kept in a static field so that assertSame can check that this very object survives an update
     * with a null token.
     */
    private static final UserProfile.ProfileState.Token OLD_TOKEN =
            new AutoValue_UserProfile_ProfileState_Token("old");

    private final UserProfile profile = new AutoValue_UserProfile.Builder()
            .setTitle("t").setSubtitle("s").setDescription("d").setLocale("pt").setVersion(2).setSource("src")
            .setMedia(new AutoValue_UserProfile_Media(new UnmodifiableList<>(Collections.emptyList()), "m"))
            .setState(new AutoValue_UserProfile_ProfileState.Builder()
                    .setKey("k").setTimestamp(1L).setDuration(9).setEnabled(false).setName("n").setCount(4)
                    .setSections(new UnmodifiableList<>(Collections.emptyList()))
                    .setPreferences(new AutoValue_UserProfile_ProfileState_Preferences("r", 1, "pt", true))
                    .setInfo(new AutoValue_UserProfile_ProfileState_Info("a", "b", "e", "p", "bd",
                            new AutoValue_UserProfile_ProfileState_Info_Address("st"), "no"))
                    .setStats(new AutoValue_UserProfile_ProfileState_Stats.Builder().setModified(1).setRetries(0)
                            .setBytes(2).setChecksum("c").setHeight(3).setWidth(4).setCompressed(false)
                            .setMimeType("x/y").setFileName("f").build())
                    .setToken(OLD_TOKEN).build())
            .build();

    @Test
    public void updateCopiesWithNewTimestampEnabledAndToken() {
        UserProfile updated = profile.update(50L, true, "new");
        UserProfile.ProfileState state = updated.getState();
        assertEquals(Long.valueOf(50L), state.getTimestamp());
        assertTrue(state.isEnabled());
        assertEquals("new", state.getToken().getValue());
        assertEquals("k", state.getKey());
        assertEquals(profile.getState().getStats(), state.getStats());
        assertEquals("t", updated.getTitle());
        assertEquals(Long.valueOf(1L), profile.getState().getTimestamp());
    }

    @Test
    public void nullTokenKeepsTheCurrentToken() {
        // assertSame demands the same instance, not merely an equal Token.
        assertSame(OLD_TOKEN, profile.update(50L, true, null).getState().getToken());
    }
}

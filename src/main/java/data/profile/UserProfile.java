/*
 * Immutable AutoValue model of a profile: title, subtitle, description, locale, media, version and
 * source, plus a deeply nested ProfileState of sections, groups, batches and records. Each
 * abstract getter becomes a field of the generated AutoValue_ class, and toBuilder copies every
 * field into a builder so one can be replaced while the others stay. update uses that path to
 * return a new profile with a refreshed state, leaving this instance unchanged. Nested lists are
 * typed UnmodifiableList, so callers can read them but not change them.
 */
package data.profile;

import com.google.auto.value.AutoValue;

import java.nio.charset.Charset;

@AutoValue
public abstract class UserProfile {
    /**
     * UTF-8 is a charset every Java platform must support, so this lookup cannot fail at class
     * load.
     */
    public static final Charset UTF8 = Charset.forName("UTF-8");

    public abstract String getTitle();

    public abstract String getSubtitle();

    public abstract String getDescription();

    public abstract String getLocale();

    public abstract Media getMedia();

    public abstract int getVersion();

    public abstract String getSource();

    public abstract ProfileState getState();

    /**
     * The builder starts out holding every current value, so build can be called on it without
     * setting anything.
     */
    public abstract Builder toBuilder();

    /**
     * Returns a new profile whose state has the given timestamp and enabled flag and, when token
     * is non-null, a new Token wrapping it; a null token keeps the old one. Example: update(1000L,
     * true, null) gives getState().getTimestamp() equal to 1000 and isEnabled() true, with
     * getToken() unchanged.
     */
    public UserProfile update(long timestamp, boolean enabled, String token) {
        UserProfile.Builder builder = toBuilder();

        ProfileState state = getState();
        if (state != null) {
            ProfileState.Builder stateBuilder = state.toBuilder();
            stateBuilder.setTimestamp(timestamp);
            stateBuilder.setEnabled(enabled);

            if (token != null) {
                // Token has no builder, so the generated class's constructor makes it directly;
                // the null check above keeps a null string from reaching it.
                stateBuilder.setToken(new AutoValue_UserProfile_ProfileState_Token(token));
                // result is unused; the state is built again below
                stateBuilder.build();
            }

            // The state is immutable, so the changes take effect only by building a new state and
            // setting it on the profile builder.
            state = stateBuilder.build();
            builder.setState(state);
        }

        // All profile fields other than state come unchanged from toBuilder.
        return builder.build();
    }

    /**
     * Every property has a setter; update changes only the state.
     */
    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setTitle(String title);

        public abstract Builder setSubtitle(String subtitle);

        public abstract Builder setDescription(String description);

        public abstract Builder setLocale(String locale);

        public abstract Builder setMedia(Media media);

        public abstract Builder setVersion(int version);

        public abstract Builder setSource(String source);

        public abstract Builder setState(ProfileState state);

        /**
         * Throws IllegalStateException when any property, the primitive version included, was
         * never set, so a fresh builder needs all eight setters called.
         */
        public abstract UserProfile build();
    }

    /**
     * State attached to a profile; toBuilder lets update replace a few fields while the rest are
     * copied over.
     */
    @AutoValue
    public abstract static class ProfileState {
        public abstract String getKey();

        public abstract Long getTimestamp();

        public abstract long getDuration();

        public abstract boolean isEnabled();

        public abstract String getName();

        public abstract int getCount();

        /**
         * Sections arrive as UnmodifiableList, so any attempt to add or remove through them throws
         * UnsupportedOperationException.
         */
        public abstract UnmodifiableList<ProfileState.Section> getSections();

        public abstract Preferences getPreferences();

        public abstract Info getInfo();

        public abstract Stats getStats();

        public abstract Token getToken();


        public abstract ProfileState.Builder toBuilder();

        /**
         * Single-string wrapper with no builder; equality compares the value, so two tokens
         * holding the same string are equal.
         */
        @AutoValue
        public abstract static class Token {
            public abstract String getValue();
        }

        /**
         * Has no builder, so instances come only from the generated constructor, taking the four
         * values in getter order.
         */
        @AutoValue
        public abstract static class Preferences {
            public abstract String getRegion();

            public abstract int getTheme();

            public abstract String getLanguage();

            public abstract boolean isNotificationsEnabled();
        }

        @AutoValue
        public abstract static class Stats {
            public abstract long getModified();

            public abstract int getRetries();

            public abstract long getBytes();

            public abstract String getChecksum();

            public abstract int getHeight();

            public abstract int getWidth();

            public abstract boolean isCompressed();

            public abstract String getMimeType();

            public abstract String getFileName();

            /**
             * Nine setters, one per Stats property; Stats has no toBuilder, so each build starts
             * empty and throws IllegalStateException if any property stays unset.
             */
            @AutoValue.Builder
            public abstract static class Builder {
                public abstract Builder setModified(long modified);

                public abstract Builder setRetries(int retries);

                public abstract Builder setBytes(long bytes);

                public abstract Builder setChecksum(String checksum);

                public abstract Builder setHeight(int height);

                public abstract Builder setWidth(int width);

                public abstract Builder setCompressed(boolean compressed);

                public abstract Builder setMimeType(String mimeType);

                public abstract Builder setFileName(String fileName);

                public abstract Stats build();
            }
        }

        /**
         * No builder; the address is its own value type holding only a street.
         */
        @AutoValue
        public abstract static class Info {
            public abstract String getFirstName();

            public abstract String getLastName();

            public abstract String getEmail();

            public abstract String getPhone();

            public abstract String getBirthday();

            public abstract ProfileState.Info.Address getAddress();

            public abstract String getNotes();

            @AutoValue
            public abstract static class Address {
                public abstract String getStreet();
            }
        }

        /**
         * getInfo here returns Section.Detail, not the Info type declared above.
         */
        @AutoValue
        public abstract static class Section {
            public abstract String getTitle();

            public abstract long getOrder();

            public abstract Detail getInfo();

            public abstract ProfileState.Section.Metrics getMetrics();

            public abstract ProfileState.Section.Label getLabel();

            @AutoValue
            public abstract static class Detail {
                public abstract UnmodifiableList<UserProfile.Identity> getIdentities();

                public abstract Group getGroup();

                public abstract int getSize();

                public abstract Boolean getFlag();

                /**
                 * Four setters, all required before build succeeds.
                 */
                @AutoValue.Builder
                public abstract static class Builder {
                    public abstract Builder setIdentities(UnmodifiableList<UserProfile.Identity> identities);

                    public abstract Builder setGroup(Group group);

                    public abstract Builder setSize(int size);

                    public abstract Builder setFlag(Boolean flag);

                    public abstract Detail build();
                }

                @AutoValue
                public abstract static class Group {
                    public abstract UnmodifiableList<Group.Batch> getBatches();

                    public abstract ProfileState.Section.Detail.Group.Node getNode();

                    public abstract ProfileState.Section.Detail.Group.Tag getTag();

                    public abstract UnmodifiableList<ProfileState.Section.Detail.Group.Item> getItems();

                    /**
                     * The size is stored apart from getRecords, and nothing here keeps the two
                     * equal.
                     */
                    @AutoValue
                    public abstract static class Batch {
                        public abstract UnmodifiableList<Batch.Record> getRecords();

                        public abstract int getSize();

                        public abstract String getName();

                        @AutoValue
                        public abstract static class Record {
                            public abstract String getKey();

                            public abstract int getStatus();

                            public abstract long getCreated();

                            public abstract long getUpdated();

                            public abstract String getValue();

                            /**
                             * Five setters, one per Record property; build throws
                             * IllegalStateException if any is missing.
                             */
                            @AutoValue.Builder
                            public abstract static class Builder {
                                public abstract Builder setKey(String key);

                                public abstract Builder setStatus(int status);

                                public abstract Builder setCreated(long created);

                                public abstract Builder setUpdated(long updated);

                                public abstract Builder setValue(String value);

                                public abstract Record build();
                            }
                        }
                    }

                    @AutoValue
                    public abstract static class Item {
                        public abstract long getStart();

                        public abstract long getEnd();

                        public abstract String getSource();

                        public abstract String getZone();
                    }

                    /**
                     * Children are Batch.Record values rather than Nodes, so Node to Node links
                     * run only upward through getParent.
                     */
                    @AutoValue
                    public abstract static class Node {
                        public abstract Node getParent();

                        public abstract UnmodifiableList<Batch.Record> getChildren();

                        public abstract int getDepth();

                        public abstract String getPath();

                        public abstract String getLabel();
                    }

                    @AutoValue
                    public abstract static class Tag {
                        public abstract long getId();

                        public abstract String getKey();

                        public abstract String getValue();
                    }
                }
            }

            /**
             * The score is a boxed Double, but like every property here it rejects null.
             */
            @AutoValue
            public abstract static class Metrics {
                public abstract Double getScore();

                public abstract int getRank();

                public abstract long getTotal();

                public abstract long getStartTime();

                public abstract int getLevel();

                public abstract boolean isActive();

                /**
                 * Six setters, one per Metrics property; all must be set before build.
                 */
                @AutoValue.Builder
                public abstract static class Builder {
                    public abstract Builder setScore(Double score);

                    public abstract Builder setRank(int rank);

                    public abstract Builder setTotal(long total);

                    public abstract Builder setStartTime(long startTime);

                    public abstract Builder setLevel(int level);

                    public abstract Builder setActive(boolean active);

                    public abstract Metrics build();
                }
            }

            @AutoValue
            public abstract static class Label{
                public abstract String getText();
            }
        }

        /**
         * Every state property has a setter; update changes only timestamp, enabled and token, so
         * the others keep the value toBuilder copied.
         */
        @AutoValue.Builder
        public abstract static class Builder {
            public abstract Builder setKey(String key);

            /**
             * Takes a boxed Long; update passes its primitive timestamp, which Java autoboxes.
             */
            public abstract Builder setTimestamp(Long timestamp);

            public abstract Builder setDuration(long duration);

            public abstract Builder setName(String name);

            public abstract Builder setCount(int count);

            public abstract Builder setSections(UnmodifiableList<ProfileState.Section> sections);

            public abstract Builder setPreferences(Preferences preferences);

            public abstract Builder setInfo(Info info);

            public abstract Builder setStats(Stats stats);

            public abstract Builder setEnabled(boolean enabled);

            /**
             * update calls this only when its token string is non-null.
             */
            public abstract Builder setToken(Token token);

            /**
             * Throws IllegalStateException for any property never set; after state.toBuilder()
             * every property is already set.
             */
            public abstract ProfileState build();
        }
    }

    /**
     * An id and name pair, used in the identities list of Section.Detail.
     */
    @AutoValue
    public abstract static class Identity {
        public abstract String getId();
        public abstract String getName();
    }


    /**
     * The blob list is read-only, but each blob holds a byte array.
     */
    @AutoValue
    public abstract static class Media {
        public abstract UnmodifiableList<UserProfile.Media.Blob> getBlobs();

        public abstract String getType();

        @AutoValue
        public abstract static class Blob {
            /**
             * For array properties AutoValue compares contents with Arrays.equals and hashes them
             * with Arrays.hashCode, so blobs with equal bytes and MIME type are equal.
             */
            public abstract byte[] getData();

            public abstract String getMimeType();
        }
    }
}

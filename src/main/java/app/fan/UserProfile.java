/*
 * User details held as four nullable strings, with null-safe equality and hashing over all four
 * fields and a readable toString.
 */
package app.fan;

import java.util.Objects;

public final class UserProfile {

    public String name;
    public String birthday;
    public String phone;
    public String email;

    public UserProfile(String name, String birthday, String phone, String email) {
        this.name = name;
        this.birthday = birthday;
        this.phone = phone;
        this.email = email;
    }

    @Override
    public boolean equals(Object other) {
        // Fields are compared in the order name, birthday, phone, email, and the first mismatch
        // returns false; two null fields count as equal.
        if (this == other) {
            return true;
        } else if (!(other instanceof UserProfile)) {
            return false;
        } else {
            UserProfile profile = (UserProfile)other;
            if (!Objects.equals(this.name, profile.name)) {
                return false;
            } else if (!Objects.equals(this.birthday, profile.birthday)) {
                return false;
            } else if (!Objects.equals(this.phone, profile.phone)) {
                return false;
            } else {
                return Objects.equals(this.email, profile.email);
            }
        }
    }

    @Override
    public int hashCode() {
        // Each null field counts as 0 and the total is multiplied by 31 before each later field is
        // added, so a profile with all four fields null hashes to 0.
        String value = this.name;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.birthday;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.phone;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.email;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Null fields print as the text "null".
        return "User(name=" + this.name + ", birthday=" + this.birthday + ", phone=" + this.phone + ", email=" + this.email + ")";
    }
}

// Stand-in for the Zendesk Chat SDK: not served by any registry. Live support opens a plain screen with the title the
// app gives; no chat service is reached.
package zendesk.chat;

public final class VisitorInfo {
    final String name, email;

    private VisitorInfo(String name, String email) {
        this.name = name;
        this.email = email;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String name, email;

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withEmail(String email) {
            this.email = email;
            return this;
        }

        public VisitorInfo build() {
            return new VisitorInfo(name, email);
        }
    }
}

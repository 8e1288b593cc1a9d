// Stand-in for the Zendesk Chat SDK: not served by any registry. Live support opens a plain screen with the title the
// app gives; no chat service is reached.
package zendesk.chat;

public final class VisitorInfo {
    private VisitorInfo() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder withName(String name) {
            return this;
        }

        public Builder withEmail(String email) {
            return this;
        }

        public VisitorInfo build() {
            return new VisitorInfo();
        }
    }
}

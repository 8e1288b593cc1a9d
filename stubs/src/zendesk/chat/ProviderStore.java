// Stand-in for the Zendesk Chat SDK: not served by any registry. Live support opens a plain screen with the title the
// app gives; no chat service is reached.
package zendesk.chat;

public final class ProviderStore {
    private final ProfileProvider profileProvider = new ProfileProvider();
    private final ChatProvider chatProvider = new ChatProvider();

    ProviderStore() {
    }

    public ProfileProvider profileProvider() {
        return profileProvider;
    }

    public ChatProvider chatProvider() {
        return chatProvider;
    }
}

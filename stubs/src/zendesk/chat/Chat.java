// Stand-in for the Zendesk Chat SDK: not served by any registry. Live support opens a screen that says whom it would
// talk to.
package zendesk.chat;

import android.content.Context;

public enum Chat {
    INSTANCE;

    private final ProviderStore providers = new ProviderStore();
    String accountKey;

    public void init(Context context, String accountKey) {
        this.accountKey = accountKey;
    }

    public ProviderStore providers() {
        return providers;
    }
}

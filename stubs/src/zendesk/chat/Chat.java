// Stand-in for the Zendesk Chat SDK: not served by any registry. Live support opens a plain screen with the title the
// app gives; no chat service is reached.
package zendesk.chat;

import android.content.Context;

public enum Chat {
    INSTANCE;

    private final ProviderStore providers = new ProviderStore();

    public void init(Context context, String accountKey) {
    }

    public ProviderStore providers() {
        return providers;
    }
}

// Stand-in for the Zendesk Chat SDK: not served by any registry. Live support opens a plain screen with the title the
// app gives; no chat service is reached.
package zendesk.chat;

import zendesk.messaging.Engine;

public final class ChatEngine implements Engine {
    private ChatEngine() {
    }

    public static Engine engine() {
        return new ChatEngine();
    }
}

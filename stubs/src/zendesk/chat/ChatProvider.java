// Stand-in for the Zendesk Chat SDK: not served by any registry. Live support opens a plain screen with the title the
// app gives; no chat service is reached.
package zendesk.chat;

import com.zendesk.service.ZendeskCallback;

public final class ChatProvider {
    ChatProvider() {
    }

    public void setDepartment(String department, ZendeskCallback<Void> callback) {
    }
}

// Stand-in for the Zendesk Chat SDK: not served by any registry. Live support opens a screen that says whom it would
// talk to.
package zendesk.chat;

import com.zendesk.service.ZendeskCallback;

public final class ChatProvider {
    String department;

    ChatProvider() {
    }

    public void setDepartment(String department, ZendeskCallback<Void> callback) {
        this.department = department;
    }
}

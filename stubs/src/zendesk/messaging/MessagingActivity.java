// Stand-in for the Zendesk Chat SDK: not served by any registry. Live support opens a plain screen with the title the
// app gives; no chat service is reached.
package zendesk.messaging;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class MessagingActivity extends Activity {
    private static final String EXTRA_TITLE = "zendesk.messaging.TITLE";

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle(title);
        TextView text = new TextView(this);
        text.setPadding(48, 48, 48, 48);
        text.setText((title != null ? title + "\n" : "") + "Live support");
        setContentView(text);
    }

    public static final class Builder {
        private String toolbarTitle;

        public Builder withEngines(Engine... engines) {
            return this;
        }

        public Builder withToolbarTitle(String title) {
            toolbarTitle = title;
            return this;
        }

        public void show(Context context) {
            context.startActivity(new Intent(context, MessagingActivity.class).putExtra(EXTRA_TITLE, toolbarTitle));
        }
    }
}

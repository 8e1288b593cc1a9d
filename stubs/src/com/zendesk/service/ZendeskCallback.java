// Stand-in for the Zendesk Chat SDK: not served by any registry. Live support opens a screen that says whom it would
// talk to.
package com.zendesk.service;

public abstract class ZendeskCallback<T> {
}

// Stands in for the push SDK's PushMessage (the SDK is not served): only the members the tree calls.
package cn.jpush.android.data;

import java.io.Serializable;

/** A push message as the app receives it; equal when the message id is. */
public class PushMessage implements Serializable {
    private static final long serialVersionUID = 1L;
    public String appKey;
    public String extras;
    public String message;
    public String messageId;
    public String multiActionData;
    public String packageName;
    public String pushId;
    public String title;

    public boolean hasMultiAction() {
        return multiActionData != null && !multiActionData.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PushMessage)) return false;
        PushMessage other = (PushMessage) o;
        return messageId != null ? messageId.equals(other.messageId) : other.messageId == null && pushId != null && pushId.equals(other.pushId);
    }

    @Override
    public int hashCode() {
        return messageId != null ? messageId.hashCode() : pushId != null ? pushId.hashCode() : 0;
    }
}

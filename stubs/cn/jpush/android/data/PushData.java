// Stands in for the push SDK's PushData (the SDK is not served): only the members the tree calls.
package cn.jpush.android.data;

/** A parsed push entity: a PushMessage with how it is shown (message/messageContent and extras/messageExtras are the same texts). */
public class PushData extends PushMessage {
    private static final long serialVersionUID = 1L;
    public boolean fromIntent;
    public boolean hasNotification;
    public boolean notificationAllowed;
    public int type;
    public String messageContent;
    public String messageExtras;
}

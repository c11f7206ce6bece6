/*
 * Carries out actions requested for a push message shown in an activity: reporting a result code,
 * finishing or launching activities, sending broadcasts and custom actions, showing toasts, and
 * forwarding calls to the hosting push or pop-up activity. The activity is held through a weak
 * reference set once in the constructor, and each public method checks that reference before
 * touching the activity, so calls after it is gone act on nothing. The message given at
 * construction supplies the id for reports and is passed along when an alias is cancelled.
 */
package cn.jpush.android.d.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.android.action.ActionRouter;
import cn.jpush.android.action.ReportHelper;
import cn.jpush.android.api.AliasSetter;
import cn.jpush.android.cache.JLogger;
import cn.jpush.android.cache.PushUtils;
import cn.jpush.android.data.PushMessage;
import cn.jpush.android.ui.PopWinActivity;
import cn.jpush.android.ui.PushActivity;

import java.lang.ref.WeakReference;

public final class PushActionHandler {
  /**
   * Filled once in the static initializer; entry 1 is the first argument of every JLogger call in
   * this class.
   */
  private static final String[] STRINGS;
  /**
   * Weak, so this handler does not keep a finished activity alive; get() can return null at any
   * call.
   */
  private final WeakReference<Activity> activityRef;
  private final PushMessage pushMessage;

  // Decodes the obfuscated string table once when the class is loaded
  static
  {
    String[] encoded = new String[] {
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", ""
    };
    STRINGS = new String[encoded.length];
    for (int index = 0; index < encoded.length; index++) {
      STRINGS[index] = decode(encoded[index]);
    }
  }

  // XORs every character with a key that repeats every five positions
  private static String decode(String value)
  {
    char[] chars = value.toCharArray();
    int pos = 0;
    do {
      int key;
      // The key cycles with position: characters 0, 5 and 10 use 90, characters 1 and 6 use 83,
      // and so on; XOR with the same key twice restores a character.
      switch (pos % 5) {
        case 0:
          key = 90;
          break;
        case 1:
          key = 83;
          break;
        case 2:
          key = 41;
          break;
        case 3:
          key = 59;
          break;
        default:
          key = 42;
          break;
      }
      chars[pos] = (char) (key ^ chars[pos]);
      pos++;
    } while (pos < chars.length);
    return new String(chars).intern();
  }

  public PushActionHandler(Context context, PushMessage pushMessage)
  {
    // The cast throws ClassCastException unless the context is an Activity, so callers must pass
    // one.
    this.activityRef = new WeakReference<>((Activity)context);
    this.pushMessage = pushMessage;
  }

  private void handleCode(String codeStr)
  {
    // Fallback when the text is not an integer: "abc" logs a warning and reports 1100, while
    // "1001" reports 1001.
    int code = 1100;
    try {
      code = Integer.parseInt(codeStr);
    } catch (Exception e) {
      JLogger.warn(STRINGS[1], STRINGS[11] + codeStr);
    }
    ReportHelper.report(this.pushMessage.messageId, code, this.activityRef.get());
  }

  public final void finishActivity()
  {
    if (this.activityRef.get() != null) {
      JLogger.info(STRINGS[1], STRINGS[5]);
      this.activityRef.get().finish();
    }
  }

  public final void notifyService(String action)
  {
    Context context = this.activityRef.get();
    if (context != null)
      PushUtils.sendBroadcastWithValue(context, STRINGS[0], action);
  }

  public final void startActivityByName(String param, String extras)
  {
    JLogger.info(STRINGS[1], STRINGS[18] + param);
    // An empty name is only logged; Class.forName then throws and the catch below returns.
    if (TextUtils.isEmpty(param)) {
      JLogger.error(STRINGS[1], STRINGS[17]);
    }
    Context context = this.activityRef.get();
    if (context != null) {
      Class clazz = null;
      try {
        clazz = Class.forName(param);
      } catch (Exception e) {
        JLogger.error(STRINGS[1], STRINGS[16]);
        return;
      }
      if (clazz != null) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra(STRINGS[19], extras);
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(268435456);
        context.startActivity(intent);
      }
    }
  }

  public final void sendCustomAction(String action, String extras, String uid)
  {
    // A non-numeric uid leaves 0, which is what AliasSetter.fromCode then receives.
    int akit = 0;
    try {
      akit = Integer.parseInt(uid);
    }
    catch (Exception e) {
      JLogger.info(STRINGS[1], STRINGS[12] + uid);
    }
    if (this.activityRef.get() != null) {
      JLogger.info(STRINGS[1], STRINGS[13] + action + STRINGS[14] + extras);

      ActionRouter.sendCustomAction(this.activityRef.get(), action, extras, AliasSetter.fromCode(akit));
    }
  }

  public final void invokePushActivity()
  {
    // Hosts that are not a PushActivity ignore the call.
    if ((this.activityRef.get() != null) && ((this.activityRef.get() instanceof PushActivity)))
      ((PushActivity)this.activityRef.get()).handleAction();
  }

  public final void openAndFinish(String packageName)
  {
    Context context = this.activityRef.get();
    if (context != null)
      try {
        // The activity is finished only if the launch did not throw; on failure it stays open and
        // an error is logged.
        PushUtils.startPushActivity(context, packageName);
        ((Activity)context).finish();
      } catch (Exception e) {
        JLogger.error(STRINGS[1], STRINGS[15]);
      }
  }

  public final void sendIntentAction(String action, String extras)
  {
    Context context = this.activityRef.get();
    if (context != null)
      try {
        Intent intent = new Intent(action);
        // Android matches an intent only to filters that declare all of its categories, so the
        // target must list this app's package name as a category.
        intent.addCategory(context.getPackageName());

        intent.putExtra(STRINGS[10], extras);
        intent.setFlags(268435456);
        context.startActivity(intent);
      } catch (Exception e) {
        JLogger.error(STRINGS[1], STRINGS[9] + action);
      }
  }

  public final void handleNotificationClick(String code, String isFinish, String cancelAlias)
  {
    if (this.activityRef.get() != null) {
      JLogger.info(STRINGS[1], STRINGS[4] + code + STRINGS[2] + isFinish + STRINGS[3] + cancelAlias);

      // The code is reported before the flags are read, so it is sent even when neither cancelling
      // nor finishing follows.
      handleCode(code);
      boolean finish = false;
      boolean cancel = false;
      try {
        // parseBoolean does not throw: only "true", in any case, gives true, and null or other
        // text gives false.
        finish = Boolean.parseBoolean(isFinish);
        cancel = Boolean.parseBoolean(cancelAlias);
      } catch (Exception e) {
      }
      if (cancel) {
        AliasSetter.cancel(this.activityRef.get(), this.pushMessage, 0);
      }

      if (finish)
        this.activityRef.get().finish();
    }
  }

  public final void logMessage(String message)
  {
    if (this.activityRef.get() != null)
      JLogger.info(STRINGS[1], STRINGS[7] + message);
  }

  public final void handleDismiss(String code, String log)
  {
    if (this.activityRef.get() != null) {
      handleCode(code);
      logMessage(log);
      // Unlike handleNotificationClick, the alias is always cancelled and the activity always
      // finished here, after reporting and logging.
      AliasSetter.cancel(this.activityRef.get(), this.pushMessage, 0);
      this.activityRef.get().finish();
    }
  }

  public final void showToast(String message)
  {
    if (this.activityRef.get() != null) {
      JLogger.info(STRINGS[1], STRINGS[6] + message);

      // Duration 0 is Toast.LENGTH_SHORT.
      Toast.makeText(this.activityRef.get(), message, 0).show();
    }
  }

  public final void showDebugInfo(String title)
  {
    // Outside debug mode nothing happens, not even logging.
    if (JCoreInterface.getDebugMode()) {
      JLogger.info(STRINGS[1], STRINGS[8] + title);

      if (this.activityRef.get() != null)
        ActionRouter.showDebugInfo(this.activityRef.get(), title);
    }
  }

  public final void updatePopWin(String data)
  {
    // Only a PopWinActivity host receives the data; any other host ignores it.
    if ((this.activityRef.get() != null) && ((this.activityRef.get() instanceof PopWinActivity)))
      ((PopWinActivity)this.activityRef.get()).update(data);
  }
}

// Stand-in for the app's API server (runs on 127.0.0.1 only): the settings screens' help centre,
// computed from the stored questions and answers.
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class SettingsHandlers {
    private SettingsHandlers() {
    }

    static void register(Map<String, Handler> m) {
        m.put("faq", Handlers.api(SettingsHandlers::faq));
    }

    /** SettingQABean.DataEntity: the stored questions and answers, in order. */
    static Reply faq(Call c) {
        JSONObject data = new JSONObject(true);
        data.put("faq", c.store.faq());
        return Reply.ok(data);
    }
}

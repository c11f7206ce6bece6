// Stand-in for the app's API server (runs on 127.0.0.1 only): the course lists of the main
// screen, computed from the logged-in user's stored courses.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

final class CourseHandlers {
    private CourseHandlers() {
    }

    /** Days back for the history time filter ids 1..5 (week, month, 3 months, half a year, year). */
    private static final int[] FILTER_DAYS = {0, 7, 30, 90, 182, 365};

    static void register(Map<String, Handler> m) {
        m.put("courseTodoList", Handlers.api(CourseHandlers::todoList));
        m.put("courseCompleteList", Handlers.api(CourseHandlers::completeList));
        m.put("courseFilter", Handlers.api(CourseHandlers::filter));
    }

    /** Courses not over yet; the row button: 1 enter the class while it runs, 2 preview with courseware, 0 none. */
    static Reply todoList(Call c) {
        JSONObject user = c.user();
        if (user == null) {
            return Reply.loggedOut();
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject course : c.store.coursesOf(user.getLongValue("uid"))) {
            int status = course.getIntValue("course_status");
            if (status == 2) {
                continue;
            }
            course.put("type", status == 1 ? 1 : course.getIntValue("cw_id") > 0 ? 2 : 0);
            rows.add(course);
        }
        return Reply.ok(page(rows, 1, Math.max(rows.size(), 1)));
    }

    /** Finished courses, newest first, filtered by subject, grade type and time, paged. */
    static Reply completeList(Call c) {
        JSONObject user = c.user();
        if (user == null) {
            return Reply.loggedOut();
        }
        int subject = intParam(c, "subject");
        int grade = intParam(c, "grade_type");
        int time = intParam(c, "time");
        long since = time > 0 && time < FILTER_DAYS.length ? Store.now() / 1000 - FILTER_DAYS[time] * 86400L : 0;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject course : c.store.coursesOf(user.getLongValue("uid"))) {
            if (course.getIntValue("course_status") != 2
                    || subject > 0 && course.getIntValue("subject") != subject
                    || grade > 0 && course.getIntValue("grade_type") != grade
                    || course.getLongValue("start_time") < since) {
                continue;
            }
            course.put("courseware", c.url("/files/courseware/" + course.getString("course_id") + ".pdf"));
            course.put("course_report_url", c.url("/files/report/" + course.getString("course_id") + ".html"));
            course.put("do_homework_url", c.url("/files/homework/" + course.getString("course_id") + ".html"));
            course.put("homework_report_url", c.url("/files/homework_report/" + course.getString("course_id") + ".html"));
            rows.add(0, course);
        }
        int page = Math.max(1, intParam(c, "page"));
        int size = Math.max(1, Integer.parseInt(c.param("page_size", "10")));
        return Reply.ok(page(rows, page, size));
    }

    /** The subjects and grade types that occur in the user's finished courses. */
    static Reply filter(Call c) {
        JSONObject user = c.user();
        if (user == null) {
            return Reply.loggedOut();
        }
        TreeSet<Integer> subjects = new TreeSet<>();
        TreeSet<Integer> grades = new TreeSet<>();
        for (JSONObject course : c.store.coursesOf(user.getLongValue("uid"))) {
            if (course.getIntValue("course_status") == 2) {
                subjects.add(course.getIntValue("subject"));
                grades.add(course.getIntValue("grade_type"));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("subject", new JSONArray(new ArrayList<Object>(subjects)));
        data.put("grade_type", new JSONArray(new ArrayList<Object>(grades)));
        return Reply.ok(data);
    }

    private static int intParam(Call c, String name) {
        String value = c.param(name);
        return value == null || value.isEmpty() ? -1 : Integer.parseInt(value);
    }

    private static JSONObject page(List<JSONObject> rows, int page, int size) {
        int from = Math.min((page - 1) * size, rows.size());
        JSONObject data = new JSONObject(true);
        data.put("curPage", String.valueOf(page));
        data.put("pageSize", String.valueOf(size));
        data.put("pageNum", String.valueOf((rows.size() + size - 1) / size));
        data.put("totalSize", String.valueOf(rows.size()));
        data.put("list", new JSONArray(new ArrayList<Object>(rows.subList(from, Math.min(from + size, rows.size())))));
        return data;
    }
}

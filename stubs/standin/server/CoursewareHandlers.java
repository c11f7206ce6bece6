// Stand-in for the app's API server (runs on 127.0.0.1 only): a course's courseware (its pages and
// its PDF, built from the stored course; its status and answers from the stored courseware), the
// course stage from its start and end time, the check points and the evaluation of a course,
// stored with the course.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import standin.pdf.MiniPdf;

final class CoursewareHandlers {
    private CoursewareHandlers() {
    }

    /** Courseware PDF page size in points: the 800:580 ratio the app's viewer expects. */
    static final int PAGE_WIDTH = 800;
    static final int PAGE_HEIGHT = 580;
    /** Page image size in pixels. */
    private static final int IMAGE_WIDTH = 400;
    private static final int IMAGE_HEIGHT = 290;
    /** Background colours of the page images, by page kind: cover, point, test, back. */
    private static final int[] PAGE_COLORS = {0x2F80ED, 0xFFFFFF, 0xFFF4D6, 0x9E9E9E};

    static void register(Map<String, Handler> m) {
        m.put("getCourseWare", Handlers.api(CoursewareHandlers::courseWare));
        // The stage poll and the page images are plain requests, without the app's common params.
        m.put("getCourseStage", CoursewareHandlers::courseStage);
        m.put("coursewarePage", CoursewareHandlers::coursewarePage);
        m.put("courseCheckPoint", Handlers.api(CoursewareHandlers::checkPoint));
        m.put("courseEvaluate", Handlers.api(CoursewareHandlers::evaluate));
        // For tests only: what a course holds (its evaluation).
        m.put("_test/course", c -> {
            JSONObject course = c.store.course(c.param("course_id"));
            return course == null ? Reply.notFound("course " + c.param("course_id")) : Reply.json(course);
        });
    }

    /** The PDF of a course: a cover, one page per point of the course, a back page. */
    static byte[] pdf(JSONObject course) {
        String id = course.getString("course_id");
        JSONArray points = points(course);
        int count = points.size() + 2;
        List<MiniPdf.Page> pages = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String kind = i == 0 ? "cover" : i == count - 1 ? "back" : "point " + i;
            pages.add(new MiniPdf.Page(PAGE_WIDTH, PAGE_HEIGHT,
                    "Courseware " + id + " - " + kind + " - page " + (i + 1) + "/" + count));
        }
        return MiniPdf.write(pages);
    }

    private static JSONArray points(JSONObject course) {
        JSONArray points = course.getJSONArray("points_info");
        return points == null ? new JSONArray() : points;
    }

    /** The user's course with the given value under key, or null. */
    private static JSONObject courseOf(Call c, JSONObject user, String key, String value) {
        for (JSONObject course : c.store.coursesOf(user.getLongValue("uid"))) {
            if (value != null && value.equals(course.getString(key))) {
                return course;
            }
        }
        return null;
    }

    /**
     * cw_id -> CourseWareBean of the user's course with that courseware: a cover, per point of the
     * course a cover and a test page, and a back page; each page is an image of this server. Its
     * status, valid and the test pages' answers are those of the stored courseware.
     */
    static Reply courseWare(Call c) {
        JSONObject user = c.user();
        if (user == null) {
            return Reply.loggedOut();
        }
        String cwId = c.param("cw_id");
        JSONObject course = courseOf(c, user, "cw_id", cwId);
        if (course == null) {
            return Reply.fail(Reply.NOT_FOUND, "课件不存在");
        }
        JSONObject stored = c.store.courseware(course.getIntValue("cw_id"));
        if (stored == null) {
            return Reply.fail(Reply.NOT_FOUND, "课件不存在");
        }
        JSONArray answers = stored.getJSONArray("test_answers");
        JSONArray points = points(course);
        int page = 0;
        JSONObject d = new JSONObject(true);
        d.put("cw_id", course.getIntValue("cw_id"));
        d.put("course_id", course.getString("course_id"));
        d.put("subject", course.getIntValue("subject"));
        d.put("grade_type", course.getIntValue("grade_type"));
        d.put("tid", course.getIntValue("tid"));
        d.put("uid", course.getIntValue("uid"));
        d.put("status", stored.getIntValue("status"));
        d.put("valid", stored.getIntValue("valid"));
        d.put("points", points);
        d.put("cover", pageUrl(c, cwId, page++, 0));
        JSONArray cpList = new JSONArray();
        for (int i = 0; i < points.size(); i++) {
            JSONObject cp = new JSONObject(true);
            cp.put("id", i + 1);
            cp.put("name", points.getString(i));
            cp.put("cover", pageUrl(c, cwId, page++, 1));
            JSONObject test = new JSONObject(true);
            test.put("id", i + 1);
            test.put("url", pageUrl(c, cwId, page++, 2));
            test.put("pure_answer", answers != null && i < answers.size() ? answers.getString(i) : null);
            JSONArray tests = new JSONArray();
            tests.add(test);
            cp.put("tests", tests);
            cpList.add(cp);
        }
        d.put("cpList", cpList);
        d.put("back", pageUrl(c, cwId, page, 3));
        return Reply.ok(d);
    }

    private static String pageUrl(Call c, String cwId, int page, int kind) {
        return c.url("/coursewarePage?cw_id=" + cwId + "&page=" + page + "&kind=" + kind);
    }

    /** cw_id, page, kind -> a PNG page image in the colour of its kind. */
    static Reply coursewarePage(Call c) {
        int kind = Math.floorMod(Integer.parseInt(c.param("kind", "1")), PAGE_COLORS.length);
        return Reply.bytes("image/png", png(IMAGE_WIDTH, IMAGE_HEIGHT, PAGE_COLORS[kind]));
    }

    /**
     * course_id -> CourseStage.DataBean: the teacher is in class from the course's start time until
     * its end; from the end on the course has timed out. A course's stage needs no session.
     */
    static Reply courseStage(Call c) {
        JSONObject course = c.store.course(c.param("course_id"));
        if (course == null) {
            return Reply.fail(Reply.NOT_FOUND, "课程不存在");
        }
        long nowSec = Store.now() / 1000;
        JSONObject d = new JSONObject(true);
        d.put("is_teacher_in_class", nowSec >= course.getLongValue("start_time") && nowSec < course.getLongValue("end_time"));
        d.put("is_timeout", nowSec >= course.getLongValue("end_time"));
        return Reply.ok(d);
    }

    /** course_id -> CheckPointBean.CheckPoint: the course's number, type and points. */
    static Reply checkPoint(Call c) {
        JSONObject user = c.user();
        if (user == null) {
            return Reply.loggedOut();
        }
        JSONObject course = courseOf(c, user, "course_id", c.param("course_id"));
        if (course == null) {
            return Reply.fail(Reply.NOT_FOUND, "课程不存在");
        }
        JSONObject d = new JSONObject(true);
        d.put("course_no", course.getIntValue("sequence"));
        d.put("course_type", course.getIntValue("course_type"));
        d.put("cp_list", points(course));
        return Reply.ok(d);
    }

    /**
     * course_id, course_no, eval_content (JSON): stored with the course, which then counts as
     * evaluated by the student. Refused when a star the form gives is missing (0).
     */
    static Reply evaluate(Call c) {
        JSONObject user = c.user();
        if (user == null) {
            return Reply.loggedOut();
        }
        String courseId = c.param("course_id");
        if (courseOf(c, user, "course_id", courseId) == null) {
            return Reply.fail(Reply.NOT_FOUND, "课程不存在");
        }
        JSONObject content;
        try {
            content = JSON.parseObject(c.param("eval_content"));
        } catch (RuntimeException e) {
            content = null;
        }
        if (content == null || !rated(content)) {
            return Reply.fail(Reply.BAD_REQUEST, "请先完成评分");
        }
        JSONObject evaluation = new JSONObject(true);
        evaluation.put("course_no", c.param("course_no"));
        evaluation.put("eval_content", content);
        evaluation.put("time", Store.now());
        c.store.updateCourse(courseId, Map.of("evaluation", evaluation, "student_remark", true));
        return Reply.ok(null);
    }

    /** Every star of the content is given: course and teacher stars, and each check point's star. */
    private static boolean rated(JSONObject content) {
        boolean any = false;
        for (String key : new String[] {"course_star", "teacher_star"}) {
            if (content.containsKey(key)) {
                any = true;
                if (content.getIntValue(key) <= 0) {
                    return false;
                }
            }
        }
        JSONArray pointStars = content.getJSONArray("point_star");
        if (pointStars != null) {
            any = !pointStars.isEmpty();
            for (int i = 0; i < pointStars.size(); i++) {
                if (pointStars.getIntValue(i) <= 0) {
                    return false;
                }
            }
        }
        return any;
    }

    /** A PNG of one colour (0xRRGGBB). */
    static byte[] png(int width, int height, int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            byte[] row = new byte[1 + width * 3];
            for (int x = 0; x < width; x++) {
                row[1 + x * 3] = (byte) (rgb >> 16);
                row[2 + x * 3] = (byte) (rgb >> 8);
                row[3 + x * 3] = (byte) rgb;
            }
            for (int y = 0; y < height; y++) {
                z.write(row);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height)
                .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(name);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}

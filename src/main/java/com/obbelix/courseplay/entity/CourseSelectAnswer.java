/*
 * Turns a JSON array string of answer objects into CourseSelectAnswer values, each holding an
 * index, a page id, the correct answer and the student answer.
 */
package com.obbelix.courseplay.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseSelectAnswer {
    private int index;
    private int pageId;
    private int pureAnswer;
    private int stAnswer;

    public CourseSelectAnswer() {
    }

    /**
     * All four keys must be present as ints. If any is missing or not a number, the JSONException
     * is caught and null is returned, as it is for a null object.
     */
    private static CourseSelectAnswer parseAnswer(JSONObject jo) {
        CourseSelectAnswer answer = null;
        if (jo != null) {
            try {
                int index = jo.getInt("index");
                int pageId = jo.getInt("pageid");
                int pureAnswer = jo.getInt("pure_answer");
                int stAnswer = jo.getInt("st_answer");
                answer = new CourseSelectAnswer();
                answer.setIndex(index);
                answer.setPageId(pageId);
                answer.setPureAnswer(pureAnswer);
                answer.setStAnswer(stAnswer);
                return answer;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return answer;
    }

    /**
     * A malformed array string gives an empty list. An element whose keys fail to parse is still
     * added, as null, so callers must check each entry. For
     * [{"index":0,"pageid":3,"pure_answer":1,"st_answer":2}] the list holds one answer for page 3.
     */
    public static List<CourseSelectAnswer> parseAnswers(String ja) {
        List<CourseSelectAnswer> result = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(ja);
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                CourseSelectAnswer answer = parseAnswer((JSONObject) jsonArray.get(i));
                result.add(answer);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public int getPureAnswer() {
        return pureAnswer;
    }

    public void setPureAnswer(int pureAnswer) {
        this.pureAnswer = pureAnswer;
    }

    public int getStAnswer() {
        return stAnswer;
    }

    public void setStAnswer(int stAnswer) {
        this.stAnswer = stAnswer;
    }
}
